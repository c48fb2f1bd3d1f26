// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): a list of managed object references.
package vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfManagedObjectReference {
    protected List<ManagedObjectReference> managedObjectReference = new ArrayList<>();

    public List<ManagedObjectReference> getManagedObjectReference() { return managedObjectReference; }
}
