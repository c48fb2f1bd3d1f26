package com.cisco.aci.vcplugin.api;

import static com.cisco.aci.vcplugin.api.TestHost.awaitTask;
import static com.cisco.aci.vcplugin.api.TestHost.get;
import static com.cisco.aci.vcplugin.api.TestHost.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.aci.vcplugin.storage.PersistentSettings;
import com.cisco.aci.vcplugin.swagger.model.StoredApicSettings;
import com.cisco.apic.ApicHandle;
import com.cisco.apic.ManagedObject;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Fabric registration, certificates, unregistration and permissions. */
public class ApicFabricTest {
    /**
     * Id of the sdk-main fabric, set once before any test runs and unregistered after the last
     * one.
     */
    private static String id;

    /**
     * Takes the first field named pwd anywhere in the seed file's JSON tree. If there is none,
     * findValue returns null and this throws a NullPointerException.
     */
    static String password() throws Exception {
        return TestHost.JSON.readTree(new File("src/test/resources/apic-seed.json")).findValue("pwd").asText();
    }

    /**
     * Copies the immutable Map.of into a HashMap so callers can replace the password or add
     * fields, as the failure test does.
     */
    static Map<String, Object> login(String name, String url) throws Exception {
        return new HashMap<>(Map.of("url", url, "username", "admin", "password", password(), "fabricName", name));
    }

    static JsonNode register(Object settings) throws Exception {
        return awaitTask(post("/aaa/login", settings).json().get("id").asText());
    }

    /**
     * Fails, with the whole task JSON as the message, unless registration completed. Otherwise it
     * returns the id of the first entity in the task.
     */
    static String registered(Object settings) throws Exception {
        JsonNode task = register(settings);
        assertEquals(task.toString(), "COMPLETED", task.get("status").asText());
        return task.get("entities").get(0).get("id").asText();
    }

    /**
     * Posts an empty body to the logout path. The resulting task reports FAILED when the id is no
     * longer registered.
     */
    static JsonNode unregister(String fabricId) throws Exception {
        return awaitTask(post("/aaa/" + fabricId + "/logout", null).json().get("id").asText());
    }

    /** The stand-in fabric at host:443, as its admin. */
    static ApicHandle admin(String host) throws Exception {
        // TestHost.base() runs before this direct ApicHandle login, which talks to the fabric
        // without going through the plugin so tests can post or read objects themselves.
        TestHost.base();
        ApicHandle handle = new ApicHandle();
        handle.login(host, "admin", password(), false, 443, false);
        return handle;
    }

    /**
     * Reads the varargs as name, value pairs, so mo("aaaUserCert", "dn", d, "name", n) sets dn and
     * name. An odd count throws ArrayIndexOutOfBoundsException on the last name.
     */
    static ManagedObject mo(String cls, String... attributes) {
        ManagedObject mo = new ManagedObject(cls);
        for (int i = 0; i < attributes.length; i += 2) {
            mo.setAttribute(attributes[i], attributes[i + 1]);
        }
        return mo;
    }

    /** A generated certificate pair, held by the fabric at localhost for admin. */
    static JsonNode certificate(String name) throws Exception {
        // The generated JSON holds publicKey and privateKey text. Only the public key is posted to
        // the localhost fabric, as a certificate of user admin, so the plugin can then validate or
        // register with the pair as admin.
        TestHost.Reply generated = get("/aaa/cert/generate?name=" + name);
        assertEquals(201, generated.status());
        admin("localhost").postManagedObject(mo("aaaUserCert", "dn", "uni/userext/user-admin/usercert-" + name, "name", name,
                "data", generated.json().get("publicKey").asText()));
        return generated.json();
    }

    @BeforeClass
    public static void registerFabric() throws Exception {
        // Registered before any test runs because registrationFailsWithTheReason expects the name
        // sdk-main to be taken already.
        id = registered(login("sdk-main", "https://apic1.example"));
    }

    @AfterClass
    public static void unregisterFabric() throws Exception {
        unregister(id);
    }

