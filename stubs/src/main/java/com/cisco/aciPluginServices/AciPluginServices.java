// Stand-in for the plugin-services library: its entry point.
package com.cisco.aciPluginServices;

public interface AciPluginServices {
    AciPluginServicesResponse atLeastOneFabricInThePlugin();

    AciPluginServicesResponse registerNewApic(String user, String password, String host);
}
