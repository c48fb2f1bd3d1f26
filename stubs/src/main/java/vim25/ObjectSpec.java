// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the object a property filter starts at.
package vim25;

import java.util.ArrayList;
import java.util.List;

public class ObjectSpec {
    protected ManagedObjectReference obj;
    protected Boolean skip;
    protected List<SelectionSpec> selectSet = new ArrayList<>();

    public ManagedObjectReference getObj() { return obj; }
    public void setObj(ManagedObjectReference obj) { this.obj = obj; }
    public Boolean isSkip() { return skip; }
    public void setSkip(Boolean skip) { this.skip = skip; }
    public List<SelectionSpec> getSelectSet() { return selectSet; }
}
