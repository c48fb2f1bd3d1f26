/*
 * Declares one read endpoint that returns AVE virtual machine details for the vCenter identified
 * by the path id. The result can be narrowed by optional host and VMM domain query parameters.
 * Spring binds the values, and the Swagger annotations only document the operation.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.AveVirtualMachine;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "Ave", description = "the Ave API")
public interface AveApi {

    /**
     * host and domain declare no default, so each arrives as null when it is left out of the query
     * string. A request to /vcenters/v1/compute/ave?host=h1 binds host="h1" and domain=null.
     */
    @ApiOperation(value = "Get AVE Virtual Machines", nickname = "vcentersIdComputeAveGet", notes = "", response = AveVirtualMachine.class, tags={ "ave", })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "AVE virtual machine details", response = AveVirtualMachine.class) })
    @RequestMapping(value = "/vcenters/{id}/compute/ave",
        produces = { "application/json" }, 
        consumes = { "application/json" },
        method = RequestMethod.GET)
    ResponseEntity<AveVirtualMachine> vcentersIdComputeAveGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "Filter based on Host") @Valid @RequestParam(value = "host", required = false) String host,@ApiParam(value = "Filter based on VMM domain") @Valid @RequestParam(value = "domain", required = false) String domain);

}
