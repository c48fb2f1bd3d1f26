/*
 * Static plugin settings: the version string, the path of the jar holding this class, a custom
 * attribute name, and the common tenant DN prefix.
 */
package com.cisco.aci.vcplugin;

public class Constants {
    public static String PLUGIN_VERSION               = "1.0.4";

    public static String JAR_PATH                     = Constants.class.getProtectionDomain().getCodeSource().getLocation().getPath();

    public static String CUSTOMATTR_NAME              = "ACI_IFC_EPG_NAME";

   	// Built in tenant
	public static String commonTenantDn               = String.format("uni/tn-%s/", "common");
}
