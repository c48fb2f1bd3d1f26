/*
 * Gathers events from the task manager, the WebSocket session manager and per-user vCenter
 * listeners, and forwards them to WebSocket clients in batches. onUpdate queues model-object and
 * refresh events under a lock on the queue list. It also turns API subscribe and unsubscribe
 * requests from WebSocket sessions into per-user listener API counts. A background thread started
 * in the constructor flushes the queue to the session manager once per interval until cleanup
 * clears the running flag. Bubbling is turned off, so received events are not passed on to this
 * object's own observers.
 */
package com.cisco.aci.vcplugin.event;

import com.cisco.aci.vcplugin.event.listener.EventListener;
import com.cisco.aci.vcplugin.event.listener.VCEventListener;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.session.SessionManager;
import com.cisco.aci.vcplugin.swagger.model.EventType;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.swagger.model.VcpEvent;
import com.cisco.aci.vcplugin.task.engine.TaskManager;
import com.cisco.aci.vcplugin.websocket.WsSession;
import com.cisco.aci.vcplugin.websocket.WsSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventManagerImpl extends VcpObserver implements EventManager, Runnable {
    /**
     * Sleep between flushes; every event queued within one interval is published in the same
     * batch.
     */
    private final int BULKING_INTERVAL_MS = 1000;
    private final WsSessionManager _wsSessionManager;
    private final SessionManager _sessionManager;
    private final TaskManager _taskManager;

    /**
     * Guarded by synchronizing on the list itself, because observer callbacks append to it and the
     * processor thread drains it.
     */
    private List<VcpEvent> _queuedEvents;
    private volatile boolean _running;
    private Thread _eventProcessor;
    /**
     * Listeners per username, one per vCenter in the user's session at the time of the first
     * subscription; the list is built once and reused for later subscriptions.
     */
    private Map<String, List<EventListener>> _usersListeners;

    private final VcpLogger log = new VcpLogger();

    public EventManagerImpl(WsSessionManager wssessionManager, TaskManager taskManager, SessionManager sessionManager) {
        _wsSessionManager = wssessionManager;
        _sessionManager = sessionManager;
        _taskManager = taskManager;

        // must exist before observing, since pending notifications are delivered right away
        _queuedEvents = new ArrayList<>();
        _usersListeners = new ConcurrentHashMap<>();

        // From here on, events emitted by either manager arrive in onUpdate.
        observe(_taskManager);
        observe(_wsSessionManager);

        _eventProcessor = new Thread(this);
        _running = true;
        _eventProcessor.start();
        // Turned off after observe, so notifications replayed during observe above still reach
        // super.onUpdate with bubbling on; after this line onUpdate no longer re-notifies.
        disableEventBubbling();
        log.info("Event manager is up");

    }

    /**
     * The processor loop exits after its current sleep. Every running user listener is stopped and
     * all listeners are forgotten, so a later subscription builds fresh ones.
     */
    public void cleanup() {
        _running = false;
        if (_usersListeners.keySet().size() > 0) {
            for (String user : _usersListeners.keySet()) {
                for (EventListener e : _usersListeners.get(user)) {
                    if (e.isRunning()) {
                        e.stop();
                    }
                }
            }
        }
        _usersListeners.clear();
    }

    @Override
    public void onUpdate(com.cisco.aci.vcplugin.event.Observer source, Object data) {
        super.onUpdate(source, data);
        if (data instanceof VcpEvent) {
            VcpEvent e = (VcpEvent) data;
            // Only these four types are batched for clients; PROPERTY_UPDATE and the subscription
            // types are not queued here.
            if (e.getEventType() == EventType.MO_ADD || e.getEventType() == EventType.MO_REMOVE
                    || e.getEventType() == EventType.MO_UPDATE || e.getEventType() == EventType.REFRESH) {
                synchronized (_queuedEvents) {
                    log.info("queuing event of type: " + e.getEventType().toString());
                    _queuedEvents.add(e);
                }
            }
            // Subscription changes count only when a WebSocket session emits them, since its
            // username selects the listener set.
            if (e.getEventType() == EventType.API_SUBSCRIBE && e.getEmitter() instanceof WsSession) {
                log.info("event manager got subscription request for apis " + e.getAffectedApis());
                WsSession s = (WsSession) e.getEmitter();
                addToEventListener(s.getUsername(), e.getAffectedApis());
            }
            if (e.getEventType() == EventType.API_UNSUBSCRIBE && e.getEmitter() instanceof WsSession) {
                log.info("event manager got unsubscription request for apis " + e.getAffectedApis());
                WsSession s = (WsSession) e.getEmitter();
                removeFromEventListener(s.getUsername(), e.getAffectedApis());
            }
        }
    }

    /**
     * On a user's first subscription this builds one listener per session vCenter and subscribes
     * this manager to it. It then increments each listener's count for every API, and addApi
     * starts a listener that is not running. Example: subscribing to [a, a] gives a count of 2, so
     * two unsubscribes of a are needed before the listener stops.
     */
    public void addToEventListener(String username, List<String> apis) {
        if (!_usersListeners.containsKey(username)) {
            List<EventListener> listeners = new ArrayList<>();
            for (Vcenter vc : _sessionManager.getSessionVcenters(username)) {
                VCEventListener vclistener = new VCEventListener(username);
                log.info("intializing listener for vc: " + vc.getGuid());
                // If initHandle fails, the listener is still kept and observed, and its start()
                // runs initHandle again.
                vclistener.initHandle(vc);
                observe(vclistener);
                listeners.add(vclistener);
            }
            _usersListeners.put(username, listeners);
        }

        for (EventListener listener : _usersListeners.get(username)) {
            for (String api : apis) {
                listener.addApi(api);
            }
        }
    }

    /**
     * An unknown user is ignored; the map entry stays even after every count drops to zero, and it
     * is reused by the next subscription.
     */
    public void removeFromEventListener(String username, List<String> apis) {
        if (!_usersListeners.containsKey(username)) {
            return;
        }
        for (EventListener listener : _usersListeners.get(username)) {
            for (String api : apis) {
                listener.removeApi(api);
            }
        }
    }

    @Override
    public void run() {
        log.info("event manager thread is running");
        // _running is checked once per pass, so cleanup takes effect within about one interval.
        while (_running) {
            // The lock is held through publishing and clearing, so an event added by onUpdate
            // cannot land between the two and be cleared unsent.
            synchronized (_queuedEvents) {
                if (_queuedEvents.size() > 0) {
                    processQueuedEvents();
                }
            }
            try {
                Thread.sleep(BULKING_INTERVAL_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        log.info("event manager thread is stopping");
    }

    /**
     * Also synchronized on this object, but the list itself is guarded by its own lock; run
     * already holds that lock, and any other caller needs it too.
     */
    public synchronized void processQueuedEvents() {
        log.info("processing " + _queuedEvents.size() + " queued events");
        // publishEvents receives the live list, which is emptied as soon as the call returns.
        _wsSessionManager.publishEvents(_queuedEvents);
        _queuedEvents.clear();
    }
}
