// Stand-in for the plugin-services library: its vSphere API handle.
package com.cisco.aciPluginServices.vsphereapi;

public class VSphereApi {
}
