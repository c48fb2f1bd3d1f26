// Stand-in for the APIC client library (in-memory fabric): a logged-in session with one APIC of the fabric stand-in.
package com.cisco.apic;

import com.cisco.apic.util.ApicMoOperationException;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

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

    private Fabric _fabric;
    private PrivateKey _key;
    private String _certName;
    private boolean _cac;

    /**
     * Password login, or with a certificate set, a login accepted only when the key matches a certificate of the user
     * in the fabric (returns false otherwise).
     */
    public boolean login(String host, String user, String password, boolean noSsl, int port, boolean strictSsl) throws Exception {
        Fabric fabric = Fabric.at(host, port);
        if (fabric == null || noSsl) {
            throw new ConnectException("Connection refused: " + host + ":" + port + (noSsl ? " (HTTP is not served)" : ""));
        }
        String userDn = "uni/userext/user-" + user;
        if (_key != null) {
            List<ManagedObject> certs = fabric.query(null, null, Collections.singletonMap("dn", _cac ? userDn : userDn + "/usercert-" + _certName),
                    null, _cac ? "subtree" : null, "aaaUserCert", null, null, null);
            if (certs.stream().noneMatch(c -> "aaaUserCert".equals(c.getClassName()) && matches(c.getAttribute("data")))) {
                return false;
            }
        } else {
            List<ManagedObject> users = fabric.query(null, null, Collections.singletonMap("dn", userDn), null, null, null, null, null, null);
            if (users.isEmpty() || password == null || !password.equals(users.get(0).getAttribute("pwd"))) {
                throw new ApicMoOperationException("Authentication failed: wrong user name or password");
            }
        }
        _fabric = fabric;
        return true;
    }

    /** True when the certificate in PEM text verifies a signature made with the key. */
    private boolean matches(String pem) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)));
            Signature signature = Signature.getInstance(_key.getAlgorithm().equals("EC") ? "SHA256withECDSA" : "SHA256withRSA");
            byte[] challenge = String.valueOf(System.nanoTime()).getBytes(StandardCharsets.UTF_8);
            signature.initSign(_key);
            signature.update(challenge);
            byte[] signed = signature.sign();
            signature.initVerify(cert.getPublicKey());
            signature.update(challenge);
            return signature.verify(signed);
        } catch (Exception e) {
            return false;
        }
    }

    /** The firmware version of the fabric's controllers; null when unknown or not logged in. */
    public Version getVersion() {
        try {
            List<ManagedObject> firmware = getManagedObjects(null, "firmwareCtrlrRunning", null, null, null, null, null, null, null, null);
            return firmware.isEmpty() ? null : new Version(firmware.get(0).getAttribute("version"));
        } catch (ApicMoOperationException e) {
            return null;
        }
    }

    public List<ManagedObject> getManagedObjects(List<ManagedObject> inMos, String className, Map params,
            String queryTargetFilter, String queryTarget, String targetSubtreeClasses, String rspSubtree,
            String rspSubtreeClass, String rspSubtreeFilter, String rspSubtreeInclude) throws ApicMoOperationException {
        // The rspSubtreeFilter argument is not passed on, so returned children are never filtered
        // by it in this stub, unlike the APIC, which applies an rsp-subtree-filter to the children
        // it returns.
        return fabric().query(inMos, className, params, queryTargetFilter, queryTarget, targetSubtreeClasses, rspSubtree,
                rspSubtreeClass, rspSubtreeInclude);
    }

    /** Creates or merges the posted tree; status "deleted" removes an object's subtree. */
    public void postManagedObject(ManagedObject mo) throws ApicMoOperationException {
        fabric().post(mo, null);
    }

    private Fabric fabric() throws ApicMoOperationException {
        if (_fabric == null) {
            throw new ApicMoOperationException("Not logged in to the APIC");
        }
        return _fabric;
    }

    /** Index 0 is the certificate (public key), index 1 the private key, both PEM. */
    public String[] genCertificate(String name) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, name).build();
        long now = System.currentTimeMillis();
        byte[] cert = new JcaX509v3CertificateBuilder(subject, BigInteger.valueOf(now), new Date(now - 86400000L),
                new Date(now + 3650 * 86400000L), subject, pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())).getEncoded();
        return new String[] {pem("CERTIFICATE", cert), pem("PRIVATE KEY", pair.getPrivate().getEncoded())};
    }

    private static String pem(String type, byte[] der) {
        return "-----BEGIN " + type + "-----\n" + java.util.Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(der)
                + "\n-----END " + type + "-----\n";
    }

    public void setCertificate(String privateKey, String certName, String user) throws Exception {
        Object parsed = new PEMParser(new StringReader(privateKey)).readObject();
        JcaPEMKeyConverter converter = new JcaPEMKeyConverter();
        if (parsed instanceof PEMKeyPair) {
            _key = converter.getKeyPair((PEMKeyPair) parsed).getPrivate();
        } else if (parsed instanceof PrivateKeyInfo) {
            _key = converter.getPrivateKey((PrivateKeyInfo) parsed);
        } else {
            throw new IllegalArgumentException("The private key is not a PEM private key");
        }
        _certName = certName;
        _cac = false;
    }

    /** Loads the first key entry (key and certificate) of a PKCS#12 file. */
    public void setCacAuthFromCertFile(String fileName, String passphrase) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(fileName)) {
            store.load(in, passphrase.toCharArray());
        }
        for (String alias : Collections.list(store.aliases())) {
            if (store.isKeyEntry(alias)) {
                _key = (PrivateKey) store.getKey(alias, passphrase.toCharArray());
                _certName = null;
                _cac = true;
                return;
            }
        }
    }

    public boolean validateCacCertFile() {
        return _cac && _key != null;
    }
}
