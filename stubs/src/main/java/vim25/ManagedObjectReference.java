// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): a managed object reference.
package vim25;

public class ManagedObjectReference {
    protected String type;
    protected String value;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
