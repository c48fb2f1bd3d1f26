/*
 * Tracks open WebSocket connections by session id, pairing each container session with a WsSession
 * that runs the protocol. onOpen creates and stores the pair, onError forwards to it, and onClose
 * removes it and forwards the close reason. The constructor publishes itself through BeanInstance
 * so SpringConfigurator can hand this object to the container.
 */
package com.cisco.aci.vcplugin.websocket;

import com.cisco.aci.vcplugin.log.VcpLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.websocket.CloseReason;
import javax.websocket.Endpoint;
import javax.websocket.Session;

public class VcpWebSocketEndpoint extends Endpoint {

    private final VcpLogger log = new VcpLogger();

    /**
     * A ConcurrentHashMap lets puts and removes for separate sessions run on separate threads
     * without extra locking.
     */
    private Map<String, WsSession> _sessions;
    private final WsSessionManager _wsSessionManager;

    public static VcpWebSocketEndpoint BeanInstance;

    public VcpWebSocketEndpoint(WsSessionManager wsSessionManager) {
        BeanInstance = this;
        _sessions = new ConcurrentHashMap<>();
        _wsSessionManager = wsSessionManager;
        log.info("intialized");
    }

    @Override
    public void onOpen(Session session, javax.websocket.EndpointConfig config) {
        // WsSession's constructor registers the message handler and sends the authentication
        // request, so the client is prompted before onOpen returns.
        WsSession s = new WsSession(session, _wsSessionManager);
        _sessions.put(session.getId(), s);
    }

    @Override
    public void onClose(Session session, CloseReason closeReason) {
        super.onClose(session, closeReason);
        // Relies on onOpen having stored a WsSession under the same id; the closed one is dropped.
        WsSession s = _sessions.remove(session.getId());
        s.onClose(closeReason);
    }

    @Override
    public void onError(Session session, Throwable thr) {
        super.onError(session, thr);
        WsSession s = _sessions.get(session.getId());
        s.onError(thr);
    }

}
