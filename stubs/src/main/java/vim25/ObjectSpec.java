// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the object a property filter starts at.
package vim25;

public class ObjectSpec {
    protected ManagedObjectReference obj;
    protected Boolean skip;

    public ManagedObjectReference getObj() { return obj; }
    public void setObj(ManagedObjectReference obj) { this.obj = obj; }
    public Boolean isSkip() { return skip; }
    public void setSkip(Boolean skip) { this.skip = skip; }
}
