// Stand-in for the vCenter connection of the plugin-services library: a session's service content and web-services port.
package com.cisco.aciPluginServices.vim;

import vim25.ManagedObjectReference;
import vim25.ServiceContent;
import vim25.UserSession;
import vim25.VimPortType;
import vim25.sim.VCenterSim;

public class VimConnection {
    private final VimPortType _port;
    private final ServiceContent _content;
    private final UserSession _session;

    /** Nothing to set up: the stand-in keeps no static state. */
    public static void initVimService() {
    }

    /** Logs in to the vCenter at url (https://host:port/sdk); fails as the vCenter refuses the login. */
    public VimConnection(String url, String user, String password) throws Exception {
        _port = VCenterSim.at(url).newPort();
        ManagedObjectReference si = new ManagedObjectReference();
        si.setType("ServiceInstance");
        si.setValue("ServiceInstance");
        _content = _port.retrieveServiceContent(si);
        _session = _port.login(_content.getSessionManager(), user, password, null);
    }

    public ServiceContent getServiceContent() {
        return _content;
    }

    public VimPortType getStub() {
        return _port;
    }

    /** Whether the session is still open. */
    public boolean isConnected() {
        try {
            return _port.sessionIsActive(_content.getSessionManager(), _session.getKey(), _session.getUserName());
        } catch (Exception e) {
            return false;
        }
    }
}
