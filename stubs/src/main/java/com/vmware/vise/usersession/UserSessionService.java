// Stand-in for the vSphere Client host: the session service it hands to plugins.
package com.vmware.vise.usersession;

public interface UserSessionService {
    UserSession getUserSession();

    void ping();
}
