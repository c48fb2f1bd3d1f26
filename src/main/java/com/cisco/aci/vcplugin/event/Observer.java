/*
 * A two-way observer contract: each object subscribes to others, keeps its own subscribers, and
 * receives updates through onUpdate.
 */
package com.cisco.aci.vcplugin.event;

public interface Observer {
    void observe(Observer o);

    void stopObserving(Observer o);

    void addObserver(Observer o);

    void removeObserver(Observer o);

    void onUpdate(Observer source, Object data);

    void notifyObservers(Object data);
}
