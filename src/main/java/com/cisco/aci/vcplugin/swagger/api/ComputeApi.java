/*
 * Declares read endpoints for ESX hosts of a vCenter. One returns a list that can be filtered by
 * object ids, VMM domain and datacenter, or reduced to a count. The other fetches a single host by
 * its OID. Both accept an include list that names extra properties to attach. Spring binds path
 * and query values into the parameters, and the Swagger annotations only document the operations.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.EsxHost;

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

@Api(value = "Compute", description = "the Compute API")
public interface ComputeApi {

    /**
     * Spring fills the List parameters from either repeated keys or one comma-separated value, so
     * both ?ids=a&ids=b and ?ids=a,b bind [a, b]. When the key is absent the list is null. The
     * allowableValues on include is documentation only and is not enforced during binding, so an
     * unlisted value still reaches the handler.
     */
    @ApiOperation(value = "Get all Hosts in the vCenter", nickname = "vcenterIdComputeHostsGet", notes = "", response = EsxHost.class, responseContainer = "List", tags={ "compute", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The list of ESX Hosts", response = EsxHost.class, responseContainer = "List") })
    @RequestMapping(value = "/vcenter/{id}/compute/hosts",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<List<EsxHost>> vcenterIdComputeHostsGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "IDs of object to query") @Valid @RequestParam(value = "ids", required = false) List<String> ids,@ApiParam(value = "Filter based on VMM domain") @Valid @RequestParam(value = "domain", required = false) String domain,@ApiParam(value = "Filter based on Datacenter") @Valid @RequestParam(value = "datacenter", required = false) String datacenter,@ApiParam(value = "Properties to includes", allowableValues="ave, datastore") @Valid @RequestParam(value = "include", required = false) List<String> include,@ApiParam(value = "Return only the total count of object that would have been returned" , defaultValue="false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


    /**
     * The {hostOid} path segment selects one host. include is bound the same way as in the list
     * query above, and it stays null when omitted.
     */
    @ApiOperation(value = "Get an ESX Host", nickname = "vcentersIdComputeHostsHostOidGet", notes = "", response = EsxHost.class, tags={ "compute", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "The ESX Host", response = EsxHost.class) })
    @RequestMapping(value = "/vcenters/{id}/compute/hosts/{hostOid}",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<EsxHost> vcentersIdComputeHostsHostOidGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "OID of the ESX",required=true) @PathVariable("hostOid") String hostOid,@ApiParam(value = "Properties to includes", allowableValues="ave, datastore") @Valid @RequestParam(value = "include", required = false) List<String> include);

}
