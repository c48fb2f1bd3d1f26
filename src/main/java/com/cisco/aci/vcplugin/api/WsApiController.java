/*
 * Hands out websocket authentication tickets over REST. wsTicketGet reads the user name from the
 * session manager and has it load the session's vCenters. It then asks the websocket session
 * manager for a new ticket bound to that user and returns it with status OK.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.session.SessionManager;
import com.cisco.aci.vcplugin.swagger.api.WsApi;
import com.cisco.aci.vcplugin.swagger.model.WsTicket;
import com.cisco.aci.vcplugin.websocket.WsSessionManager;
import com.cisco.aci.vcplugin.wrapper.WrapperService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;

@Controller
public class WsApiController implements WsApi {

    private final WrapperService _wrapper;
    private final HttpServletRequest _request;
    /**
     * Creates the tickets and is injected under the qualifier wsSessionManager.
     */
    private final WsSessionManager _wsSessionManager;
    /**
     * Supplies the user name and loads the session's vCenters; injected under the qualifier
     * sessionManager.
     */
    private final SessionManager _sessionManager;

    private final VcpLogger log = new VcpLogger();

    @Autowired
    public WsApiController(
            HttpServletRequest request,
            @Qualifier("wrapperService")
            WrapperService wrapper,
            @Qualifier("wsSessionManager")
            WsSessionManager wsSessionManager,
            @Qualifier("sessionManager")
            SessionManager sessionManager
            ) {
        _wrapper = wrapper;
        _request = request;
        _wsSessionManager = wsSessionManager;
        _sessionManager = sessionManager;
    }

    @Override
    public ResponseEntity<WsTicket> wsTicketGet() {
        String user = _sessionManager.getUsername();
        log.info("User " + user + " is requesting a new websocket auth ticket");
        // Runs before ticket generation, so the session's vCenters are loaded by the time the
        // ticket is issued.
        _sessionManager.loadSessionVCenters();
        WsTicket ticket = _wsSessionManager.generateNewTicket(user);

        return ResponseEntity.status(HttpStatus.OK).body(ticket);
    }
}
