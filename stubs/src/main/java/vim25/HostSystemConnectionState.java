// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the connection state of a host.
package vim25;

public enum HostSystemConnectionState {
    CONNECTED("connected"),
    DISCONNECTED("disconnected");

    private final String value;

    HostSystemConnectionState(String v) { value = v; }

    public String value() { return value; }

    public static HostSystemConnectionState fromValue(String v) {
        for (HostSystemConnectionState c : values()) {
            if (c.value.equals(v)) { return c; }
        }
        throw new IllegalArgumentException(v);
    }
}
