/*
 * Exposes per-fabric REST handlers that list, count, create and delete tenant-scoped objects
 * (tenants, VRFs, bridge domains, EPGs, contracts, filters) and report faults, endpoints and
 * fabric-wide health. Each handler first resolves an ApicSdk handle through
 * AaaApiController.getApicHandle from the wrapper's username and the fabric id, and answers 404
 * when that returns null. Read handlers either return a count through
 * ResponseUtils.getCountResponse when count=true, or query the SDK with a PageQueryBuilder built
 * from the page and page-size parameters. Write handlers call vmmDomainsLinkedToVc as a gate,
 * overwrite the model's fabric id and name with the URL values, attach a parent Tenant (and a
 * parent App for EPGs), then hand the model to TaskManager and return the scheduled ATask with
 * HTTP 200. SDK exceptions are turned into responses by ResponseUtils.getExceptionResponse.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.api.builders.PageQueryBuilder;
import com.cisco.aci.vcplugin.api.utils.ResponseUtils;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.api.TenantApi;
import com.cisco.aci.vcplugin.swagger.model.App;
import com.cisco.aci.vcplugin.swagger.model.Bd;
import com.cisco.aci.vcplugin.swagger.model.Contract;
import com.cisco.aci.vcplugin.swagger.model.Endpoint;
import com.cisco.aci.vcplugin.swagger.model.Epg;
import com.cisco.aci.vcplugin.swagger.model.EpgDomainSettings;
import com.cisco.aci.vcplugin.swagger.model.Fault;
import com.cisco.aci.vcplugin.swagger.model.Filter;
import com.cisco.aci.vcplugin.swagger.model.SystemHealth;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.TaskOperation;
import com.cisco.aci.vcplugin.swagger.model.Tenant;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.swagger.model.VmmDomain;
import com.cisco.aci.vcplugin.swagger.model.Vrf;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.TaskManager;
import com.cisco.aci.vcplugin.wrapper.WrapperService;
import com.cisco.apic.util.ApicMoOperationException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Spring controller implementing the generated TenantApi interface. Its fields are assigned once
 * in the constructor, so each handler builds its result only from those beans and its own path,
 * query and body arguments.
 */
@Controller
public class TenantApiController implements TenantApi {

    /**
     * Supplies the current username and the Vcenter list; handlers read both from it on each call
     * instead of keeping copies here.
     */
    private final WrapperService _wrapper;
    private final HttpServletRequest _request;
    /**
     * Creates and schedules the tasks that carry out every create and delete request in this
     * controller; no write handler changes the fabric directly.
     */
    private final TaskManager _taskManager;
    /**
     * Logger built by this controller itself; only the tenant-create and EPG write paths log
     * through it.
     */
    private final VcpLogger log = new VcpLogger();

    /**
     * Spring injects the request and the beans named wrapperService and taskManager; the
     * qualifiers choose those beans by name, so renaming a bean definition would break this
     * wiring.
     */
    @Autowired
    public TenantApiController(HttpServletRequest request,
                               @Qualifier("wrapperService") WrapperService wrapper,
                               @Qualifier("taskManager") TaskManager taskManager) {
        _wrapper = wrapper;
        _request = request;
        _taskManager = taskManager;
    }

