// Stand-in for the vSphere web-services port: one client connection to a VCenterSim, with its session, container views and property filters.
package vim25.sim;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import vim25.ArrayOfEvent;
import vim25.DynamicProperty;
import vim25.Event;
import vim25.EventFilterSpec;
import vim25.ManagedObjectReference;
import vim25.ObjectContent;
import vim25.ObjectSpec;
import vim25.ObjectUpdate;
import vim25.PropertyChange;
import vim25.PropertyChangeOp;
import vim25.PropertyFilterSpec;
import vim25.PropertyFilterUpdate;
import vim25.PropertySpec;
import vim25.SelectionSpec;
import vim25.ServiceContent;
import vim25.TaskEvent;
import vim25.TaskInfo;
import vim25.TaskInfoState;
import vim25.TraversalSpec;
import vim25.UpdateSet;
import vim25.UserSession;
import vim25.VimPortType;
import vim25.WaitOptions;

class SimPort implements VimPortType {
    private record View(String container, List<String> types, boolean recursive) {
    }

    private final VCenterSim _vc;
    private final AtomicInteger _next = new AtomicInteger();
    private final Map<String, View> _views = new ConcurrentHashMap<>();
    private final Map<String, EventFilterSpec> _collectors = new ConcurrentHashMap<>();
    /** The event collectors whose latestPage a property filter watches. */
    private final List<String> _watched = new CopyOnWriteArrayList<>();
    private volatile String _session;

    SimPort(VCenterSim vc) {
        _vc = vc;
    }

    private String newId(String kind) {
        return "session[" + _session + "]" + kind + "-" + _next.incrementAndGet();
    }

    @Override
    public ServiceContent retrieveServiceContent(ManagedObjectReference _this) {
        // Only the root folder and the five manager references set here are filled; a vCenter's
        // ServiceContent also carries about, searchIndex and its other managers, which stay null
        // in this stub.
        ServiceContent sc = new ServiceContent();
        sc.setRootFolder(_vc.root.mor());
        sc.setPropertyCollector(VCenterSim.mor("PropertyCollector", "propertyCollector"));
        sc.setEventManager(VCenterSim.mor("EventManager", "EventManager"));
        sc.setSessionManager(VCenterSim.mor("SessionManager", "SessionManager"));
        sc.setViewManager(VCenterSim.mor("ViewManager", "ViewManager"));
        sc.setTaskManager(VCenterSim.mor("TaskManager", "TaskManager"));
        return sc;
    }

    @Override
    public UserSession login(ManagedObjectReference _this, String userName, String password, String locale) throws Exception {
        _session = _vc.login(userName, password);
        UserSession session = new UserSession();
        session.setKey(_session);
        session.setUserName(userName);
        return session;
    }

    @Override
    public boolean sessionIsActive(ManagedObjectReference _this, String sessionID, String userName) throws Exception {
        _vc.check(_session);
        return userName.equals(_vc.user(sessionID));
    }

    @Override
    public ManagedObjectReference createContainerView(ManagedObjectReference _this, ManagedObjectReference container,
            List<String> type, boolean recursive) throws Exception {
        _vc.check(_session);
        _vc.members(container.getValue(), type, recursive);
        String id = newId("view");
        _views.put(id, new View(container.getValue(), type, recursive));
        return VCenterSim.mor("ContainerView", id);
    }

    @Override
    public void destroyView(ManagedObjectReference _this) {
        // No session is checked and an unknown view id is ignored; vSphere refuses calls outside
        // an authenticated session and fails on a view that no longer exists.
        _views.remove(_this.getValue());
    }