    @Test
    public void registeredFabricIsListedReadAndRefreshed() throws Exception {
        JsonNode fabric = get("/fabrics/" + id).json();
        assertEquals("sdk-main", fabric.get("name").asText());
        assertEquals("https://apic1.example", fabric.get("url").asText());
        assertEquals("4.2(7f)", fabric.get("version").asText());
        // Checks that the list holds this exact JSON text, so every field returned for the single
        // fabric must also appear in the list form.
        assertTrue(get("/fabrics").json().toString().contains(fabric.toString()));
        JsonNode refreshed = get("/fabrics/" + id + "/refresh").json();
        assertEquals("4.2(7f)", refreshed.get("version").asText());
        assertEquals(3, refreshed.get("apics").size());
        JsonNode apics = get("/fabrics/" + id + "/apics").json();
        assertEquals("apic1", apics.get(0).get("name").asText());
        assertEquals("apic2.example", apics.get(1).get("address").asText());
        JsonNode stored = get("/storage/apicsettings").json();
        assertEquals("apic1.example", stored.get(0).get("hostname").asText());
        assertFalse(stored.toString().contains(password()));
    }

    @Test
    public void registrationFailsWithTheReason() throws Exception {
        Map<String, Object> wrong = login("sdk-wrong", "https://apic1.example");
        wrong.put("password", "wrong");
        // Each failing registration still yields a task whose message carries the reason. The
        // checks cover a bad password, a plain HTTP URL, an unreachable host and a duplicate name.
        assertTrue(register(wrong).get("message").asText().contains("wrong user name or password"));
        assertEquals("HTTP usage is not supported", register(login("sdk-http", "http://apic1.example")).get("message").asText());
        assertTrue(register(login("sdk-unserved", "https://apic9.example")).get("message").asText().contains("Connection refused"));
        assertTrue(register(login("sdk-main", "https://localhost")).get("message").asText().contains("Fabric with name sdk-main is already registered"));
        String local = registered(login("sdk-local", "https://localhost"));
        JsonNode again = register(login("sdk-local2", "https://localhost:443"));
        assertEquals("FAILED", again.get("status").asText());
        assertTrue(again.get("message").asText().contains("Fabric with URL https://localhost:443 is already registered"));
        unregister(local);
    }

    @Test
    public void unregisterRemovesFabricAndSettings() throws Exception {
        String local = registered(login("sdk-gone", "https://localhost"));
        assertTrue(get("/storage/apicsettings").json().findValuesAsText("hostname").contains("localhost"));
        assertEquals("COMPLETED", unregister(local).get("status").asText());
        assertEquals(404, get("/fabrics/" + local).status());
        assertFalse(get("/storage/apicsettings").json().findValuesAsText("hostname").contains("localhost"));
        // Logging out the same id a second time gives a FAILED task, and every fabric-scoped path
        // answers 404 once the id is gone.
        assertEquals("FAILED", unregister(local).get("status").asText());
        assertEquals(404, get("/fabrics/unknown/refresh").status());
        assertEquals(404, get("/aaa/" + local + "/permissions").status());
        assertEquals(404, get("/fabrics/" + local + "/domains/d1/epgs?count=true").status());
        assertEquals(404, get("/fabrics/" + local + "/tenants/common/apps").status());
        assertEquals(404, TestHost.call("DELETE", "/fabrics/" + local + "/vpods/1/vms", null).status());
    }

    @Test
    public void storedSettingsOfTwoApicUsersOnOneHostAreReloaded() throws Exception {
        // Two users on the same hostname, stored under different fabric ids, must both survive a
        // reload by a fresh PersistentSettings instance.
        PersistentSettings written = new PersistentSettings("sdk-reload");
        written.saveHostSettings("f1", new StoredApicSettings().hostname("apic1.example").username("admin"));
        written.saveHostSettings("f2", new StoredApicSettings().hostname("apic1.example").username("operator"));
        assertEquals(2, new PersistentSettings("sdk-reload").getApicSettings().size());
        // Removes the settings file this test wrote under the sdk-reload prefix.
        Files.delete(Paths.get(PersistentSettings.getSettingsFileFolder(), "sdk-reload-apicsettings.json"));
    }

