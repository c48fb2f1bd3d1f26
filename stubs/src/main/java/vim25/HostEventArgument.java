// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the host an event is about.
package vim25;

public class HostEventArgument {
    protected ManagedObjectReference host;

    public ManagedObjectReference getHost() { return host; }
    public void setHost(ManagedObjectReference host) { this.host = host; }
}