    /** The objects of each spec (its objects, and a view's members through a traversal along "view") with the properties asked for their type. */
    @Override
    public List<ObjectContent> retrieveProperties(ManagedObjectReference _this, List<PropertyFilterSpec> specSet) throws Exception {
        _vc.check(_session);
        List<ObjectContent> result = new ArrayList<>();
        synchronized (_vc) {
            for (PropertyFilterSpec spec : specSet) {
                for (ObjectSpec os : spec.getObjectSet()) {
                    List<VCenterSim.Mo> objects = new ArrayList<>();
                    if (!Boolean.TRUE.equals(os.isSkip()) && _vc.mos.containsKey(os.getObj().getValue())) {
                        objects.add(_vc.mos.get(os.getObj().getValue()));
                    }
                    View view = _views.get(os.getObj().getValue());
                    for (SelectionSpec s : os.getSelectSet()) {
                        // Only a traversal along "view" that starts at a container view is
                        // followed; nested selection specs and every other path are ignored,
                        // unlike the full traversal of vSphere's property collector.
                        if (view != null && s instanceof TraversalSpec t && "view".equals(t.getPath())) {
                            objects.addAll(_vc.members(view.container(), view.types(), view.recursive()));
                        }
                    }
                    for (VCenterSim.Mo mo : objects) {
                        for (PropertySpec ps : spec.getPropSet()) {
                            // The spec's type must equal the object's type exactly; vSphere also
                            // matches subtypes, so in a vCenter a spec for ManagedEntity would
                            // cover VirtualMachine objects too.
                            if (ps.getType().equals(mo.type)) {
                                ObjectContent oc = new ObjectContent();
                                oc.setObj(mo.mor());
                                mo.props.forEach((name, val) -> {
                                    if (Boolean.TRUE.equals(ps.isAll()) || ps.getPathSet().contains(name)) {
                                        DynamicProperty p = new DynamicProperty();
                                        p.setName(name);
                                        p.setVal(val);
                                        oc.getPropSet().add(p);
                                    }
                                });
                                result.add(oc);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /** Watches the latestPage of the event collectors among the spec's objects. */
    @Override
    public ManagedObjectReference createFilter(ManagedObjectReference _this, PropertyFilterSpec spec, boolean partialUpdates) throws Exception {
        _vc.check(_session);
        // Only event collectors among the objects are watched; the propSet, every other object and
        // partialUpdates are ignored, so no other property change is ever reported through
        // waitForUpdatesEx.
        for (ObjectSpec os : spec.getObjectSet()) {
            if (_collectors.containsKey(os.getObj().getValue())) {
                _watched.add(os.getObj().getValue());
            }
        }
        return VCenterSim.mor("PropertyFilter", newId("filter"));
    }

    @Override
    public ManagedObjectReference createCollectorForEvents(ManagedObjectReference _this, EventFilterSpec filter) throws Exception {
        _vc.check(_session);
        String id = newId("collector");
        _collectors.put(id, filter);
        return VCenterSim.mor("EventHistoryCollector", id);
    }

    /**
     * With an empty version, answers every watched latestPage at once. Otherwise answers the pages
     * that gained an event after that version as soon as one is logged, or null after
     * maxWaitSeconds. The version is the number of events logged.
     */
    @Override
    public UpdateSet waitForUpdatesEx(ManagedObjectReference _this, String version, WaitOptions options) throws Exception {
        _vc.check(_session);
        int since = version == null || version.isEmpty() ? -1 : Integer.parseInt(version);
        Integer max = options == null ? null : options.getMaxWaitSeconds();
        long end = max == null ? Long.MAX_VALUE : System.currentTimeMillis() + 1000L * max;
        synchronized (_vc) {
            while (true) {
                UpdateSet set = new UpdateSet();
                for (String collector : _watched) {
                    List<Event> page = _vc.latestPage(_collectors.get(collector));
                    if (since < 0 || !page.isEmpty() && page.get(page.size() - 1).getKey() > since) {
                        ArrayOfEvent events = new ArrayOfEvent();
                        events.getEvent().addAll(page);
                        PropertyChange change = new PropertyChange();
                        change.setName("latestPage");
                        change.setOp(PropertyChangeOp.ASSIGN);
                        change.setVal(events);
                        // The update names neither its object nor its kind, and the filter update
                        // names no filter; vSphere fills obj, kind and filter in these.
                        ObjectUpdate update = new ObjectUpdate();
                        update.getChangeSet().add(change);
                        PropertyFilterUpdate filterUpdate = new PropertyFilterUpdate();
                        filterUpdate.getObjectSet().add(update);
                        set.getFilterSet().add(filterUpdate);
                    }
                }
                if (since < 0 || !set.getFilterSet().isEmpty()) {
                    set.setVersion(String.valueOf(_vc.events.size()));
                    return set;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                _vc.wait(left);
            }
        }
    }

    /** Opens a queued task on obj and logs its event. */
    @Override
    public TaskInfo createTask(ManagedObjectReference _this, ManagedObjectReference obj, String taskTypeId, String initiatedBy,
            boolean cancelable) throws Exception {
        _vc.check(_session);
        TaskInfo info = _vc.newTask(obj, taskTypeId, TaskInfoState.QUEUED);
        TaskEvent e = new TaskEvent();
        e.setInfo(info);
        e.setFullFormattedMessage("Task " + taskTypeId + " initiated by " + initiatedBy);
        _vc.log(e);
        return info;
    }

    @Override
    public void setTaskState(ManagedObjectReference _this, TaskInfoState state) throws Exception {
        _vc.check(_session);
        info(_this).setState(state);
    }

    @Override
    public void updateProgress(ManagedObjectReference _this, int percentDone) throws Exception {
        _vc.check(_session);
        info(_this).setProgress(percentDone);
    }

    private TaskInfo info(ManagedObjectReference task) {
        synchronized (_vc) {
            return (TaskInfo) _vc.mos.get(task.getValue()).props.get("info");
        }
    }

    /** Removes the VM at once; answers its finished task. */
    @Override
    public ManagedObjectReference destroyTask(ManagedObjectReference _this) throws Exception {
        _vc.check(_session);
        synchronized (_vc) {
            // There is no power-state check and no task event: vSphere fails Destroy_Task on a
            // powered-on VM, while here any object's id is dropped from the inventory and its
            // children stay.
            TaskInfo info = _vc.newTask(_this, "VirtualMachine.destroy", TaskInfoState.SUCCESS);
            _vc.mos.remove(_this.getValue());
            return info.getTask();
        }
    }

    /** Puts the host in maintenance mode at once; answers its finished task. */
    @Override
    public ManagedObjectReference enterMaintenanceModeTask(ManagedObjectReference _this, int timeout) throws Exception {
        _vc.check(_session);
        // The timeout is ignored and nothing waits for the host's VMs to be moved or powered off;
        // the task is created already finished.
        TaskInfo info = _vc.newTask(_this, "HostSystem.enterMaintenanceMode", TaskInfoState.SUCCESS);
        _vc.setMaintenance(_this.getValue(), true);
        return info.getTask();
    }
}
