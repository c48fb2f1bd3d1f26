/*
 * Base implementation of the two-way observer. Each instance records what it observes and who
 * observes it, and forwards every update it receives to its own subscribers unless bubbling is
 * off. Notifications sent while there are no subscribers are held, replayed to the first observer
 * that registers, and then dropped. Events are built with a random id, the current time, a deep
 * copy of any data object and the emitting class name, and this object is stamped as emitter
 * before notification.
 */
package com.cisco.aci.vcplugin.event;

import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.model.EventType;
import com.cisco.aci.vcplugin.swagger.model.ModelObject;
import com.cisco.aci.vcplugin.swagger.model.VcpEvent;
import com.google.gson.Gson;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.SerializationUtils;

public class VcpObserver implements Observer, Serializable {

    /**
     * A single "*" entry stands for every API or MO type when an event names none.
     */
    private static final List<String> ALL_APIS = Collections.unmodifiableList(Arrays.asList("*"));
    private static final List<String> ALL_MO_TYPES = Collections.unmodifiableList(Arrays.asList("*"));

    /**
     * Filled only while there are no subscribers, and flushed to the first subscriber added.
     */
    private transient List<Object> _pendingNotifications = new ArrayList<>();
    private transient List<Observer> _subscriptions = new ArrayList<>();
    private transient List<Observer> _subscribers = new ArrayList<>();
    private transient boolean _bubbleEvents = true;
    private transient VcpLogger log = new VcpLogger();

    @Override
    public void onUpdate(Observer source, Object data) {
        if (_bubbleEvents) {
            notifyObservers(data);
        }
    }

    /**
     * Registers on both sides. Because of that, o's pending notifications can reach this object's
     * onUpdate before observe returns.
     */
    @Override
    public void observe(Observer o) {
        _subscriptions.add(o);
        o.addObserver(this);
    }

    @Override
    public void stopObserving(Observer o) {
        _subscriptions.remove(o);
        o.removeObserver(this);
    }

    /**
     * Only the first observer added while notifications are pending receives them; the list is
     * cleared, so later observers never see them.
     */
    @Override
    public void addObserver(Observer o) {
        _subscribers.add(o);
        if (_pendingNotifications.size() > 0) {
            for (Object data : _pendingNotifications) {
                o.onUpdate(this, data);
            }
            _pendingNotifications.clear();
        }
    }

    @Override
    public void removeObserver(Observer o) {
        _subscribers.remove(o);
    }

    @Override
    public void notifyObservers(Object data) {
        if (_subscribers.size() > 0) {
            for (Observer o : _subscribers) {
                o.onUpdate(this, data);
            }
        } else {
            _pendingNotifications.add(data);
        }
    }

    /**
     * Returns the same instance it was given, now stamped with this object as emitter, so
     * receivers such as the event manager can tell who sent it.
     */
    public final VcpEvent newEvent(VcpEvent e) {
        log.info("triggering event:" + e.getEventType().toString() + ", apis=" + e.getAffectedApis() + ", affectedMos=" + e.getAffectedMoTypes());
        e.setEmitter(this);
        notifyObservers(e);
        return e;
    }

    /**
     * The null MO types are widened by newEvent to "*" for both MO types and APIs.
     */
    public final VcpEvent dispatchRefreshAllEvent() {
        return dispatchRefreshEvent(null);
    }

    public final VcpEvent dispatchRefreshEvent(List<String> affectedMoTypes) {
        return newEvent(EventType.REFRESH, null, affectedMoTypes, null);
    }

    /**
     * Example: apis null with affectedMoTypes ["host"] gives MO types [host] and leaves the
     * affected APIs unset. When both are null, each gets ["*"]. The data object is deep-copied, so
     * later changes by the caller do not alter the event.
     */
    public final VcpEvent newEvent(EventType type, String[] apis, List<String> affectedMoTypes, ModelObject data) {
        VcpEvent event = new VcpEvent()
                .id(UUID.randomUUID().toString())
                .date(new Timestamp(System.currentTimeMillis()).getTime())
                .eventType(type)
                .data(data == null ? null : deepClone(data))
                .affectedMoTypes(affectedMoTypes == null ? ALL_MO_TYPES : affectedMoTypes)
                .source(this.getClass().getName());
        if (apis != null)
            event.setAffectedApis(Arrays.asList(apis));
        else if (affectedMoTypes == null)
            event.setAffectedApis(ALL_APIS);
        return newEvent(event);
    }

    protected void disableEventBubbling() {
        _bubbleEvents = false;
    }

    /**
     * Copies the object by serializing and deserializing it.
     */
    public Object deepClone(Serializable object) {
        return SerializationUtils.clone(object);
    }

    protected String toJSON(Object o) {
        return new Gson().toJson(o);
    }

}
