// Stand-in for the plugin-services library: resolves model object URIs.
package com.cisco.aciPluginServices.dataAdapter;

public class ModelObjectUriResolver {
}
