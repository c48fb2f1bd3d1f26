/*
 * Spring MVC interface that maps the plugin's vCenter read endpoints to methods, with Swagger
 * annotations describing each operation for generated docs. Each list endpoint takes an optional
 * count flag, default false, which by its description asks for only the total. The common port
 * group endpoint adds paging and a name filter whose defaults line up with
 * VCenterSdk.getCommonPortgroups: page -1 is the value that method reads as no paging, and an
 * empty prop-value is a substring of every name. Implementations provide the behaviour; the
 * interface fixes the paths, the JSON output and the parameter binding.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.ContentLibraryItem;
import com.cisco.aci.vcplugin.swagger.model.Datacenter;
import com.cisco.aci.vcplugin.swagger.model.PortGroup;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.swagger.model.Version;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The Api annotation groups these operations under "Vcenter" in the generated docs.
 */
@Api(value = "Vcenter", description = "the Vcenter API")
public interface VcenterApi {

	/**
	 * Lists the session's vCenters. Because count is not required, a request without it binds to
	 * false.
	 */
	@ApiOperation(value = "Get the vCenters of the session", nickname = "vcentersGet", notes = "", response = Vcenter.class, responseContainer = "List", tags={ "vcenter", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "The list of vCenters", response = Vcenter.class, responseContainer = "List") })
	@RequestMapping(value = "/vcenters",
	    produces = { "application/json" }, 
	    method = RequestMethod.GET)
	ResponseEntity<List<Vcenter>> vcentersGet(@ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false") @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count);


	/**
	 * The id path variable selects the vCenter whose datacenters are listed.
	 */
	@ApiOperation(value = "Get the datacenters of a vCenter", nickname = "vcentersIdDatacentersGet", notes = "", response = Datacenter.class, responseContainer = "List", tags={ "vcenter", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "The list of datacenters", response = Datacenter.class, responseContainer = "List") })
	@RequestMapping(value = "/vcenters/{id}/datacenters",
	    produces = { "application/json" }, 
	    method = RequestMethod.GET)
	ResponseEntity<List<Datacenter>> vcentersIdDatacentersGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false") @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count);


	/**
	 * AVE items of the vCenter's content library. VCenterSdk.getAveItems selects them by "ave" in
	 * the item name.
	 */
	@ApiOperation(value = "Get the AVE content library items of a vCenter", nickname = "vcentersIdContentLibraryAveGet", notes = "", response = ContentLibraryItem.class, responseContainer = "List", tags={ "vcenter", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "The list of AVE items", response = ContentLibraryItem.class, responseContainer = "List") })
	@RequestMapping(value = "/vcenters/{id}/content-library/ave",
	    produces = { "application/json" }, 
	    method = RequestMethod.GET)
	ResponseEntity<List<ContentLibraryItem>> vcentersIdContentLibraryAveGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false") @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count);


	/**
	 * vPod items, selected in VCenterSdk.getVPodItems by "vpod" in the item name.
	 */
	@ApiOperation(value = "Get the vPod content library items of a vCenter", nickname = "vcentersIdContentLibraryVpodGet", notes = "", response = ContentLibraryItem.class, responseContainer = "List", tags={ "vcenter", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "The list of vPod items", response = ContentLibraryItem.class, responseContainer = "List") })
	@RequestMapping(value = "/vcenters/{id}/content-library/vpod",
	    produces = { "application/json" }, 
	    method = RequestMethod.GET)
	ResponseEntity<List<ContentLibraryItem>> vcentersIdContentLibraryVpodGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false") @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count);


	/**
	 * The hosts parameter is required and binds to a list of host ids. The page size defaults to
	 * 10 and only takes effect when page is not -1.
	 */
	@ApiOperation(value = "Get the port groups common to the given hosts", nickname = "vcentersIdNetworkingCommonPgGet", notes = "", response = PortGroup.class, responseContainer = "List", tags={ "vcenter", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "The list of common port groups", response = PortGroup.class, responseContainer = "List") })
	@RequestMapping(value = "/vcenters/{id}/networking/common-pg",
	    produces = { "application/json" }, 
	    method = RequestMethod.GET)
	ResponseEntity<List<PortGroup>> vcentersIdNetworkingCommonPgGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "Host ids",required=true) @Valid @RequestParam(value = "hosts", required = true) List<String> hosts,@ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false") @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count,@ApiParam(value = "Page number", defaultValue = "-1") @Valid @RequestParam(value = "page", required = false, defaultValue = "-1") Integer page,@ApiParam(value = "Page size", defaultValue = "10") @Valid @RequestParam(value = "page-size", required = false, defaultValue = "10") Integer pageSize,@ApiParam(value = "Filter by name", defaultValue = "") @Valid @RequestParam(value = "prop-value", required = false, defaultValue = "") String propValue);


	/**
	 * Version lookup outside the /vcenters path; it takes no parameters.
	 */
	@ApiOperation(value = "Get the plugin version", nickname = "versionGet", notes = "", response = Version.class, tags={ "vcenter", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "The plugin version", response = Version.class) })
	@RequestMapping(value = "/version",
	    produces = { "application/json" }, 
	    method = RequestMethod.GET)
	ResponseEntity<Version> versionGet();

}
