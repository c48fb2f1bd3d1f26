// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the properties a filter reads of one type.
package vim25;

import java.util.ArrayList;
import java.util.List;

public class PropertySpec {
    protected String type;
    protected Boolean all;
    protected List<String> pathSet = new ArrayList<>();

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Boolean isAll() { return all; }
    public void setAll(Boolean all) { this.all = all; }
    public List<String> getPathSet() { return pathSet; }
}
