// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the web-services port of a vCenter.
package vim25;

public interface VimPortType {
    ManagedObjectReference createFilter(ManagedObjectReference _this, PropertyFilterSpec spec, boolean partialUpdates) throws Exception;
    ManagedObjectReference createCollectorForEvents(ManagedObjectReference _this, EventFilterSpec filter) throws Exception;
    UpdateSet waitForUpdatesEx(ManagedObjectReference _this, String version, WaitOptions options) throws Exception;
}
