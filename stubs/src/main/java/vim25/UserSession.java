// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): a login session.
package vim25;

public class UserSession {
    protected String key;
    protected String userName;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
