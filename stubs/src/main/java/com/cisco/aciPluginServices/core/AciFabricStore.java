// Stand-in for the plugin-services library: what it keeps of one registered fabric.
package com.cisco.aciPluginServices.core;

public class AciFabricStore {
}
