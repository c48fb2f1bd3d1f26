// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the answer of waitForUpdatesEx.
package vim25;

import java.util.ArrayList;
import java.util.List;

public class UpdateSet {
    protected String version;
    protected List<PropertyFilterUpdate> filterSet = new ArrayList<>();

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public List<PropertyFilterUpdate> getFilterSet() { return filterSet; }
}
