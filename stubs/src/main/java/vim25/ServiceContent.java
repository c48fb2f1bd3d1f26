// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the root objects of a vCenter.
package vim25;

/**
 * Holds only six root references; the vSphere ServiceContent also has about, setting,
 * userDirectory and further managers.
 */
public class ServiceContent {
    protected ManagedObjectReference rootFolder;
    protected ManagedObjectReference propertyCollector;
    protected ManagedObjectReference eventManager;
    protected ManagedObjectReference sessionManager;
    protected ManagedObjectReference viewManager;
    protected ManagedObjectReference taskManager;

    public ManagedObjectReference getRootFolder() { return rootFolder; }
    public void setRootFolder(ManagedObjectReference rootFolder) { this.rootFolder = rootFolder; }
    public ManagedObjectReference getPropertyCollector() { return propertyCollector; }
    public void setPropertyCollector(ManagedObjectReference propertyCollector) { this.propertyCollector = propertyCollector; }
    public ManagedObjectReference getEventManager() { return eventManager; }
    public void setEventManager(ManagedObjectReference eventManager) { this.eventManager = eventManager; }
    public ManagedObjectReference getSessionManager() { return sessionManager; }
    public void setSessionManager(ManagedObjectReference sessionManager) { this.sessionManager = sessionManager; }
    public ManagedObjectReference getViewManager() { return viewManager; }
    public void setViewManager(ManagedObjectReference viewManager) { this.viewManager = viewManager; }
    public ManagedObjectReference getTaskManager() { return taskManager; }
    public void setTaskManager(ManagedObjectReference taskManager) { this.taskManager = taskManager; }
}
