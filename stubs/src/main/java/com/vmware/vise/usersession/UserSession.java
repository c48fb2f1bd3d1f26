// Stand-in for the vSphere Client host: the logged-in user's session.
package com.vmware.vise.usersession;

public class UserSession {
    public String userName;
    public String clientId;
    public ServerInfo[] serversInfo;
}
