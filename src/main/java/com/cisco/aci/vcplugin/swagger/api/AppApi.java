/*
 * Declares the endpoints for application profiles that sit under a tenant of a fabric. One
 * profile, addressed by fabric id, tenant name and app name, can be created or deleted. All
 * profiles under a tenant can be listed, with count and paging options. Spring MVC bindings on
 * each method map path segments, query values and the JSON body into parameters, and the Swagger
 * annotations only feed generated documentation. An implementing controller inherits the mappings
 * and supplies the returned ResponseEntity.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.App;
import com.cisco.aci.vcplugin.swagger.model.Task;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "App", description = "the App API")
public interface AppApi {

	/**
	 * Shares its exact path with the create mapping below, and Spring tells the two apart only by
	 * HTTP method, DELETE here and POST there. Changing either the path or the method can make the
	 * two mappings clash or shadow each other.
	 */
	@ApiOperation(value = "Delete a Application Profile", nickname = "fabricsIdTenantsTenantNameAppAppNameDelete", notes = "", response = Task.class, tags={ "app", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 201, message = "The task created for deleting Application Profile", response = Task.class) })
	@RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/app/{appName}",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.DELETE)
	ResponseEntity<Task> fabricsIdTenantsTenantNameAppAppNameDelete(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "Name of the tenant",required=true) @PathVariable("tenantName") String tenantName,@ApiParam(value = "Name of the App to be created",required=true) @PathVariable("appName") String appName);


	@ApiOperation(value = "Create a new Application Profile", nickname = "fabricsIdTenantsTenantNameAppAppNamePost", notes = "", response = Task.class, tags={ "app", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 201, message = "The task created for Application Profile Creation", response = Task.class) })
	@RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/app/{appName}",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.POST)
	ResponseEntity<Task> fabricsIdTenantsTenantNameAppAppNamePost(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "Name of the tenant",required=true) @PathVariable("tenantName") String tenantName,@ApiParam(value = "Name of the App to be created",required=true) @PathVariable("appName") String appName,@ApiParam(value = "The Application Profile to be created" ,required=true) @Valid @RequestBody App app);


	/**
	 * Every query parameter is optional and falls back to a string default that Spring converts to
	 * the declared type. A bare GET on /fabrics/f1/tenants/t1/apps binds count=false, page=-1 and
	 * pageSize=10, with propValue set to its default. The query key page-size contains a hyphen,
	 * which a Java identifier cannot have, so the annotation must name it explicitly for the value
	 * to reach pageSize.
	 */
	@ApiOperation(value = "Get a list of Application Profiles under this tenant", nickname = "fabricsIdTenantsTenantNameAppsGet", notes = "", response = App.class, responseContainer = "List", tags={ "app", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "List of Application Profiles under this Tenant", response = App.class, responseContainer = "List") })
	@RequestMapping(value = "/fabrics/{id}/tenants/{tenantName}/apps",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.GET)
	ResponseEntity<List<App>> fabricsIdTenantsTenantNameAppsGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "Name of the tenant",required=true) @PathVariable("tenantName") String tenantName,@ApiParam(value = "Return only the total count of object that would have been returned" , defaultValue="false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,@ApiParam(value = "The page number" , defaultValue="-1") @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,@ApiParam(value = "The amount of MOs to return per page" , defaultValue="10") @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,@ApiParam(value = "The property value to filter for" , defaultValue="") @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue);

}
