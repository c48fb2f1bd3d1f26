/*
 * Issues WebSocket authentication tickets and fans events out to authenticated sessions.
 * generateNewTicket stores a ticket with a random id that is valid for 15 seconds. A WsSession
 * later presents it, and validateTicket checks the id and expiry and copies the ticket's user onto
 * the session. Accepted sessions are observed and kept in a list that publishEvents walks, cloning
 * each event per session and sending the relevant ones as one EVENTS message. Copy-on-write lists
 * let both lists be iterated without a lock while other threads add to them.
 */
package com.cisco.aci.vcplugin.websocket;

import com.cisco.aci.vcplugin.event.EventUtils;
import com.cisco.aci.vcplugin.event.VcpObserver;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.model.VcpEvent;
import com.cisco.aci.vcplugin.swagger.model.WsMessage;
import com.cisco.aci.vcplugin.swagger.model.WsMessageAction;
import com.cisco.aci.vcplugin.swagger.model.WsTicket;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang.SerializationUtils;

public class WsSessionManagerImpl extends VcpObserver implements WsSessionManager {

    /**
     * Milliseconds added to issue time; a ticket issued at 1,000,000 ms is accepted through
     * 1,015,000 and refused from 1,015,001, since only currentTime > validUntil fails.
     */
    private final int TICKET_VALIDITY_PERIOD_MS = 15000;

    private VcpLogger log = new VcpLogger();

    /**
     * Appended to by generateNewTicket and scanned by validateTicket.
     */
    private List<WsTicket> _validTickets;

    private List<WsSession> _openedSessions;

    public WsSessionManagerImpl() {
        log.info("session manager is up");
        _validTickets = new CopyOnWriteArrayList<>();
        _openedSessions = new CopyOnWriteArrayList<>();
    }

    @Override
    public boolean validateTicket(WsTicket ticket, WsSession session) {
        log.info("validating ticket for session " + session.getId());
        // Linear scan by id: the first ticket with a matching id decides the outcome, and an
        // unknown id falls through to false.
        for ( WsTicket t : _validTickets ) {
            if ( t.getId().equals(ticket.getId()) ) {
                // Same value as System.currentTimeMillis(), compared in milliseconds against
                // validUntil.
                long currentTime = new Timestamp(System.currentTimeMillis()).getTime();
                if ( currentTime > t.getValidUntil() ) {
                    log.info("the ticket " + t.getId() + " has expired, refusing websocket auth");
                    return false;
                }

                try{
                    session.setUsername(t.getUser());
                }
                catch (Exception e){
                    log.error("vc session is no longer valid, refusing websocket auth");
                    return false;
                }

                return true;
            }
        }
        return false;
    }


    @Override
    public void publishEvents(List<VcpEvent> events) {
        // Copy-on-write iteration works on a snapshot, so sessions added or removed during
        // publishing do not disturb this loop.
        for ( WsSession session : _openedSessions ) {
            log.info("publishing events to session " + session.getId() + ":" + events.size());
            List<VcpEvent> sessionReleventEvents = new ArrayList<>();
            for ( VcpEvent ev : events ) {

                // Locking the event stops another thread publishing the same event object from
                // seeing it while its emitter is swapped; the lock is taken once per session, so
                // each session gets its own clone.
                synchronized (ev) {
                    // the emitter is swapped for its class name so the event can be serialized for cloning
                    Object emitter = ev.getEmitter();
                    ev.setEmitter(ev.getEmitter().getClass().getSimpleName());

                    VcpEvent e = (VcpEvent) SerializationUtils.clone(ev);
                    // The original emitter is restored right after cloning, so the caller's event
                    // is unchanged and only the clone carries the class name.
                    ev.setEmitter(emitter);

                    // Events that EventUtils.isMoEvent accepts reach a session only if at least
                    // one affected API is subscribed, and the break adds the event once even when
                    // several APIs match; all other events go to every session.
                    if (EventUtils.isMoEvent(e)) {
                        for (String api : e.getAffectedApis()) {
                            if (session.isSubscribeToApi(api)) {
                                log.info("adding to session relevent events:" + e.getId());
                                sessionReleventEvents.add(e);
                                break;
                            }
                        }
                    }
                    else{
                        log.info("adding to session relevent events:" + e.getId());
                        sessionReleventEvents.add(e);
                    }
                }
            }
            // Sessions with nothing relevant get no message, and an exception while sending to one
            // session is caught so later sessions are still served.
            if ( sessionReleventEvents.size() > 0 ) {
                try {
                    WsMessage msg = new WsMessage();
                    msg.setAction(WsMessageAction.EVENTS);
                    msg.setData(sessionReleventEvents);
                    session.send(msg);
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public WsTicket generateNewTicket(String username) {
        WsTicket ticket = new WsTicket();
        // A random UUID string serves as the id that validateTicket later matches.
        ticket.setId(UUID.randomUUID().toString());


        long validUntil = new Timestamp(System.currentTimeMillis()).getTime() + TICKET_VALIDITY_PERIOD_MS;
        ticket.setValidUntil(validUntil);
        ticket.setUser(username);
        _validTickets.add(ticket);
        return ticket;
    }

    @Override
    public void addSession(WsSession session) {
        // observe and stopObserving, inherited from VcpObserver, are paired here and in
        // removeSession, so this manager observes a session exactly while it is in the opened
        // list.
        observe(session);
        _openedSessions.add(session);
        log.info("session " + session.getId() + " added. Opened sessions: " + _openedSessions);
    }

    @Override
    public void removeSession(WsSession session) {
        stopObserving(session);
        _openedSessions.remove(session);
        log.info("session " + session.getId() + " removed. Opened sessions: " + _openedSessions);
    }

}
