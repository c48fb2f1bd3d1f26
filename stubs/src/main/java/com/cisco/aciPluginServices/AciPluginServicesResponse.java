// Stand-in for the plugin-services library: the answer of its calls.
package com.cisco.aciPluginServices;

public class AciPluginServicesResponse {
    public String errorMessage;
    public String warningMessage;
    public Object data;
}
