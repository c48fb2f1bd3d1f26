/*
 * Declares the Spring MVC routes for reading ACI fabrics and their APIC controllers, plus a
 * refresh call, as an interface whose annotations carry both the request mapping and the Swagger
 * description. An implementing controller supplies the method bodies. Spring matches each request
 * by path and HTTP method, then binds path and query values into the parameters before the method
 * runs. Every route declares JSON for both produces and consumes. The Swagger response annotations
 * only feed the generated API description and do not limit what an implementation returns.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.Apic;
import com.cisco.aci.vcplugin.swagger.model.Fabric;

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

@Api(value = "Fabric", description = "the Fabric API")
public interface FabricApi {

  /**
   * GET /fabrics. The optional count query parameter is bound as a Boolean with a default of
   * false, so an absent parameter arrives as false rather than null. A value that cannot be
   * converted to Boolean is rejected during binding, before the implementation runs.
   */
  @ApiOperation(value = "List registered Fabrics", nickname = "fabricsGet", notes = "", response = Fabric.class, responseContainer = "List", tags={ "fabric", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The list of registered ACI Fabric", response = Fabric.class, responseContainer = "List") })
  @RequestMapping(value = "/fabrics",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<List<Fabric>> fabricsGet(@ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


  /**
   * GET /fabrics/{id}/apics. The id comes from the path, so it is always present when this route
   * matches, and count behaves as in fabricsGet.
   */
  @ApiOperation(value = "List of APICs in the Fabric", nickname = "fabricsIdApicsGet", notes = "", response = Apic.class, responseContainer = "List", tags={ "fabric", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "List of Apic in the fabric", response = Apic.class, responseContainer = "List") })
  @RequestMapping(value = "/fabrics/{id}/apics",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<List<Apic>> fabricsIdApicsGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,@ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


  @ApiOperation(value = "Get an ACI Fabric", nickname = "fabricsIdGet", notes = "", response = Fabric.class, tags={ "fabric", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The ACI Fabric", response = Fabric.class) })
  @RequestMapping(value = "/fabrics/{id}",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<Fabric> fabricsIdGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id);


  /**
   * This is also a GET, though it is described as a refresh. It differs from fabricsIdGet only by
   * the trailing /refresh segment, so the two never match the same request.
   */
  @ApiOperation(value = "Refresh the existing ACI Fabric", nickname = "fabricsIdRefreshGet", notes = "", response = Fabric.class, tags={ "fabric", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The currently registered ACI Fabric", response = Fabric.class) })
  @RequestMapping(value = "/fabrics/{id}/refresh",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<Fabric> fabricsIdRefreshGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id);

}
