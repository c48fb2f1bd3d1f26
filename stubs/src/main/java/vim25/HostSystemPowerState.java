// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the power state of a host.
package vim25;

public enum HostSystemPowerState {
    POWERED_ON("poweredOn"),
    POWERED_OFF("poweredOff");

    private final String value;

    HostSystemPowerState(String v) { value = v; }

    public String value() { return value; }

    public static HostSystemPowerState fromValue(String v) {
        for (HostSystemPowerState c : values()) {
            if (c.value.equals(v)) { return c; }
        }
        throw new IllegalArgumentException(v);
    }
}
