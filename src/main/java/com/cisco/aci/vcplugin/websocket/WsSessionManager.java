/*
 * Contract for issuing short-lived tickets, checking sessions that present one, tracking
 * authenticated sessions and pushing event lists to them; implementations are also Observers.
 */
package com.cisco.aci.vcplugin.websocket;

import com.cisco.aci.vcplugin.event.Observer;
import com.cisco.aci.vcplugin.swagger.model.VcpEvent;
import com.cisco.aci.vcplugin.swagger.model.WsTicket;

import java.util.List;

public interface WsSessionManager extends Observer {

    boolean validateTicket(WsTicket ticket, WsSession session);

    void addSession(WsSession session);

    void removeSession(WsSession session);

    void publishEvents(List<VcpEvent> events);


    WsTicket generateNewTicket(String username);

}
