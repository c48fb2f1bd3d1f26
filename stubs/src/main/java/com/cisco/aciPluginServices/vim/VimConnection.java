// Stand-in for the vCenter connection of the plugin-services library: a session's service content and web-services port.
package com.cisco.aciPluginServices.vim;

import vim25.ServiceContent;
import vim25.VimPortType;

public class VimConnection {

    /** Nothing to set up: the stand-in keeps no static state. */
    public static void initVimService() {
    }

    public ServiceContent getServiceContent() {
        throw new UnsupportedOperationException("not written yet: issue \"vCenter side\"");
    }

    public VimPortType getStub() {
        throw new UnsupportedOperationException("not written yet: issue \"vCenter side\"");
    }
}
