/*
 * REST endpoints to create, delete, list and count application profiles under a tenant on a
 * fabric. Each request first resolves the ApicSdk that AaaApiController registered for the current
 * user and fabric id, and answers 404 if there is none. Create and delete also require
 * sdk.vmmDomainsLinkedToVc to complete without throwing. They then build an App from the path
 * variables and schedule a CREATE_APP or DELETE_APP task, returning the Task rather than the
 * result. Listing and counting query the fabric directly.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.api.builders.PageQueryBuilder;
import com.cisco.aci.vcplugin.api.utils.ResponseUtils;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.api.AppApi;
import com.cisco.aci.vcplugin.swagger.model.App;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.TaskOperation;
import com.cisco.aci.vcplugin.swagger.model.Tenant;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.TaskManager;
import com.cisco.aci.vcplugin.wrapper.WrapperService;
import com.cisco.apic.util.ApicMoOperationException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class AppApiController implements AppApi {

    private final WrapperService _wrapper;
    private HttpServletRequest _request;
    private final VcpLogger log = new VcpLogger();
    private final TaskManager _taskManager;

    public AppApiController(HttpServletRequest request, @Qualifier("wrapperService") WrapperService wrapper,
            @Qualifier("taskManager") TaskManager taskManager) {
        this._wrapper = wrapper;
        this._request = request;
        this._taskManager = taskManager;
    }

    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameAppAppNameDelete(@PathVariable String id,
                                                                            @PathVariable String tenantName,
                                                                            @PathVariable String appName)
    {
        // The fabric handle is keyed by the current vCenter user, so a fabric registered by
        // another user is reported as not found.
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(),id);
        if (sdk == null)
        {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try
        {
            // Run only as a gate: its return value is ignored, and only an exception stops the
            // delete, which is returned as an error response.
            sdk.vmmDomainsLinkedToVc(_wrapper.getUsername(), _wrapper.getVCenters());
        }
        catch(Exception e)
        {
            return ResponseUtils.getExceptionResponse(e);
        }
        // Delete needs only identity, so the App carries just the name, fabric id and parent
        // tenant taken from the path.
        App app = new App();
        app.setName(appName);
        app.setFabricId(id);
        Tenant parentTenant = new Tenant();
        parentTenant.setName(tenantName);
        app.setParentTenant(parentTenant);

        String username = _wrapper.getUsername();

        ATask task = _taskManager.newTask(TaskOperation.DELETE_APP, app, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(task);
    }


    @Override
    public ResponseEntity<Task> fabricsIdTenantsTenantNameAppAppNamePost(@PathVariable String id,
                                                                          @PathVariable String tenantName,
                                                                          @PathVariable String appName,
                                                                           @RequestBody App app)
    {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            // This is the same gate as for delete; the return value is unused.
            sdk.vmmDomainsLinkedToVc(_wrapper.getUsername(), _wrapper.getVCenters());
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }

        // Path values override any fabric id, tenant or name in the body. Other body fields pass
        // through to the task unchanged.
        app.setFabricId(id);
        Tenant parentTenant = new Tenant();
        parentTenant.setName(tenantName);
        app.setParentTenant(parentTenant);
        app.setName(appName);

        String username = _wrapper.getUsername();

        ATask task = _taskManager.newTask(TaskOperation.CREATE_APP, app, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(task);
    }


    @Override
    public ResponseEntity<List<App>> fabricsIdTenantsTenantNameAppsGet(@PathVariable("id") String id,
                        @PathVariable("tenantName") String tenantName,
                        @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count,
                        @Valid @RequestParam(value = "page", required = false, defaultValue = "-1") Integer page,
                        @Valid @RequestParam(value = "page-size", required = false, defaultValue = "10") Integer size,
                        @Valid @RequestParam(value = "prop-value", required = false, defaultValue = "") String propValue)
    {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            // Count mode returns only the number of apps matching tenantName and propValue,
            // ignoring page and page-size.
            if (count) {
                int appCount = sdk.getAppsCount(tenantName, propValue);
                return ResponseUtils.getCountResponse(appCount);
            }
            // page (default -1) and page-size (default 10) are passed to PageQueryBuilder
            // unchanged.
            PageQueryBuilder pqb = new PageQueryBuilder(page, size);
            List<App> apps = sdk.getAppsUnderTenant(tenantName, pqb, propValue);
            return ResponseEntity.status(HttpStatus.OK).body(apps);
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }
}
