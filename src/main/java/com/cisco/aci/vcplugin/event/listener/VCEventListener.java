/*
 * Watches one vCenter for a user by creating an event history collector for chosen event types
 * under the root folder, plus a property filter on its latestPage. It then long-polls the property
 * collector with waitForUpdatesEx on the base class thread. initHandle connects, builds these
 * objects and marks the listener initialized; start always runs it again, and a polling failure
 * clears the initialized flag and stops the thread. Events in the first update after
 * initialization are only recorded. Later host-related events become MO_UPDATE events carrying a
 * freshly fetched host and three host API paths, sent to observers such as the event manager.
 */
package com.cisco.aci.vcplugin.event.listener;

import com.cisco.aci.vcplugin.handles.ApiSpecUtil;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.model.EsxHost;
import com.cisco.aci.vcplugin.swagger.model.EventType;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vim25.ArrayOfEvent;
import vim25.Event;
import vim25.EventFilterSpec;
import vim25.EventFilterSpecByEntity;
import vim25.EventFilterSpecRecursionOption;
import vim25.HostEventArgument;
import vim25.ManagedObjectReference;
import vim25.ObjectSpec;
import vim25.ObjectUpdate;
import vim25.PropertyChange;
import vim25.PropertyFilterSpec;
import vim25.PropertyFilterUpdate;
import vim25.PropertySpec;
import vim25.ServiceContent;
import vim25.TaskEvent;
import vim25.UpdateSet;
import vim25.WaitOptions;

public class VCEventListener extends EventListener {

    private volatile VcpLogger log = new VcpLogger();

    /**
     * Replaced on every initHandle, so the object references below always belong to the latest
     * connection.
     */
    private volatile VCenterSdk _handle;
    private volatile Vcenter _vcInfo;

    private volatile ManagedObjectReference _rootFolder;
    private volatile ServiceContent _serviceContent;
    private volatile ManagedObjectReference _eventManager;
    private volatile ManagedObjectReference _eventHistoryCollector;
    private volatile ManagedObjectReference _propFilter;
    private volatile ManagedObjectReference _propColl;
    /**
     * Empty until the first update is handled, and again after each initHandle. With an empty version, waitForUpdatesEx returns the
     * current state, whose events are only recorded, not emitted.
     */
    private volatile String _updateVersion = "";

    /**
     * Type names given to the history collector's filter.
     */
    private volatile String[] MONITORED_EVENTS = {"VmPoweredOffEvent",
            "VmPoweredOnEvent",
            "VmSuspendedEvent",
            "VmRenamedEvent",

            "EnteredMaintenanceModeEvent",
            "EnteringMaintenanceModeEvent",
            "ExitMaintenanceModeEvent",
            "HostAddedEvent",
            "HostRemovedEvent",
            "MoveHostInto_Task",

            "TaskEvent"};

    /**
     * Keys already handled. initHandle does not reset it, so a key seen before a reconnect is
     * never emitted again.
     */
    private volatile List<Integer> _seenEvents = new ArrayList<>();

    public VCEventListener(String username) {
        super(username);
    }

