// Stand-in for the plugin-services library: what it keeps of one registered fabric.
package com.cisco.aciPluginServices.core;

public class AciFabricStore {
    private final String _host;

    public AciFabricStore(String host) {
        _host = host;
    }

    public String getHost() {
        return _host;
    }
}
