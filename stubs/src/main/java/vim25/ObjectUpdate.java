// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the updates of one object.
package vim25;

import java.util.ArrayList;
import java.util.List;

public class ObjectUpdate {
    protected List<PropertyChange> changeSet = new ArrayList<>();

    public List<PropertyChange> getChangeSet() { return changeSet; }
}