    /**
     * Lists or counts the tenants of one fabric. With count=true only getTenantsCount runs and
     * page and page-size are ignored; otherwise page (default -1) and page-size (default 10) go
     * unchanged into a PageQueryBuilder. prop-value defaults to an empty string and reaches the
     * SDK in both branches.
     */
    @Override
    public ResponseEntity<List<Tenant>> fabricsIdTenantsGet(@PathVariable("id") String id,
                                                            @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count,
                                                            @Valid @RequestParam(value = "page", required = false, defaultValue = "-1") Integer page,
                                                            @Valid @RequestParam(value = "page-size", required = false, defaultValue = "10") Integer size,
                                                            @Valid @RequestParam(value = "prop-value", required = false, defaultValue = "") String propValue) {
        // Every handler starts with this lookup keyed by username and fabric id; a null handle
        // ends the request with 404 before any SDK call, so nothing below has to cope with a
        // missing handle.
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            // count is a Boolean, but Spring fills in the "false" default when the parameter is
            // absent, so a missing parameter does not reach this unboxing as null.
            if (count) {
                int tenantCount = sdk.getTenantsCount(propValue);
                return ResponseUtils.getCountResponse(tenantCount);
            }
            // Example: a request with no paging parameters builds PageQueryBuilder(-1, 10); the
            // values are passed as received and not checked here.
            PageQueryBuilder pqb = new PageQueryBuilder(page, size);
            List<Tenant> tenants = sdk.getTenants(propValue, pqb);
            return ResponseEntity.status(HttpStatus.OK).body(tenants);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Schedules a CREATE_TENANT task for the request body and returns the ATask from schedule()
     * without waiting on it in this method, so a 200 here reports the scheduled task, not the
     * finished change.
     */
    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNamePost(@PathVariable String id, @PathVariable String tenantName,
                                                               @RequestBody Tenant tenant) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            // Used only as a precondition: its result is discarded, and any exception, checked or
            // unchecked, returns an exception response before a task is created.
            sdk.vmmDomainsLinkedToVc(_wrapper.getUsername(), _wrapper.getVCenters());
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
        log.info("TenantApiController || fabricsIdTenantsTenantNamePost || Received : ");
        log.info("Fabric id: " + id + " , tenantName: " + tenantName + " ,tenant payload" + tenant.toString());
        // The URL values overwrite whatever name and fabricId the body carried, so the task always
        // targets the tenant named in the path.
        tenant.setName(tenantName);
        tenant.setFabricId(id);
        String username = _wrapper.getUsername();
        // The task is built from the operation, the mutated body and the username; schedule() is
        // chained on the new task and its return value is what the response body carries.
        ATask t = _taskManager.newTask(TaskOperation.CREATE_TENANT, tenant, username).schedule();
        log.info("TenantApiController || fabricsIdTenantsTenantNamePost || Task ID : " + t.getId());
        return ResponseEntity.status(HttpStatus.OK).body(t);
    }

    /**
     * A delete has no body, so a fresh Tenant holding only the URL name and fabric id is built
     * after the same handle check and gate as creation.
     */
    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameDelete(@PathVariable String id,
                                                                 @PathVariable String tenantName) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            sdk.vmmDomainsLinkedToVc(_wrapper.getUsername(), _wrapper.getVCenters());
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
        Tenant tenant = new Tenant();
        tenant.setName(tenantName);
        tenant.setFabricId(id);
        String username = _wrapper.getUsername();
        // Same TaskManager flow as creation, differing only in the DELETE_TENANT operation and the
        // body-less Tenant.
        ATask t = _taskManager.newTask(TaskOperation.DELETE_TENANT, tenant, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(t);
    }

