// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the options of waitForUpdatesEx.
package vim25;

public class WaitOptions {
    protected Integer maxWaitSeconds;

    public Integer getMaxWaitSeconds() { return maxWaitSeconds; }
    public void setMaxWaitSeconds(Integer maxWaitSeconds) { this.maxWaitSeconds = maxWaitSeconds; }
}
