// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): a list of events.
package vim25;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfEvent {
    protected List<Event> event = new ArrayList<>();

    public List<Event> getEvent() { return event; }
}
