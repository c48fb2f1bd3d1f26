/*
 * Serves one WebSocket connection. It registers itself as the session's text handler and asks for
 * an authentication ticket as soon as it is built. Until a ticket passes the manager's check, no
 * other traffic is accepted, and the first decoded message must be an AUTH message with a valid
 * ticket or the socket is closed. After that, the manager observes the session, and EVENTS
 * messages update the subscribed APIs and are passed to newEvent. On close, a synthetic
 * unsubscribe event is emitted, and the session is removed from the manager if it had
 * authenticated.
 */
package com.cisco.aci.vcplugin.websocket;

import com.cisco.aci.vcplugin.event.VcpObserver;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.model.EventType;
import com.cisco.aci.vcplugin.swagger.model.VcpEvent;
import com.cisco.aci.vcplugin.swagger.model.WsMessage;
import com.cisco.aci.vcplugin.swagger.model.WsMessageAction;
import com.cisco.aci.vcplugin.swagger.model.WsTicket;
import com.google.gson.Gson;

import io.swagger.util.Json;

import java.util.ArrayList;
import java.util.List;

import javax.websocket.CloseReason;
import javax.websocket.Session;

public class WsSession extends VcpObserver implements javax.websocket.MessageHandler.Whole<String> {

    private final Session _session;
    private final VcpLogger log;
    /**
     * Gates onMessage: false until performClientAuthentication accepts a ticket, and set back to
     * false by onOpen.
     */
    private boolean _authenticated = false;
    private final WsSessionManager _wsSessionManager;
    /**
     * Set by WsSessionManagerImpl.validateTicket from the ticket's user; until then toString shows
     * "null" here.
     */
    private String _username;
    /**
     * API names read by WsSessionManagerImpl.publishEvents to decide which events this session
     * receives.
     */
    private List<String> _subscribedApis;


    public WsSession(Session s, WsSessionManager wsSessionManager) {
        _session = s;
        // Registering before onOpen sends the auth request means the client's reply has a handler
        // to reach.
        _session.addMessageHandler(this);
        _wsSessionManager = wsSessionManager;
        _subscribedApis = new ArrayList<>();
        log = new VcpLogger(s.getId());
        log.info("ws session initialized");
        onOpen();
    }

    public void onOpen() {
        WsMessage authRequest = new WsMessage();
        authRequest.setAction(WsMessageAction.REQUEST_AUTH);
        authRequest.setData("Provide websocket authentication ticket");
        _authenticated = false;
        send(authRequest);
    }

    @Override
    public void onMessage(String s) {
        // decodeJSON returns null on unparsable input instead of throwing.
        WsMessage message = decodeJSON(WsMessage.class, s);
        if ( message == null ) {
            // Unreadable input closes a socket that has not authenticated, but is silently ignored
            // after authentication.
            if ( !_authenticated ) {
                closeSocket();
            }
            return;
        }
        log.info("received message:" + message.getAction());
        // While unauthenticated, every decoded message goes to authentication and none reaches
        // processMessage, not even the one that succeeds.
        if ( !_authenticated ) {
            try {
                performClientAuthentication(message);
            } catch (Exception e) {
                e.printStackTrace();
                log.info(e.getMessage());
            }
            return;
        }

        processMessage(message);
    }

    private void performClientAuthentication(WsMessage message) {
        if ( message.getAction() != WsMessageAction.AUTH ) {
            log.info("first message received wasn't an auth message, closing socket");
            closeSocket();
            return;
        }
        WsTicket ticket = decodeData(WsTicket.class, message.getData());
        if ( ticket == null ) {
            log.info("the auth message payload wasn't a ticket");
            closeSocket();
            return;
        }
        // On success validateTicket also copies the ticket's user onto this session.
        if ( _wsSessionManager.validateTicket(ticket, this) == false ) {
            log.info("invalid ticket!");
            closeSocket();
            return;
        }

        // ticket validated
        log.info("ticket was valid, ws now authenticated");
        _authenticated = true;

        // Only sessions reaching this line join the manager's list and are observed, which is why
        // onClose removes only authenticated sessions.
        _wsSessionManager.addSession(this);
        WsMessage helloMsg = new WsMessage();
        helloMsg.setAction(WsMessageAction.HELLO);
        send(helloMsg);
    }

