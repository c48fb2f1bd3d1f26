// Stand-in for the APIC client library (in-memory fabric): a logged-in session with one APIC of the fabric stand-in.
package com.cisco.apic;

import com.cisco.apic.util.ApicMoOperationException;

import java.util.List;
import java.util.Map;

public class ApicHandle {

    public static class Version {
        private final String _version;

        public Version(String version) {
            _version = version;
        }

        public String getVersion() {
            return _version;
        }
    }

    public boolean login(String host, String user, String password, boolean noSsl, int port, boolean strictSsl) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public Version getVersion() {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<ManagedObject> getManagedObjects(List<ManagedObject> inMos, String className, Map params,
            String queryTargetFilter, String queryTarget, String targetSubtreeClasses, String rspSubtree,
            String rspSubtreeClass, String rspSubtreeFilter, String rspSubtreeInclude) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    /** Index 0 is the certificate (public key), index 1 the private key, both PEM. */
    public String[] genCertificate(String name) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void setCertificate(String privateKey, String certName, String user) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void setCacAuthFromCertFile(String fileName, String passphrase) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public boolean validateCacCertFile() {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }
}
