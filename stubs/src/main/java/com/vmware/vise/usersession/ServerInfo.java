// Stand-in for the vSphere Client host: one vCenter of the session.
package com.vmware.vise.usersession;

public class ServerInfo {
    public String name;
    public String serviceGuid;
    public String serviceUrl;
    public String version;
    public String sessionCookie;
}
