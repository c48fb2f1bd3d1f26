/*
 * Declares the HTTP contract for authentication: generating and validating certificates, logging
 * into and out of a fabric addressed by a path id, reading the caller's permissions, and logging
 * into vCenter or checking its login status. Every method carries a Spring MVC mapping that binds
 * path, query and JSON body values into its parameters. Each also carries Swagger annotations,
 * which only describe the operation for generated documentation. A Spring controller that
 * implements this interface inherits these mappings, so its overrides only have to build and
 * return the ResponseEntity. Every mapping declares JSON for both produces and consumes, so a
 * request whose Accept header rules out JSON does not match.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.Certificate;
import com.cisco.aci.vcplugin.swagger.model.LoginSettings;
import com.cisco.aci.vcplugin.swagger.model.RBAC;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.VcLoginSettings;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "Aaa", description = "the Aaa API")
public interface AaaApi {

	@ApiOperation(value = "Generate a new self-signed certifcate", nickname = "aaaCertGenerateGet", notes = "", response = Certificate.class, tags={ "aaa", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 201, message = "The currently registered ACI Fabric", response = Certificate.class) })
	@RequestMapping(value = "/aaa/cert/generate",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.GET)
	ResponseEntity<Certificate> aaaCertGenerateGet(@NotNull @ApiParam(value = "Name of the certificate to generate", required = true) @Valid @RequestParam(value = "name", required = true) String name);


	@ApiOperation(value = "Validate a given certficate (Self-signed / CA)", nickname = "aaaCertValidatePost", notes = "", response = Boolean.class, tags={ "aaa", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "Certificate valid", response = Boolean.class) })
	@RequestMapping(value = "/aaa/cert/validate",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.POST)
	ResponseEntity<Boolean> aaaCertValidatePost(@ApiParam(value = "The certificate to validate" ,required=true) @Valid @RequestBody LoginSettings loginSettings);


	@ApiOperation(value = "Logout of a Fabric", nickname = "aaaIdLogoutPost", notes = "", response = Task.class, tags={ "aaa", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "", response = Task.class) })
	@RequestMapping(value = "/aaa/{id}/logout",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.POST)
	ResponseEntity<Task> aaaIdLogoutPost(@ApiParam(value = "ID",required=true) @PathVariable("id") String id);


	/**
	 * count is optional and falls back to the string default "false", which Spring converts to
	 * Boolean. A value such as "abc" cannot be converted, so binding fails and the handler is not
	 * called.
	 */
	@ApiOperation(value = "Get the current permissions of the user", nickname = "aaaIdPermissionsGet", notes = "", response = RBAC.class, tags={ "aaa", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "The permission of the current active user", response = RBAC.class) })
	@RequestMapping(value = "/aaa/{id}/permissions",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.GET)
	ResponseEntity<RBAC> aaaIdPermissionsGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "Return only the total count of object that would have been returned" , defaultValue="false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


	@ApiOperation(value = "Login into APIC", nickname = "aaaLoginPost", notes = "", response = Task.class, tags={ "aaa", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "", response = Task.class) })
	@RequestMapping(value = "/aaa/login",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.POST)
	ResponseEntity<Task> aaaLoginPost(@ApiParam(value = "The login information" ,required=true) @Valid @RequestBody LoginSettings loginSettings);


	/**
	 * Takes no parameters at all, so the Boolean it returns cannot depend on anything sent in the
	 * request.
	 */
	@ApiOperation(value = "Get the auth status of the VC", nickname = "aaaVcenterGet", notes = "", response = Boolean.class, tags={ "aaa", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "If the user is currently authenticated", response = Boolean.class) })
	@RequestMapping(value = "/aaa/vcenter",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.GET)
	ResponseEntity<Boolean> aaaVcenterGet();


	/**
	 * The body type is VcLoginSettings rather than the LoginSettings used for fabric login, so
	 * vCenter credentials are deserialized and validated against a different model.
	 */
	@ApiOperation(value = "Login into vCenter", nickname = "aaaVcenterLoginPost", notes = "", response = Task.class, tags={ "aaa", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "", response = Task.class) })
	@RequestMapping(value = "/aaa/vcenter/login",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.POST)
	ResponseEntity<Task> aaaVcenterLoginPost(@ApiParam(value = "The vCenter login information" ,required=true) @Valid @RequestBody VcLoginSettings vcLoginSettings);

}
