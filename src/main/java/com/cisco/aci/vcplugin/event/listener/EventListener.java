/*
 * Base class for per-user listeners that poll on their own thread while at least one API is
 * subscribed. Subscriptions are reference-counted per API string: adding an API while not running
 * starts the thread, and removing the last one stops it. The thread repeatedly calls the
 * subclass's doEventProcessing and sleeps THREAD_SLEEP milliseconds. It exits once stop clears the
 * running flag or the thread reference no longer points to it.
 */
package com.cisco.aci.vcplugin.event.listener;

import com.cisco.aci.vcplugin.event.VcpObserver;
import com.cisco.aci.vcplugin.log.VcpLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class EventListener extends VcpObserver implements Runnable {

    protected int THREAD_SLEEP = 1000;
    protected String _username;
    /**
     * Maps each API path to the number of subscriptions still holding it.
     */
    protected Map<String, Integer> _apis;
    protected volatile Thread _listenerThread;
    protected volatile boolean _running;
    protected boolean _initialized = false;

    private VcpLogger log = new VcpLogger();

    public EventListener(String username) {
        _username = username;
        _apis = new ConcurrentHashMap<>();
    }

    public void start() {
        if (!_initialized) {
            log.info("not starting since not yet initialized");
            return;
        }
        log.info("starting listener thread");
        _running = true;
        _listenerThread = new Thread(this);
        _listenerThread.start();
    }

    /**
     * Does not interrupt or join the thread; the loop sees the cleared flag only after its current
     * processing call and sleep.
     */
    public void stop() {
        _running = false;
        _listenerThread = null;
        log.info("stopping listener thread");
    }

    /**
     * Example: adding "/a" twice stores a count of 2. start may refuse while the listener is
     * uninitialized, so a later addApi tries again.
     */
    public void addApi(String api) {
        Integer currentCount = _apis.containsKey(api) ? _apis.get(api) : Integer.valueOf(0);
        currentCount++;
        _apis.put(api, currentCount);
        if (_apis.keySet().size() > 0 && !_running) {
            start();
        }
    }

    /**
     * "*" drops every API by one instead of one API. Removing an API that is not held returns
     * early, leaving the counts untouched and skipping the stop check.
     */
    public void removeApi(String api) {
        if ("*".equals(api)) {
            removeAllApis();
        } else {
            Integer currentCount = _apis.containsKey(api) ? _apis.get(api) : Integer.valueOf(0);
            currentCount--;
            if (currentCount < 0) {
                return;
            } else if (currentCount == 0) {
                _apis.remove(api);
            } else {
                _apis.put(api, currentCount);
            }
        }
        if (_apis.keySet().size() == 0 && _running) {
            stop();
        }
    }

    /**
     * Keys are gathered first and removed afterwards. This method never stops the thread itself;
     * removeApi does that.
     */
    public void removeAllApis() {
        List<String> toDelete = new ArrayList<>();
        for (String url : _apis.keySet()) {
            Integer currentCount = _apis.get(url);
            currentCount--;
            if (currentCount == 0) {
                toDelete.add(url);
            } else {
                _apis.put(url, currentCount);
            }
        }
        for (String url : toDelete) {
            _apis.remove(url);
        }
    }

    public abstract void doEventProcessing();

    @Override
    public void run() {
        log.info("event listener started for " + _username);
        // The identity check lets the thread of an earlier start exit even after a restart has set
        // _running back to true.
        while (_running && _listenerThread == Thread.currentThread()) {
            doEventProcessing();
            try {
                Thread.sleep(THREAD_SLEEP);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        log.info("event listener stopped for " + _username);
    }

    public boolean isRunning() {
        return _running;
    }
}
