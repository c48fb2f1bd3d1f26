/*
 * Declares a single Spring MVC route, GET /storage/apicsettings, which returns stored APIC
 * connection settings as a JSON list of StoredApicSettings; StorageApiController implements it.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.StoredApicSettings;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "Storage", description = "the Storage API")
public interface StorageApi {

  /**
   * The optional count query parameter defaults to false when absent, so an implementation
   * receives a non-null Boolean. The one exception is a client value that cannot be converted,
   * which fails binding before the method is called.
   */
  @ApiOperation(value = "Get the list of apic settings from disk", nickname = "storageApicsettingsGet", notes = "", response = StoredApicSettings.class, responseContainer = "List", tags={ "storage", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The list of apic settings", response = StoredApicSettings.class, responseContainer = "List") })
  @RequestMapping(value = "/storage/apicsettings",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<List<StoredApicSettings>> storageApicsettingsGet(@ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);

}