    /**
     * Order matters: the collector needs the event manager and root folder, and the filter spec
     * needs the collector. On success the update version is reset, so the first poll only records
     * the current page. The thread is started through the base start when APIs are subscribed,
     * because this class's start would initialize again. On failure _initialized keeps its
     * previous value and a running thread is stopped.
     */
    public synchronized void initHandle(Vcenter vcInfo) {
        _vcInfo = vcInfo;
        log.info("vcInfo used for init:" + _vcInfo.getGuid());
        try {
            _handle = new VCenterSdk(_username, _vcInfo);
            _handle.connectVIM();

            _serviceContent = _handle.getVim().getServiceContent();
            _eventManager = _serviceContent.getEventManager();
            _rootFolder = _serviceContent.getRootFolder();

            _eventHistoryCollector = createEventHistoryCollector(MONITORED_EVENTS);


            PropertyFilterSpec eventFilterSpec = createEventFilterSpec();

            _propColl = _serviceContent.getPropertyCollector();
            // With partialUpdates false, each change reports the whole latestPage value.
            _propFilter = _handle.getVim().getStub().createFilter(_propColl, eventFilterSpec, false);

            _updateVersion = "";
            _initialized = true;
            if (_apis.size() > 0 && !isRunning()) {
                super.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
            log.info("failed to verify handle, not starting/stopping the event listener: " + e.getMessage());
            if (isRunning()) {
                stop();
            }
        }
    }

    /**
     * Each start reads the vCenter afresh, on the session open now, so a listener made before the
     * vCenter login starts once the user has logged in.
     */
    @Override
    public void start() {
        // Reached from addApi whenever the listener is not running; the thread starts only if the
        // connection succeeds and APIs are subscribed.
        initHandle(_vcInfo);
    }

    private synchronized ManagedObjectReference createEventHistoryCollector(String[] events) throws Exception {
        // Collect events of the child entities of the root folder,
        // such as datacenters and the objects below them
        EventFilterSpecByEntity entitySpec = new EventFilterSpecByEntity();
        entitySpec.setEntity(_rootFolder);
        entitySpec.setRecursion(EventFilterSpecRecursionOption.CHILDREN);

        EventFilterSpec eventFilter = new EventFilterSpec();
        eventFilter.setEntity(entitySpec);
        for (String event : events) {
            eventFilter.getType().add(event);
        }
        // Created on the server through the event manager; the property filter built next watches
        // this collector's latestPage.
        return _handle.getVim().getStub().createCollectorForEvents(_eventManager, eventFilter);
    }

    private synchronized PropertyFilterSpec createEventFilterSpec() {
        // Create a PropertySpec. This is how you specify that
        // you want to retrieve latestPage of the event history collector
        // that we have created.
        PropertySpec propSpec = new PropertySpec();
        propSpec.setAll(new Boolean(false));
        propSpec.getPathSet().add("latestPage");
        // The type must be the collector's own managed object type for latestPage to be resolved
        // on it.
        propSpec.setType(_eventHistoryCollector.getType());

        // Creates an ObjectSpec, which specifies what to "search" for
        // the property collection filter.
        ObjectSpec objSpec = new ObjectSpec();
        objSpec.setObj(_eventHistoryCollector); // A managed object ref.
        // With skip false, the collector object itself is included in the results.
        objSpec.setSkip(new Boolean(false));

        PropertyFilterSpec spec = new PropertyFilterSpec();
        spec.getPropSet().add(propSpec);
        spec.getObjectSet().add(objSpec);

        return spec;
    }

    /**
     * Synchronized with initHandle, so a poll and a reinitialization never interleave; a poll can
     * hold the lock for up to one wait period.
     */
    @Override
    public synchronized void doEventProcessing() {
        try {
            WaitOptions opts = new WaitOptions();
            // maxWaitSeconds is in seconds: one call blocks for up to THREAD_SLEEP ms when nothing
            // changes. stop() takes effect only after the call returns.
            opts.setMaxWaitSeconds(THREAD_SLEEP / 1000);

            UpdateSet update = _handle.getVim().getStub().waitForUpdatesEx(_propColl, _updateVersion, opts);
            // The version advances only when a filter set is present; otherwise the same version
            // is polled again.
            if (update != null) {
                if (update.getFilterSet() != null) {
                    handleUpdate(update);
                    // Set after handleUpdate, so during the first update handleChanges still sees
                    // the empty version and records events without emitting them.
                    _updateVersion = update.getVersion();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a lost connection, leaves the listener uninitialized, so
            // the next start() runs initHandle again.
            _initialized = false;
            log.error("An exeception occurred during event processing, stopping the thread. Error:" + e.getMessage());
            stop();
        }
    }

    /**
     * Passes the change set of every object update in every filter update on to handleChanges.
     */
    void handleUpdate(UpdateSet update) {
        List<PropertyFilterUpdate> pfus = update.getFilterSet();
        for (int pfui = 0; pfui < pfus.size(); pfui++) {
            // ObjectSet = array of ObjectUpdate
            List<ObjectUpdate> objectUpdates = pfus.get(pfui).getObjectSet();
            // we iterate here because we might have multiple events of type ObjectUpdate
            for (ObjectUpdate objectUpdate : objectUpdates) {
                List<PropertyChange> pc = objectUpdate.getChangeSet();
                handleChanges(pc);
            }
        }
    }

    void handleChanges(List<PropertyChange> changes) {
        if (changes != null) {
            for (int pci = 0; pci < changes.size(); pci++) {
                // property name
                changes.get(pci).getName();
                // current Value
                Object value = changes.get(pci).getVal();
                // change operation
                changes.get(pci).getOp();
                if (value != null) {
                    // latestPage arrives as the whole page, so an event can appear on several
                    // polls, and the seen-key check limits each key to one emission. Example:
                    // after initialization page [10, 11] is recorded silently; a later page [10,
                    // 11, 12] emits only 12.
                    if (value instanceof ArrayOfEvent) {
                        ArrayOfEvent aoe = (ArrayOfEvent) value;
                        List<Event> evts = aoe.getEvent();
                        if (evts != null) {
                            for (int evtID = 0; evtID < evts.size(); evtID++) {
                                Event anEvent = evts.get(evtID);
                                if (!_seenEvents.contains(anEvent.getKey())) {
                                    _seenEvents.add(anEvent.getKey());
                                    if (!"".equals(_updateVersion)) {
                                        onEvent(anEvent);
                                    }
                                }
                            }
                        }
                    } else if (value instanceof Event) {
                        Event anEvent = (Event) value;
                        if (!_seenEvents.contains(anEvent.getKey())) {
                            _seenEvents.add(anEvent.getKey());
                            if (!"".equals(_updateVersion)) {
                                onEvent(anEvent);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the affected object from the event's host argument, or else from a TaskEvent's task
     * entity. Only HostSystem objects produce an event; other events are only logged.
     */
    void onEvent(Event e) {

        logEvent(e);

        ManagedObjectReference mor = null;

        HostEventArgument hostE = e.getHost();
        if (hostE != null) {
            mor = hostE.getHost();
        } else if (e instanceof TaskEvent) {
            TaskEvent te = (TaskEvent) e;
            mor = te.getInfo().getEntity();
        }

        if (mor != null && "HostSystem".equals(mor.getType())) {
            try {
                // Reloads the host by its MO id to send current data and look up its datacenter.
                // Any failure, such as an empty result, is printed and no event is sent.
                EsxHost host = _handle.getEsxHosts(ApiSpecUtil.moIdSpec(mor.getValue())).get(0);
                String dcOid = _handle.getHostDatacenter(host.getOid());
                // Example: vCenter guid g, datacenter d and host h give
                // /vcenter/g/compute/hosts?datacenter=d&include=ave,
                // /vcenter/g/compute/hosts?datacenter=d and /vcenter/g/compute/hosts/h.
                String[] apis = {
                        "/vcenter/" + _vcInfo.getGuid() + "/compute/hosts?datacenter=" + dcOid + "&include=ave",
                        "/vcenter/" + _vcInfo.getGuid() + "/compute/hosts?datacenter=" + dcOid,
                        "/vcenter/" + _vcInfo.getGuid() + "/compute/hosts/" + host.getOid()
                };
                // Null MO types become "*" in newEvent, while the affected APIs stay these three
                // because apis is not null.
                newEvent(EventType.MO_UPDATE, apis, null, host);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * The whole event is serialized with Gson for the log entry.
     */
    private void logEvent(Event e) {
        log.info("\n----------\n Event ID: " + e.getKey() + "\n Event: " + e.getClass().getName()
                + "\n FullFormattedMessage: " + e.getFullFormattedMessage()
                + "\n ToString: " + new Gson().toJson(e)
                + "\n----------\n");
    }


}
