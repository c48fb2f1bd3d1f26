// Stand-in for the AVE/vPod deployment tool: deploys and removes AVE and vPod VMs in the vCenter.
package com.cisco.aciPluginServices.acivtool;

public class AciVTool {
    private static final String TODO = "not written yet: issue \"AVE and vPod\"";

    /** The stand-in needs neither the settings folder nor the jar: there is no binary to unpack. */
    public AciVTool(String settingsFolder, String jarPath, String version) {
    }

    public void setCredentialAuth(String vcHost, String username, String password) throws Exception {
        throw new UnsupportedOperationException(TODO);
    }

    public void AveNew(String host, String domain, String mgmtPortgroup, String infraVlan, String itemName,
            String apicVersion, String adminPassword, String libraryName, String datastore, String arg10,
            String arg11, String arg12, String arg13, String arg14, Boolean vpodMode, String podId) throws Exception {
        throw new UnsupportedOperationException(TODO);
    }

    public void AveRemove(String host, String domain, Boolean enterMaintenance) throws Exception {
        throw new UnsupportedOperationException(TODO);
    }

    public void VPodNew(String host, String mgmtPortgroup, String infraPortgroup, String passphraseKey, String passphrase,
            String itemName, String podId, String libraryName, String datastore, String spineSerial, String leafSerial,
            String spineId, String leafId) throws Exception {
        throw new UnsupportedOperationException(TODO);
    }

    public void VPodRemove(String podId, String host) throws Exception {
        throw new UnsupportedOperationException(TODO);
    }
}
