// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the updates of one property filter.
package vim25;

import java.util.ArrayList;
import java.util.List;

public class PropertyFilterUpdate {
    protected List<ObjectUpdate> objectSet = new ArrayList<>();

    public List<ObjectUpdate> getObjectSet() { return objectSet; }
}
