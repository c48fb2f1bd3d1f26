// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the retrieved properties of one object.
package vim25;

import java.util.ArrayList;
import java.util.List;

public class ObjectContent {
    protected ManagedObjectReference obj;
    protected List<DynamicProperty> propSet = new ArrayList<>();

    public ManagedObjectReference getObj() { return obj; }
    public void setObj(ManagedObjectReference obj) { this.obj = obj; }
    public List<DynamicProperty> getPropSet() { return propSet; }
}
