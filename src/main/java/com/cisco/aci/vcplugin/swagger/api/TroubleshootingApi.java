/*
 * Declares one Spring MVC route, GET /troubleshoot/sessions, which returns troubleshooting
 * sessions as a JSON list of TroubleshootingSession.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.TroubleshootingSession;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "Troubleshooting", description = "the Troubleshooting API")
public interface TroubleshootingApi {

  /**
   * Unlike the other listing routes, this one takes no parameters at all, not even the count flag,
   * so callers cannot ask for only a total here.
   */
  @ApiOperation(value = "Get the list of troubleshooting sessions", nickname = "troubleshootSessionsGet", notes = "", response = TroubleshootingSession.class, responseContainer = "List", tags={ "troubleshooting", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The list of troubleshooting sessions", response = TroubleshootingSession.class, responseContainer = "List") })
  @RequestMapping(value = "/troubleshoot/sessions",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<List<TroubleshootingSession>> troubleshootSessionsGet();

}
