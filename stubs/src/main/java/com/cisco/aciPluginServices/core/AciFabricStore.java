// Stand-in for the plugin-services library: what it keeps of one registered fabric.
package com.cisco.aciPluginServices.core;

import com.cisco.apic.ApicHandle;

public class AciFabricStore {
    private final String _host;
    private final ApicHandle _handle;

    public AciFabricStore(String host, ApicHandle handle) {
        _host = host;
        _handle = handle;
    }

    public String getHost() {
        return _host;
    }
}
