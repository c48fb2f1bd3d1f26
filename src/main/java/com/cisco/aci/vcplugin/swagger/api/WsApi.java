/*
 * Spring MVC interface with a single endpoint that returns a websocket authentication ticket as
 * JSON, documented through Swagger annotations.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.WsTicket;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(value = "Ws", description = "the Ws API")
public interface WsApi {

	/**
	 * A GET on /ws/ticket. By its response description, each call yields a new ticket for the user
	 * of the current session.
	 */
	@ApiOperation(value = "Get a websocket authentication ticket", nickname = "wsTicketGet", notes = "", response = WsTicket.class, tags={ "ws", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "A new ticket for the session user", response = WsTicket.class) })
	@RequestMapping(value = "/ws/ticket",
	    produces = { "application/json" }, 
	    method = RequestMethod.GET)
	ResponseEntity<WsTicket> wsTicketGet();

}
