// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): one changed property.
package vim25;

public class PropertyChange {
    protected String name;
    protected PropertyChangeOp op;
    protected Object val;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public PropertyChangeOp getOp() { return op; }
    public void setOp(PropertyChangeOp op) { this.op = op; }
    public Object getVal() { return val; }
    public void setVal(Object val) { this.val = val; }
}