    @Test
    public void permissionsAreTheUsersRoles() throws Exception {
        // The roles object maps each role name to a privilege.
        assertEquals("writePriv", get("/aaa/" + id + "/permissions").json().get("roles").get("admin").asText());
    }

    @Test
    public void certificateIsGeneratedAndValidated() throws Exception {
        JsonNode cert = certificate("sdk-valid");
        assertEquals("SELF_SIGNED", cert.get("type").asText());
        assertTrue(cert.get("privateKey").asText().contains("PRIVATE KEY"));
        Map<String, Object> settings = new HashMap<>(Map.of("url", "https://localhost", "username", "admin", "certificate", cert));
        TestHost.Reply valid = post("/aaa/cert/validate", settings);
        assertEquals(200, valid.status());
        assertTrue(valid.json().asBoolean());
        // Three cases must each be refused with 400: a freshly generated pair never posted to the
        // fabric, a pair without its private key, and no certificate at all.
        settings.put("certificate", get("/aaa/cert/generate?name=sdk-unknown").json());
        assertEquals(400, post("/aaa/cert/validate", settings).status());
        ((ObjectNode) cert).remove("privateKey");
        settings.put("certificate", cert);
        assertEquals(400, post("/aaa/cert/validate", settings).status());
        settings.remove("certificate");
        assertEquals(400, post("/aaa/cert/validate", settings).status());
    }

    @Test
    public void selfSignedCertificateRegistersAndIsStoredEncrypted() throws Exception {
        ObjectNode cert = ((ObjectNode) certificate("sdk-self")).put("passphrase", "secret");
        Map<String, Object> settings = new HashMap<>(Map.of("url", "https://localhost", "username", "admin", "fabricName", "sdk-self", "certificate", cert));
        String fabricId = registered(settings);
        ObjectNode stored = null;
        // Keeps the certificate of the last stored entry on localhost. If there is none, stored
        // stays null and the next assertion throws.
        for (JsonNode s : get("/storage/apicsettings").json()) {
            if (s.get("hostname").asText().equals("localhost")) {
                stored = (ObjectNode) s.get("certificate");
            }
        }
        assertTrue(stored.get("salt").isTextual());
        // A salt, plus a private key that differs from the one sent, shows the key is not stored
        // as given.
        assertNotEquals(cert.get("privateKey"), stored.get("privateKey"));
        unregister(fabricId);
        // Registers again with the stored certificate plus the passphrase, showing that the stored
        // form can be used again.
        settings.put("certificate", stored.put("passphrase", "secret"));
        unregister(registered(settings));
    }

    @Test
    public void caCertificateFileRegisters() throws Exception {
        JsonNode cert = certificate("sdk-ca");
        // Strips the BEGIN and END lines. The MIME decoder skips the line breaks left in the
        // base64 body, which yields PKCS#8 DER bytes.
        byte[] der = Base64.getMimeDecoder().decode(cert.get("privateKey").asText().replaceAll("-----[A-Z ]+-----", ""));
        Certificate x509 = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert.get("publicKey").asText().getBytes()));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        // Builds a PKCS12 store with one RSA key entry under alias admin, protected by the same
        // passphrase later sent to the plugin.
        store.setKeyEntry("admin", KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der)), "secret".toCharArray(), new Certificate[] {x509});
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        store.store(file, "secret".toCharArray());
        // Sent with type CA_SIGNED and the keystore bytes, so registration must take the key from
        // the file rather than from PEM text.
        Map<String, Object> ca = Map.of("type", "CA_SIGNED", "name", "sdk-ca", "passphrase", "secret", "file", file.toByteArray());
        unregister(registered(Map.of("url", "https://localhost", "username", "admin", "fabricName", "sdk-ca", "certificate", ca)));
    }
}
