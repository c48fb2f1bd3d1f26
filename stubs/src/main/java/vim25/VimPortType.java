// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the web-services port of a vCenter.
package vim25;

import java.util.List;

public interface VimPortType {
    ServiceContent retrieveServiceContent(ManagedObjectReference _this) throws Exception;
    UserSession login(ManagedObjectReference _this, String userName, String password, String locale) throws Exception;
    boolean sessionIsActive(ManagedObjectReference _this, String sessionID, String userName) throws Exception;
    ManagedObjectReference createContainerView(ManagedObjectReference _this, ManagedObjectReference container, List<String> type, boolean recursive) throws Exception;
    void destroyView(ManagedObjectReference _this) throws Exception;
    List<ObjectContent> retrieveProperties(ManagedObjectReference _this, List<PropertyFilterSpec> specSet) throws Exception;
    ManagedObjectReference createFilter(ManagedObjectReference _this, PropertyFilterSpec spec, boolean partialUpdates) throws Exception;
    ManagedObjectReference createCollectorForEvents(ManagedObjectReference _this, EventFilterSpec filter) throws Exception;
    UpdateSet waitForUpdatesEx(ManagedObjectReference _this, String version, WaitOptions options) throws Exception;
    TaskInfo createTask(ManagedObjectReference _this, ManagedObjectReference obj, String taskTypeId, String initiatedBy, boolean cancelable) throws Exception;
    /**
     * Takes only the state; the vSphere setTaskState also takes a result and a fault.
     */
    void setTaskState(ManagedObjectReference _this, TaskInfoState state) throws Exception;
    void updateProgress(ManagedObjectReference _this, int percentDone) throws Exception;
    ManagedObjectReference destroyTask(ManagedObjectReference _this) throws Exception;
    /**
     * Takes only the timeout; the vSphere call also takes evacuatePoweredOffVms and a maintenance
     * spec.
     */
    ManagedObjectReference enterMaintenanceModeTask(ManagedObjectReference _this, int timeout) throws Exception;
}
