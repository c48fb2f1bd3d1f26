// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): one retrieved property.
package vim25;

public class DynamicProperty {
    protected String name;
    protected Object val;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Object getVal() { return val; }
    public void setVal(Object val) { this.val = val; }
}
