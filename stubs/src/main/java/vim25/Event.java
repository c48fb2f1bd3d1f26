// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): a vCenter event.
package vim25;

public class Event {
    protected int key;
    protected HostEventArgument host;
    protected String fullFormattedMessage;

    public int getKey() { return key; }
    public void setKey(int key) { this.key = key; }
    public HostEventArgument getHost() { return host; }
    public void setHost(HostEventArgument host) { this.host = host; }
    public String getFullFormattedMessage() { return fullFormattedMessage; }
    public void setFullFormattedMessage(String fullFormattedMessage) { this.fullFormattedMessage = fullFormattedMessage; }
}
