/*
 * Declares the HTTP contract for reading, creating and deleting tenant-scoped network objects in
 * one fabric, as Spring MVC request mappings with Swagger annotations for generated documentation.
 * An implementing controller supplies each method's behaviour; this interface fixes only the
 * paths, verbs, JSON media types and how path segments, query strings and bodies bind to Java
 * parameters. Every path starts with /fabrics/{id}, so each call is scoped by a fabric id taken
 * from the URL. Reads return lists or one health object, while every create and delete is declared
 * to return a Task rather than the object it affects. The paged list reads share count, page and
 * page-size parameters with identical defaults, and the fabric-wide health lists accept only
 * count.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.App;
import com.cisco.aci.vcplugin.swagger.model.Bd;
import com.cisco.aci.vcplugin.swagger.model.Contract;
import com.cisco.aci.vcplugin.swagger.model.Endpoint;
import com.cisco.aci.vcplugin.swagger.model.Epg;
import com.cisco.aci.vcplugin.swagger.model.Fault;
import com.cisco.aci.vcplugin.swagger.model.Filter;
import com.cisco.aci.vcplugin.swagger.model.SystemHealth;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.Tenant;
import com.cisco.aci.vcplugin.swagger.model.Vrf;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "Tenant", description = "the Tenant API")
public interface TenantApi {

    /**
     * Fetches faults for one object: the fabric comes from the path and the object from the dn
     * query parameter. Because dn is declared required=true, Spring answers a request without it
     * with a 400 before the method is reached, so an implementation never sees a null dn. The
     * other query parameters take their defaults when absent; GET /fabrics/f1/faults?dn=x&page=3
     * binds count=false, page=3, pageSize=10. A page value that is not an integer, or lies outside
     * the int range, fails conversion and also ends in a 400.
     */
    @ApiOperation(value = "Get fault details for a particular object", nickname = "fabricsIdFaultsGet", notes = "", response = Fault.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of faults under a particular tenant", response = Fault.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/faults",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Fault>> fabricsIdFaultsGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @NotNull @ApiParam(value = "DN", required = true) @Valid @RequestParam(value = "dn", required = true) String dn,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,
        @ApiParam(value = "The page number", defaultValue = "-1" )  @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,
        @ApiParam(value = "The amount of MOs to return per page", defaultValue = "10" )  @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize);


    /**
     * Returns Application Profiles with their fault counts and health scores for the whole fabric;
     * no tenant segment appears in the path, so no tenant reaches the implementation. Only count
     * is accepted, without page, page-size or prop-value, so callers cannot page or filter this
     * result through this interface. GET /fabrics/f1/health/app binds id=f1 and count=false.
     */
    @ApiOperation(value = "Get list of all Application Profiles in the fabric with their fault-count and health score set.", nickname = "fabricsIdHealthAppGet", notes = "", response = App.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of Application Profiles in fabric with  fault-counts and health", response = App.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/health/app",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<App>> fabricsIdHealthAppGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


    /**
     * Returns bridge domains with fault counts and health for the whole fabric. Its signature
     * matches the other health lists: a path id plus an optional count that defaults to false, and
     * a value such as count=maybe fails Boolean conversion with a 400. The /health/bd prefix keeps
     * it apart from the tenant-scoped /tenants/{tenantName}/bds list, which pages and can include
     * common objects.
     */
    @ApiOperation(value = "Get list of all BD in the fabric with their fault-count and health score set.", nickname = "fabricsIdHealthBdGet", notes = "", response = Bd.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of all BD in fabric with  fault-counts and health", response = Bd.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/health/bd",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Bd>> fabricsIdHealthBdGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


    /**
     * Returns contracts with fault counts and health for the whole fabric, taking only the path id
     * and count. It shares the element type Contract with the tenant-scoped contract list and the
     * body type of the contract create, so a change to Contract touches all three routes.
     */
    @ApiOperation(value = "Get list of all contracts in the fabric with their fault-count and health score set.", nickname = "fabricsIdHealthContractGet", notes = "", response = Contract.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of all contracts in fabric with  fault-counts and health", response = Contract.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/health/contract",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Contract>> fabricsIdHealthContractGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


    /**
     * Returns EPGs with fault counts and health for the whole fabric. Epg is also the request body
     * of the EPG create and the element of the tenant EPG list, so its fields appear in both
     * requests and responses. Only count can be sent; paging options exist only on the
     * tenant-scoped /epgs route.
     */
    @ApiOperation(value = "Get list of all EPG in the fabric with their fault-count and health score set.", nickname = "fabricsIdHealthEpgGet", notes = "", response = Epg.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of EPG in fabric with  fault-counts and health", response = Epg.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/health/epg",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Epg>> fabricsIdHealthEpgGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


    /**
     * Returns filters with fault counts and health for the whole fabric, bound to /health/filter
     * with Filter as the element type. Like the other health lists it reads just the path id and
     * count, and GET /fabrics/f1/health/filter?count=true binds count=true.
     */
    @ApiOperation(value = "Get list of all contracts in the fabric with their fault-count and health score set.", nickname = "fabricsIdHealthFilterGet", notes = "", response = Filter.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of all filters in fabric with  fault-counts and health", response = Filter.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/health/filter",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Filter>> fabricsIdHealthFilterGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


    /**
     * The one fabric-level read that yields a single object instead of a list. It declares no
     * query parameters, so the only client input is the path id; extra query keys sent by a caller
     * are not bound to anything.
     */
    @ApiOperation(value = "Get System health including healthscore and faults count", nickname = "fabricsIdHealthSystemGet", notes = "", response = SystemHealth.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "System health object containing healthscore and faults count", response = SystemHealth.class) })
    @RequestMapping(value = "/fabrics/{id}/health/system",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<SystemHealth> fabricsIdHealthSystemGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id);


    /**
     * Returns VRFs with fault counts and health for the whole fabric, taking the path id and count
     * only. It is the last of the /health reads; each of them except /health/system returns a List
     * and takes count with a default of false.
     */
    @ApiOperation(value = "Get list of all VRFs in the fabric with their fault-count and health score set.", nickname = "fabricsIdHealthVrfGet", notes = "", response = Vrf.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of all VRFs in fabric with  fault-counts and health", response = Vrf.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/health/vrf",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Vrf>> fabricsIdHealthVrfGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


    @ApiOperation(value = "Get the list of tenants per fabric", nickname = "fabricsIdTenantsGet", notes = "", response = Tenant.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of tenants to the current fabric", response = Tenant.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/tenants",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Tenant>> fabricsIdTenantsGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,
        @ApiParam(value = "The page number", defaultValue = "-1" )  @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,
        @ApiParam(value = "The amount of MOs to return per page", defaultValue = "10" )  @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,
        @ApiParam(value = "The property value to filter for", defaultValue = "" )  @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue);


    /**
     * Deletes an EPG named by the full tenant, application profile and EPG chain; all four path
     * variables are required. Each variable matches a single path segment, so a name holding a
     * literal slash splits into extra segments and the request no longer routes here. The EPG
     * create shares this exact path, and only the DELETE verb tells them apart. The documented 201
     * is documentation only; the status actually sent is whatever the implementation sets on the
     * returned ResponseEntity.
     */
    @ApiOperation(value = "Delete an existing Epg", nickname = "fabricsIdTenantsTenantNameAppAppNameEpgEpgNameDelete", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "The task created for deleting the Epg", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/app/{appName}/epg/{epgName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.DELETE)
    ResponseEntity<Task> fabricsIdTenantsTenantNameAppAppNameEpgEpgNameDelete(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Name of the Application Profile under which epg exists",required=true ) @PathVariable("appName") String appName,
        @ApiParam(value = "Name of the epg to be deleted",required=true ) @PathVariable("epgName") String epgName);


    /**
     * Lists the endpoints of one EPG, combining the four-part EPG path with paging and prop-value.
     * The trailing /endpoints segment keeps this path distinct from the EPG create and delete
     * routes. GET /fabrics/f1/tenants/t1/app/a1/epg/e1/endpoints?count=true binds id=f1,
     * tenantName=t1, appName=a1, epgName=e1, count=true, page=-1 and pageSize=10.
     */
    @ApiOperation(value = "Get list of endpoints in an EPG", nickname = "fabricsIdTenantsTenantNameAppAppNameEpgEpgNameEndpointsGet", notes = "", response = Endpoint.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list endpoints in an EPG", response = Endpoint.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/app/{appName}/epg/{epgName}/endpoints",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Endpoint>> fabricsIdTenantsTenantNameAppAppNameEpgEpgNameEndpointsGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Name of the Application Profile",required=true ) @PathVariable("appName") String appName,
        @ApiParam(value = "Name of the EPG",required=true ) @PathVariable("epgName") String epgName,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,
        @ApiParam(value = "The page number", defaultValue = "-1" )  @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,
        @ApiParam(value = "The amount of MOs to return per page", defaultValue = "10" )  @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,
        @ApiParam(value = "The property value to filter for", defaultValue = "" )  @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue);


    @ApiOperation(value = "Create a new Epg", nickname = "fabricsIdTenantsTenantNameAppAppNameEpgEpgNamePost", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "The task created for Epg creation", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/app/{appName}/epg/{epgName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.POST)
    ResponseEntity<Task> fabricsIdTenantsTenantNameAppAppNameEpgEpgNamePost(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Name of the Application Profile under which epg has to be created",required=true ) @PathVariable("appName") String appName,
        @ApiParam(value = "Name of the epg to be created",required=true ) @PathVariable("epgName") String epgName,
        @ApiParam(value = "The Epg to be created" ,required=true )  @Valid @RequestBody Epg epg);


    /**
     * Deletes a bridge domain directly under a tenant; unlike EPGs, BDs carry no application
     * profile segment. The path is the singular /bd/{bdName}, while listing uses the plural /bds,
     * so item routes and the list route never collide.
     */
    @ApiOperation(value = "Delete a BD", nickname = "fabricsIdTenantsTenantNameBdBdNameDelete", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "The task created for deleting BD", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/bd/{bdName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.DELETE)
    ResponseEntity<Task> fabricsIdTenantsTenantNameBdBdNameDelete(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Name of the BD to be deleted",required=true ) @PathVariable("bdName") String bdName);


    @ApiOperation(value = "Create a BD under the tenant", nickname = "fabricsIdTenantsTenantNameBdBdNamePost", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "The task created for BD Creation", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/bd/{bdName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.POST)
    ResponseEntity<Task> fabricsIdTenantsTenantNameBdBdNamePost(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Name of the BD to be created",required=true ) @PathVariable("bdName") String bdName,
        @ApiParam(value = "The BD to be created" ,required=true )  @Valid @RequestBody Bd bd);


    /**
     * Lists a tenant's bridge domains with paging, prop-value filtering and includeCommon, which
     * defaults to false. GET /fabrics/f1/tenants/t1/bds?includeCommon=true&page=0 binds
     * count=false, page=0, pageSize=10 and includeCommon=true. includeCommon is camel-case on the
     * wire, while page-size and prop-value are hyphenated, so callers must use the keys exactly as
     * written here.
     */
    @ApiOperation(value = "Get the list of BDs in a tenant of a fabric", nickname = "fabricsIdTenantsTenantNameBdsGet", notes = "", response = Bd.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of BDs for a tenant in a fabric", response = Bd.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/bds",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Bd>> fabricsIdTenantsTenantNameBdsGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,
        @ApiParam(value = "The page number", defaultValue = "-1" )  @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,
        @ApiParam(value = "The amount of MOs to return per page", defaultValue = "10" )  @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,
        @ApiParam(value = "The property value to filter for", defaultValue = "" )  @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue,
        @ApiParam(value = "Include objects from common Tenant", defaultValue = "false" )  @Valid @RequestParam(value = "includeCommon", required = false, defaultValue="false") Boolean includeCommon);


    /**
     * Deletes a contract under a tenant, addressed by the singular /contract/{contractName} path,
     * which it shares with the contract create. Both path variables are required, so a request
     * missing either segment matches a different route or none.
     */
    @ApiOperation(value = "Delete an existing contract", nickname = "fabricsIdTenantsTenantNameContractContractNameDelete", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "The task created for deleting the Contract", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/contract/{contractName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.DELETE)
    ResponseEntity<Task> fabricsIdTenantsTenantNameContractContractNameDelete(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Name of the contract to be deleted",required=true ) @PathVariable("contractName") String contractName);


    @ApiOperation(value = "Create a new Contract", nickname = "fabricsIdTenantsTenantNameContractContractNamePost", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "The task created for Contract creation", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/contract/{contractName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.POST)
    ResponseEntity<Task> fabricsIdTenantsTenantNameContractContractNamePost(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant for the contract",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Name of the contract",required=true ) @PathVariable("contractName") String contractName,
        @ApiParam(value = "The Contract to be created" ,required=true )  @Valid @RequestBody Contract contract);


    /**
     * Lists a tenant's contracts with paging and prop-value, but without the includeCommon flag
     * that the BD, EPG and filter lists accept. GET /fabrics/f1/tenants/t1/contracts?page-size=50
     * binds count=false, page=-1 and pageSize=50.
     */
    @ApiOperation(value = "Get a list of contracts under this tenant", nickname = "fabricsIdTenantsTenantNameContractsGet", notes = "", response = Contract.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of contracts per tenant per fabric", response = Contract.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/contracts",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Contract>> fabricsIdTenantsTenantNameContractsGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,
        @ApiParam(value = "The page number", defaultValue = "-1" )  @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,
        @ApiParam(value = "The amount of MOs to return per page", defaultValue = "10" )  @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,
        @ApiParam(value = "The property value to filter for", defaultValue = "" )  @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue);


    /**
     * Deletes a tenant; its path is the prefix of every other tenant-scoped route. Spring matches
     * whole paths, so a DELETE on /tenants/t1/bd/b1 selects the BD delete, not this one. The
     * tenant create shares this path and differs only in verb.
     */
    @ApiOperation(value = "Delete a tenant", nickname = "fabricsIdTenantsTenantNameDelete", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "The task created for deleting Tenant", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.DELETE)
    ResponseEntity<Task> fabricsIdTenantsTenantNameDelete(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName);


    /**
     * Lists the EPGs of a whole tenant: no application profile segment appears, even though create
     * and delete address EPGs through /app/{appName}. It takes paging, prop-value and
     * includeCommon, with the same defaults as the BD and filter lists: count=false, page=-1,
     * pageSize=10, includeCommon=false.
     */
    @ApiOperation(value = "Get the list of epgs per tenant per fabric", nickname = "fabricsIdTenantsTenantNameEpgsGet", notes = "", response = Epg.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list list of epgs per tenant per fabric", response = Epg.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/epgs",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Epg>> fabricsIdTenantsTenantNameEpgsGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,
        @ApiParam(value = "The page number", defaultValue = "-1" )  @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,
        @ApiParam(value = "The amount of MOs to return per page", defaultValue = "10" )  @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,
        @ApiParam(value = "The property value to filter for", defaultValue = "" )  @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue,
        @ApiParam(value = "Include objects from common Tenant", defaultValue = "false" )  @Valid @RequestParam(value = "includeCommon", required = false, defaultValue="false") Boolean includeCommon);


    /**
     * Deletes a filter under a tenant at the singular /filter/{filterName} path, which the filter
     * create also uses. Its Swagger response entry declares code 200, while the other deletes
     * declare 201; the real status still comes from the ResponseEntity that the implementation
     * returns.
     */
    @ApiOperation(value = "Delete a Filter", nickname = "fabricsIdTenantsTenantNameFilterFilterNameDelete", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The task created for deleting Filter", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/filter/{filterName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.DELETE)
    ResponseEntity<Task> fabricsIdTenantsTenantNameFilterFilterNameDelete(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant under which filter is present",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Name of the filter",required=true ) @PathVariable("filterName") String filterName);


    @ApiOperation(value = "Create a Filter", nickname = "fabricsIdTenantsTenantNameFilterFilterNamePost", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "The task created for Filter creation", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/filter/{filterName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.POST)
    ResponseEntity<Task> fabricsIdTenantsTenantNameFilterFilterNamePost(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Name of the filter",required=true ) @PathVariable("filterName") String filterName,
        @ApiParam(value = "The Filter to be created" ,required=true )  @Valid @RequestBody Filter filter);


    /**
     * Lists a tenant's filters with paging, prop-value and includeCommon. GET
     * /fabrics/f1/tenants/t1/filters?count=true&includeCommon=true binds count=true, page=-1,
     * pageSize=10 and includeCommon=true. An includeCommon value that cannot be converted to a
     * Boolean fails binding with a 400.
     */
    @ApiOperation(value = "Get the list of Filters per tenant per fabric", nickname = "fabricsIdTenantsTenantNameFiltersGet", notes = "", response = Filter.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of filters per tenant per fabric", response = Filter.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/filters",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Filter>> fabricsIdTenantsTenantNameFiltersGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,
        @ApiParam(value = "The page number", defaultValue = "-1" )  @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,
        @ApiParam(value = "The amount of MOs to return per page", defaultValue = "10" )  @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,
        @ApiParam(value = "The property value to filter for", defaultValue = "" )  @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue,
        @ApiParam(value = "Include objects from common Tenant", defaultValue = "false" )  @Valid @RequestParam(value = "includeCommon", required = false, defaultValue="false") Boolean includeCommon);


    @ApiOperation(value = "Create a new tenant in the fabric", nickname = "fabricsIdTenantsTenantNamePost", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "The task created for Tenant Creation", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.POST)
    ResponseEntity<Task> fabricsIdTenantsTenantNamePost(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "The tenant to be created" ,required=true )  @Valid @RequestBody Tenant tenant);


    /**
     * Deletes a VRF under a tenant at the singular /vrf/{vrfName} path, which it shares with the
     * VRF create. The tenant and VRF names each bind one path segment, and both are required.
     */
    @ApiOperation(value = "Delete a VRF", nickname = "fabricsIdTenantsTenantNameVrfVrfNameDelete", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "The task created for deleting VRF", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/vrf/{vrfName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.DELETE)
    ResponseEntity<Task> fabricsIdTenantsTenantNameVrfVrfNameDelete(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Name of the VRF to be delete",required=true ) @PathVariable("vrfName") String vrfName);


    @ApiOperation(value = "Create a new VRF", nickname = "fabricsIdTenantsTenantNameVrfVrfNamePost", notes = "", response = Task.class, tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 201, message = "The task created for VRF Creation", response = Task.class) })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/vrf/{vrfName}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.POST)
    ResponseEntity<Task> fabricsIdTenantsTenantNameVrfVrfNamePost(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Name of the VRF to be created",required=true ) @PathVariable("vrfName") String vrfName,
        @ApiParam(value = "The VRF to be created" ,required=true )  @Valid @RequestBody Vrf vrf);


    /**
     * Lists a tenant's VRFs with paging and prop-value; like the contract list it has no
     * includeCommon flag. GET /fabrics/f1/tenants/t1/vrfs?page=2&page-size=5 binds count=false,
     * page=2, pageSize=5, with propValue at its declared default.
     */
    @ApiOperation(value = "Get the list of VRFs in a tenant of a fabric", nickname = "fabricsIdTenantsTenantNameVrfsGet", notes = "", response = Vrf.class, responseContainer = "List", tags={ "tenant", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of VRFs for a tenant in a fabric", response = Vrf.class, responseContainer = "List") })
    @RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/vrfs",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<Vrf>> fabricsIdTenantsTenantNameVrfsGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,
        @ApiParam(value = "Name of the tenant",required=true ) @PathVariable("tenantName") String tenantName,
        @ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false" )  @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,
        @ApiParam(value = "The page number", defaultValue = "-1" )  @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,
        @ApiParam(value = "The amount of MOs to return per page", defaultValue = "10" )  @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,
        @ApiParam(value = "The property value to filter for", defaultValue = "" )  @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue);

}
