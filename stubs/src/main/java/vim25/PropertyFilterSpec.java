// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): a property filter.
package vim25;

import java.util.ArrayList;
import java.util.List;

public class PropertyFilterSpec {
    protected List<PropertySpec> propSet = new ArrayList<>();
    protected List<ObjectSpec> objectSet = new ArrayList<>();

    public List<PropertySpec> getPropSet() { return propSet; }
    public List<ObjectSpec> getObjectSet() { return objectSet; }
}