    public boolean isSubscribeToApi(String api) {
        boolean isSubscribed = _subscribedApis.contains(api);
        log.info("is session " + getId() + " subscribed to api " + api + "?:" + isSubscribed);
        return isSubscribed;
    }

    /**
     * Actions other than EVENTS are ignored here.
     */
    public void processMessage(WsMessage message) {
        if ( message.getAction() == WsMessageAction.EVENTS ) {
            // Each event is first applied to the subscription list and then passed to newEvent,
            // including the subscribe and unsubscribe events themselves.
            for ( VcpEvent e : message.getEvents() ) {
                if ( e.getEventType() == EventType.API_SUBSCRIBE ) {
                    onSubscribe(e);
                }
                if ( e.getEventType() == EventType.API_UNSUBSCRIBE ) {
                    onUnsubscribe(e);
                }

                newEvent(e);
            }
        }

    }

    public void onSubscribe(VcpEvent e) {
        for ( String api : e.getAffectedApis() ) {
            // The contains check keeps each API at most once; subscribing ["a","b"] and then
            // ["b","c"] leaves [a, b, c].
            if ( !_subscribedApis.contains(api) ) {
                _subscribedApis.add(api);
            }
        }
    }

    public void onUnsubscribe(VcpEvent e) {
        for ( String api : e.getAffectedApis() ) {
            // List.remove(Object) drops the first match, and duplicates never exist; unsubscribing
            // ["b","x"] from [a, b, c] leaves [a, c], with "x" ignored.
            if ( _subscribedApis.contains(api) ) {
                _subscribedApis.remove(api);
            }
        }
    }

    public void onClose(CloseReason closeReason) {
        //emulate unsubscribe to destroy any observers created for this session
        newEvent(EventType.API_UNSUBSCRIBE, null, null, null);

        // Only authenticated sessions were added to the manager in performClientAuthentication.
        if ( _authenticated ) {
            _wsSessionManager.removeSession(this);
        }
        log.info(closeReason.toString());
        _subscribedApis.clear();
    }

    public void onError(Throwable thr) {
        log.error(thr.toString());
    }

    /**
     * Synchronized so replies from this session and sends from WsSessionManagerImpl.publishEvents
     * cannot write to the basic remote at the same time.
     */
    public synchronized void send(WsMessage o) {
        String s = Json.pretty(o);
        log.info("sending messsage: " + o.getAction().toString());
        int attempt = 0;

        Exception ex = null;
        // At most three attempts, numbered 0 to 2 in the log; after the third failure only the
        // last exception's trace is printed, the message is dropped and the caller sees no
        // exception.
        while ( attempt < 3 ) {
            try {
                _session.getBasicRemote().sendText(s);
                return;
            } catch (Exception e) {
                log.warn("sending message on attempt " + attempt + "failed: " + e.getMessage());
                attempt++;
                ex = e;
            }
        }
        if ( ex != null )
            ex.printStackTrace();
    }

    /**
     * Round-trips a loosely typed payload through JSON to turn it into clazz; any failure yields
     * null, which callers treat as a rejected payload.
     */
    private <T> T decodeData(Class<T> clazz, Object data) {
        try {
            String jsonData = new Gson().toJson(data);
            log.info("decoding data as " + clazz.getSimpleName());
            return new Gson().fromJson(jsonData, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("cloud not decode the data:" + e.getMessage());
        }
        return null;
    }

    private <T> T decodeJSON(Class<T> clazz, String message) {
        try {
            return new Gson().fromJson(message, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("cloud not decode the message");
        }
        return null;
    }

    /**
     * Close failures are logged and swallowed so callers can return right after calling this.
     */
    private void closeSocket() {
        try {
            log.info("closing socket");
            _session.close();
        } catch (Exception e2) {
            log.error("failed to close the socket:" + e2.getMessage());
        }
    }

    public String getId() {
        return _session.getId();
    }

    @Override
    public String toString() {
        // Before authentication this reads "WsSession-null-[<id>]".
        return "WsSession-" + _username + "-[" + getId() + "]";
    }

    public void setUsername(String value) {
        _username = value;
    }

    public String getUsername() {
        return _username;
    }

}
