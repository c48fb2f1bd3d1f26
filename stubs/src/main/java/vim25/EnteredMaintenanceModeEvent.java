// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the event of a host that entered maintenance mode.
package vim25;

public class EnteredMaintenanceModeEvent extends Event {
}