    /**
     * Lists or counts the VRFs of one tenant. The count call takes (tenantName, propValue) while
     * the list call takes (tenantName, pqb, propValue), so the argument orders differ between the
     * two branches.
     */
    @Override
    public ResponseEntity<List<Vrf>> fabricsIdTenantsTenantNameVrfsGet(@PathVariable("id") String id,
                                                                       @PathVariable("tenantName") String tenantName,
                                                                       @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count,
                                                                       @Valid @RequestParam(value = "page", required = false, defaultValue = "-1") Integer page,
                                                                       @Valid @RequestParam(value = "page-size", required = false, defaultValue = "10") Integer size,
                                                                       @Valid @RequestParam(value = "prop-value", required = false, defaultValue = "") String propValue) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                int vrfCount = sdk.getVrfsCount(tenantName, propValue);
                return ResponseUtils.getCountResponse(vrfCount);
            }
            PageQueryBuilder pqb = new PageQueryBuilder(page, size);
            List<Vrf> vrfs = sdk.getVRFs(tenantName, pqb, propValue);
            return ResponseEntity.status(HttpStatus.OK).body(vrfs);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Delegates with the body as received; VRF create and delete share vrfOperation and differ
     * only in the operation and in where the Vrf object comes from.
     */
    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameVrfVrfNamePost(@PathVariable String id,
                                                                         @PathVariable String tenantName,
                                                                         @PathVariable String vrfName,
                                                                         @RequestBody Vrf vrf) {
        return vrfOperation(vrf, TaskOperation.CREATE_VRF, id, tenantName, vrfName);
    }

    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameVrfVrfNameDelete(@PathVariable String id,
                                                                           @PathVariable String tenantName,
                                                                           @PathVariable String vrfName) {
        // An empty Vrf is enough for delete because vrfOperation sets the fabric id, name and
        // parent tenant on it.
        Vrf vrf = new Vrf();
        return vrfOperation(vrf, TaskOperation.DELETE_VRF, id, tenantName, vrfName);
    }

    /**
     * Shared VRF write path: resolve the handle, run the vmmDomainsLinkedToVc gate, then set the
     * fabric id, VRF name and a parent Tenant on the given Vrf before scheduling. The Vrf passed
     * in is mutated in place, so a create request's body object ends up holding the URL values.
     */
    private ResponseEntity<Task> vrfOperation(Vrf vrf, TaskOperation taskOperation, String id, String tenantName, String vrfName) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            // Failure here stops the request before any field of the Vrf is changed and before a
            // task exists.
            sdk.vmmDomainsLinkedToVc(_wrapper.getUsername(), _wrapper.getVCenters());
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
        vrf.setFabricId(id);
        vrf.setName(vrfName);
        // The parent is a new Tenant carrying only the path's tenant name, which replaces any
        // parent the body supplied.
        Tenant parentTenant = new Tenant();
        parentTenant.setName(tenantName);
        vrf.setParentTenant(parentTenant);
        String username = _wrapper.getUsername();
        ATask t = _taskManager.newTask(taskOperation, vrf, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(t);
    }

    /**
     * Lists or counts the bridge domains of one tenant. includeCommon (default false) is passed to
     * both the count and the list call, so the two branches receive the same filter inputs.
     */
    @Override
    public ResponseEntity<List<Bd>> fabricsIdTenantsTenantNameBdsGet(@PathVariable("id") String id,
                                                                     @PathVariable("tenantName") String tenantName,
                                                                     @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count,
                                                                     @Valid @RequestParam(value = "page", required = false, defaultValue = "-1") Integer page,
                                                                     @Valid @RequestParam(value = "page-size", required = false,
                                                                             defaultValue = "10") Integer size,
                                                                     @Valid @RequestParam(value = "prop-value", required = false, defaultValue = "") String propValue,
                                                                     @Valid @RequestParam(value = "includeCommon", required = false,
                                                                             defaultValue = "false") Boolean includeCommon) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                int bdCount = sdk.getBdsCount(tenantName, propValue, includeCommon);
                return ResponseUtils.getCountResponse(bdCount);
            }
            PageQueryBuilder pqb = new PageQueryBuilder(page, size);
            // Argument order here is (tenantName, pqb, propValue, includeCommon), unlike the count
            // call above, which has no paging argument.
            List<Bd> bds = sdk.getBDs(tenantName, pqb, propValue, includeCommon);
            return ResponseEntity.status(HttpStatus.OK).body(bds);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Delegates to bdOperation with the body; the Bd is mutated there before being scheduled as
     * CREATE_BD.
     */
    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameBdBdNamePost(@PathVariable String id,
                                                                       @PathVariable String tenantName,
                                                                       @PathVariable String bdName,
                                                                       @RequestBody Bd bd) {
        return bdOperation(bd, TaskOperation.CREATE_BD, id, tenantName, bdName);
    }

    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameBdBdNameDelete(@PathVariable String id, @PathVariable String tenantName,
                                                                         @PathVariable String bdName) {
        // An empty Bd suffices for delete since bdOperation fills in fabric id, name and parent
        // tenant.
        Bd bd = new Bd();
        return bdOperation(bd, TaskOperation.DELETE_BD, id, tenantName, bdName);
    }

    /**
     * Shared BD write path with the same order as vrfOperation: handle check, gate, then fabric
     * id, BD name and a parent Tenant built from the path, then the task.
     */
    private ResponseEntity<Task> bdOperation(Bd bd, TaskOperation taskOperation, String id, String tenantName, String bdName) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            sdk.vmmDomainsLinkedToVc(_wrapper.getUsername(), _wrapper.getVCenters());
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
        bd.setFabricId(id);
        bd.setName(bdName);
        // Only the tenant name is set on the parent; any parent tenant the body carried is
        // replaced.
        Tenant parentTenant = new Tenant();
        parentTenant.setName(tenantName);
        bd.setParentTenant(parentTenant);
        String username = _wrapper.getUsername();
        ATask t = _taskManager.newTask(taskOperation, bd, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(t);
    }

    /**
     * Lists or counts the EPGs of one tenant. Unlike the other tenant listings, the list call also
     * receives the Vcenter list and username while the count call does not, and the catch covers
     * every Exception, not only ApicMoOperationException.
     */
    @Override
    public ResponseEntity<List<Epg>> fabricsIdTenantsTenantNameEpgsGet(@PathVariable("id") String id,
                                                                       @PathVariable("tenantName") String tenantName,
                                                                       @Valid @RequestParam(value = "count", required = false,
                                                                               defaultValue = "false") Boolean count,
                                                                       @Valid @RequestParam(value = "page", required = false, defaultValue = "-1") Integer page,
                                                                       @Valid @RequestParam(value = "page-size", required = false,
                                                                               defaultValue = "10") Integer size,
                                                                       @Valid @RequestParam(value = "prop-value", required = false, defaultValue = "") String propValue,
                                                                       @Valid @RequestParam(value = "includeCommon", required = false,
                                                                               defaultValue = "false") Boolean includeCommon) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        // Read before the try so the list call can use them; they are fetched even when only a
        // count is requested.
        List<Vcenter> vcenters = _wrapper.getVCenters();
        String username = _wrapper.getUsername();
        try {
            if (count) {
                int epgCount = sdk.getEPGsCount(tenantName, propValue, includeCommon);
                return ResponseUtils.getCountResponse(epgCount);
            }
            PageQueryBuilder pqb = new PageQueryBuilder(page, size);
            List<Epg> epgs = sdk.getEPGs(tenantName, vcenters, username, pqb, propValue, includeCommon);
            return ResponseEntity.status(HttpStatus.OK).body(epgs);
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Lists or counts the endpoints of one EPG addressed by tenant, app and EPG name. Both
     * branches pass the Vcenter list, username and prop-value to the SDK, and any Exception
     * becomes an exception response.
     */
    @Override
    public ResponseEntity<List<Endpoint>> fabricsIdTenantsTenantNameAppAppNameEpgEpgNameEndpointsGet(@PathVariable("id") String id,
                                                                                                     @PathVariable("tenantName") String tenantName,
                                                                                                     @PathVariable("appName") String appName,
                                                                                                     @PathVariable("epgName") String epgName,
                                                                                                     @Valid @RequestParam(value = "count",
                                                                                                             required = false,
                                                                                                             defaultValue = "false") Boolean count,
                                                                                                     @Valid @RequestParam(value =
                                                                                                             "page", required = false,
                                                                                                             defaultValue = "-1") Integer page,
                                                                                                     @Valid @RequestParam(value =
                                                                                                             "page-size",
                                                                                                             required = false,
                                                                                                             defaultValue = "10") Integer size,
                                                                                                     @Valid @RequestParam(value =
                                                                                                             "prop-value",
                                                                                                             required = false,
                                                                                                             defaultValue = "") String propValue) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            PageQueryBuilder pqb = new PageQueryBuilder(page, size);
            List<Vcenter> vcenters = _wrapper.getVCenters();
            String username = _wrapper.getUsername();
            if (count) {
                int endpointCount = sdk.getEndpointsCount(tenantName, appName, epgName, vcenters, username, propValue);
                return ResponseUtils.getCountResponse(endpointCount);
            }
            // PageQueryBuilder is the last argument of this call, while the tenant-level list
            // calls take it earlier; arguments must follow the ApicSdk signature, not this
            // controller's parameter order.
            List<Endpoint> endpoints = sdk.getEndpoints(tenantName, appName, epgName, vcenters, username, propValue, pqb);
            return ResponseEntity.status(HttpStatus.OK).body(endpoints);
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Before delegating, each EpgDomainSettings entry that names a VmmDomain gets the wrapper's
     * full Vcenter list attached. This runs before epgOperation looks up the handle, so it happens
     * even for requests that then receive 404.
     */
    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameAppAppNameEpgEpgNamePost(@PathVariable("id") String id,
                                                                                   @PathVariable("tenantName") String tenantName,
                                                                                   @PathVariable("appName") String appName,
                                                                                   @PathVariable("epgName") String epgName,
                                                                                   @Valid @RequestBody Epg epg) {
        List<Vcenter> vcenters = _wrapper.getVCenters();
        List<EpgDomainSettings> domainSettings = epg.getEpgDomainSettings();
        // Example: settings [A with a domain, B without] leaves B unchanged and sets A's domain
        // Vcenters to the full list, replacing whatever list the body sent for that domain.
        for (EpgDomainSettings domainSetting : domainSettings) {
            VmmDomain domain = domainSetting.getVmmDomain();
            if (domain != null) {
                domain.setVcenters(vcenters);
            }
        }
        // The list set back is the same object the loop modified, so epgOperation sees the domains
        // with the Vcenter list attached.
        epg.setEpgDomainSettings(domainSettings);
        return epgOperation(epg, TaskOperation.CREATE_EPG, id, tenantName, appName, epgName);
    }

    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameAppAppNameEpgEpgNameDelete(@PathVariable String id,
                                                                                     @PathVariable String tenantName,
                                                                                     @PathVariable String appName,
                                                                                     @PathVariable String epgName) {
        // An empty Epg is enough for delete because epgOperation sets fabric id, name and both
        // parents from the path.
        Epg epg = new Epg();
        return epgOperation(epg, TaskOperation.DELETE_EPG, id, tenantName, appName, epgName);
    }


    /**
     * Shared EPG write path for CREATE_EPG and DELETE_EPG: after the handle check and gate, the
     * EPG receives the fabric id and name plus a new parent Tenant and a new parent App built from
     * the path. The Epg is identified entirely by tenant, app and EPG name from the URL, whatever
     * names the body held.
     */
    private ResponseEntity<Task> epgOperation(Epg epg, TaskOperation taskOperation, String id, String tenantName, String appName,
                                              String epgName) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            sdk.vmmDomainsLinkedToVc(_wrapper.getUsername(), _wrapper.getVCenters());
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
        log.info(" TenantApiController || In EpgOperation for " + epgName);
        epg.setFabricId(id);
        epg.setName(epgName);
        Tenant epgParentTenant = new Tenant();
        epgParentTenant.setName(tenantName);
        epg.setParentTenant(epgParentTenant);
        // The parent App carries only the path's app name, the same way the parent Tenant carries
        // only the tenant name.
        App epgParentApp = new App();
        epgParentApp.setName(appName);
        epg.setParentApp(epgParentApp);
        String username = _wrapper.getUsername();
        log.info(" TenantApiController || Starting epg create task " + epgName);
        ATask t = _taskManager.newTask(taskOperation, epg, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(t);
    }

    /**
     * Lists or counts the contracts of one tenant; unlike the BD, EPG and filter listings there is
     * no includeCommon option, and only ApicMoOperationException is converted.
     */
    @Override
    public ResponseEntity<List<Contract>> fabricsIdTenantsTenantNameContractsGet(@PathVariable("id") String id,
                                                                                 @PathVariable("tenantName") String tenantName,
                                                                                 @Valid @RequestParam(value = "count", required = false,
                                                                                         defaultValue = "false") Boolean count,
                                                                                 @Valid @RequestParam(value = "page", required = false, defaultValue = "-1") Integer page,
                                                                                 @Valid @RequestParam(value = "page-size", required = false,
                                                                                         defaultValue = "10") Integer pageSize,
                                                                                 @Valid @RequestParam(value = "prop-value", required = false, defaultValue = "") String propValue) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                int contractsCount = sdk.getContractsCount(tenantName, propValue);
                return ResponseUtils.getCountResponse(contractsCount);
            }
            // page-size is bound to pageSize here but plays the same role as size elsewhere: page
            // (default -1) and page-size (default 10) go straight into the builder.
            PageQueryBuilder pqb = new PageQueryBuilder(page, pageSize);
            List<Contract> contracts = sdk.getContracts(tenantName, propValue, pqb);
            return ResponseEntity.status(HttpStatus.OK).body(contracts);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Same sequence as the shared helpers, written inline: handle check, gate, then the URL name,
     * fabric id and a new parent Tenant overwrite the body's values before CREATE_CONTRACT is
     * scheduled.
     */
    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameContractContractNamePost(@PathVariable String id,
                                                                                   @PathVariable String tenantName,
                                                                                   @PathVariable String contractName,
                                                                                   @RequestBody Contract contract) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            // Any exception from the gate returns an exception response, and the body is left
            // untouched because the setters below never run.
            sdk.vmmDomainsLinkedToVc(_wrapper.getUsername(), _wrapper.getVCenters());
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
        contract.setName(contractName);
        contract.setFabricId(id);
        Tenant parentTenant = new Tenant();
        parentTenant.setName(tenantName);
        contract.setParentTenant(parentTenant);
        String username = _wrapper.getUsername();
        ATask t = _taskManager.newTask(TaskOperation.CREATE_CONTRACT, contract, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(t);
    }

    /**
     * Builds a Contract from the path alone and schedules DELETE_CONTRACT; when the gate throws,
     * the stack trace also goes to standard error before the exception response is returned.
     */
    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameContractContractNameDelete(@PathVariable String id,
                                                                                     @PathVariable String tenantName,
                                                                                     @PathVariable String contractName) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            sdk.vmmDomainsLinkedToVc(_wrapper.getUsername(), _wrapper.getVCenters());
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtils.getExceptionResponse(e);
        }
        // The delete model carries only name, fabric id and parent tenant name, which is all the
        // path provides.
        Contract contract = new Contract();
        contract.setName(contractName);
        contract.setFabricId(id);
        Tenant parentTenant = new Tenant();
        parentTenant.setName(tenantName);
        contract.setParentTenant(parentTenant);
        String username = _wrapper.getUsername();
        ATask t = _taskManager.newTask(TaskOperation.DELETE_CONTRACT, contract, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(t);
    }

    /**
     * Lists or counts the filters of one tenant, with includeCommon passed to both branches. The
     * list call takes (tenantName, propValue, pqb, includeCommon), so propValue comes before the
     * builder here, unlike the VRF and BD list calls.
     */
    @Override
    public ResponseEntity<List<Filter>> fabricsIdTenantsTenantNameFiltersGet(@PathVariable("id") String id,
                                                                             @PathVariable("tenantName") String tenantName,
                                                                             @Valid @RequestParam(value = "count", required = false,
                                                                                     defaultValue = "false") Boolean count,
                                                                             @Valid @RequestParam(value = "page", required = false,
                                                                                     defaultValue = "-1") Integer page,
                                                                             @Valid @RequestParam(value = "page-size", required = false,
                                                                                     defaultValue = "10") Integer pageSize,
                                                                             @Valid @RequestParam(value = "prop-value", required = false,
                                                                                     defaultValue = "") String propValue,
                                                                             @Valid @RequestParam(value = "includeCommon",
                                                                                     required = false,
                                                                                     defaultValue = "false") Boolean includeCommon) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                int filterCount = sdk.getFiltersCount(tenantName, propValue, includeCommon);
                return ResponseUtils.getCountResponse(filterCount);
            }
            PageQueryBuilder pqb = new PageQueryBuilder(page, pageSize);
            List<Filter> filters = sdk.getFilters(tenantName, propValue, pqb, includeCommon);
            return ResponseEntity.status(HttpStatus.OK).body(filters);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameFilterFilterNamePost(@PathVariable("id") String id,
                                                                               @PathVariable("tenantName") String tenantName,
                                                                               @PathVariable("filterName") String filterName,
                                                                               @Valid @RequestBody Filter filter) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            sdk.vmmDomainsLinkedToVc(_wrapper.getUsername(), _wrapper.getVCenters());
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
        // These setters run only after the gate succeeds, so a failed gate leaves the body object
        // as received.
        filter.setName(filterName);
        filter.setFabricId(id);
        Tenant parentTenant = new Tenant();
        parentTenant.setName(tenantName);
        filter.setParentTenant(parentTenant);
        String username = _wrapper.getUsername();
        ATask t = _taskManager.newTask(TaskOperation.CREATE_FILTER, filter, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(t);
    }

    /**
     * Deletes a filter named by the path: same handle check and gate, then a Filter holding only
     * name, fabric id and parent tenant name is scheduled as DELETE_FILTER.
     */
    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameFilterFilterNameDelete(@PathVariable String id, @PathVariable String tenantName, @PathVariable String filterName) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            sdk.vmmDomainsLinkedToVc(_wrapper.getUsername(), _wrapper.getVCenters());
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
        Filter filter = new Filter();
        filter.setName(filterName);
        filter.setFabricId(id);
        Tenant parentTenant = new Tenant();
        parentTenant.setName(tenantName);
        filter.setParentTenant(parentTenant);
        String username = _wrapper.getUsername();
        ATask t = _taskManager.newTask(TaskOperation.DELETE_FILTER, filter, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(t);
    }

    /**
     * Lists or counts faults for the object named by the dn parameter, with no tenant scope. dn is
     * required, so Spring rejects a request without it before this method runs; any Exception from
     * the SDK becomes an exception response.
     */
    @Override
    public ResponseEntity<List<Fault>> fabricsIdFaultsGet(@PathVariable("id") String id,
                                                          @Valid @RequestParam(value = "dn", required = true) String dn,
                                                          @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count,
                                                          @Valid @RequestParam(value = "page", required = false, defaultValue = "-1") Integer page,
                                                          @Valid @RequestParam(value = "page-size", required = false, defaultValue = "10") Integer size) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                int faultsCount = sdk.getFaultsCount(dn);
                return ResponseUtils.getCountResponse(faultsCount);
            }
            PageQueryBuilder pqb = new PageQueryBuilder(page, size);
            // The paged fault list is looked up by the dn string alone, using the same page (-1)
            // and page-size (10) defaults as the other listings.
            List<Fault> faults = sdk.getFaultsForObject(dn, pqb);
            return ResponseEntity.status(HttpStatus.OK).body(faults);
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Fabric-wide application health, not tenant-scoped: count=true returns getCountAllApps,
     * otherwise the getAppHealth list is returned with no paging or filter parameters.
     */
    @Override
    public ResponseEntity<List<App>> fabricsIdHealthAppGet(@PathVariable("id") String id,
                                                           @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                int appCount = sdk.getCountAllApps();
                return ResponseUtils.getCountResponse(appCount);
            }
            List<App> apps = sdk.getAppHealth();
            return ResponseEntity.status(HttpStatus.OK).body(apps);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Fabric-wide bridge-domain health: count=true returns getCountAllBds, otherwise the whole
     * getBdHealth list is returned unpaged.
     */
    @Override
    public ResponseEntity<List<Bd>> fabricsIdHealthBdGet(@PathVariable("id") String id,
                                                         @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                int bdCount = sdk.getCountAllBds();
                return ResponseUtils.getCountResponse(bdCount);
            }
            List<Bd> bds = sdk.getBdHealth();
            return ResponseEntity.status(HttpStatus.OK).body(bds);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Fabric-wide contract health: count=true returns getCountAllContracts, otherwise the
     * getContractHealth list is returned with no paging parameters.
     */
    @Override
    public ResponseEntity<List<Contract>> fabricsIdHealthContractGet(@PathVariable("id") String id,
                                                                     @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                int contractCount = sdk.getCountAllContracts();
                return ResponseUtils.getCountResponse(contractCount);
            }
            List<Contract> contracts = sdk.getContractHealth();
            return ResponseEntity.status(HttpStatus.OK).body(contracts);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Fabric-wide EPG health: count=true returns getCountAllEpgs, otherwise getEpgHealth's list is
     * returned; unlike the tenant EPG listing, no Vcenter list or username is passed.
     */
    @Override
    public ResponseEntity<List<Epg>> fabricsIdHealthEpgGet(@PathVariable("id") String id,
                                                           @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                int epgCount = sdk.getCountAllEpgs();
                return ResponseUtils.getCountResponse(epgCount);
            }
            List<Epg> epgs = sdk.getEpgHealth();
            return ResponseEntity.status(HttpStatus.OK).body(epgs);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Fabric-wide filter health: count=true returns getCountAllFilters, otherwise the
     * getFilterHealth list is returned unpaged.
     */
    @Override
    public ResponseEntity<List<Filter>> fabricsIdHealthFilterGet(@PathVariable("id") String id,
                                                                 @Valid @RequestParam(value = "count", required = false,
                                                                         defaultValue = "false") Boolean count) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                int filterCount = sdk.getCountAllFilters();
                return ResponseUtils.getCountResponse(filterCount);
            }
            List<Filter> filters = sdk.getFilterHealth();
            return ResponseEntity.status(HttpStatus.OK).body(filters);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Returns one SystemHealth object rather than a list and has no count option; on
     * ApicMoOperationException the stack trace is also printed to standard error before the
     * exception response.
     */
    @Override
    public ResponseEntity<SystemHealth> fabricsIdHealthSystemGet(@PathVariable("id") String id) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            SystemHealth systemHealth = sdk.getSystemHealth();
            return ResponseEntity.status(HttpStatus.OK).body(systemHealth);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Fabric-wide VRF health: count=true returns getCountAllVrfs, otherwise the getVrfHealth list;
     * only ApicMoOperationException is converted, as in the other health handlers.
     */
    @Override
    public ResponseEntity<List<Vrf>> fabricsIdHealthVrfGet(@PathVariable("id") String id,
                                                           @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                int vrfCount = sdk.getCountAllVrfs();
                return ResponseUtils.getCountResponse(vrfCount);
            }
            List<Vrf> vrfs = sdk.getVrfHealth();
            return ResponseEntity.status(HttpStatus.OK).body(vrfs);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }
}
