// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the filter of an event collector.
package vim25;

import java.util.ArrayList;
import java.util.List;

public class EventFilterSpec {
    protected EventFilterSpecByEntity entity;
    protected List<String> type = new ArrayList<>();

    public EventFilterSpecByEntity getEntity() { return entity; }
    public void setEntity(EventFilterSpecByEntity entity) { this.entity = entity; }
    public List<String> getType() { return type; }
}
