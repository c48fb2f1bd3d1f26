/*
 * Exercises the plugin's vCenter REST endpoints through TestHost's HTTP helpers: the login task,
 * datacenters, hosts and their filters, one host by oid, content-library items and port groups
 * common to several hosts. Before every test, loggedIn runs the login task with PASSWORD and
 * requires COMPLETED, so each test starts with a vCenter session for TestHost.USER. The host tests
 * go through hosts(), which keys a host listing by name, and oid(), which resolves a name to the
 * oid that the filters and the single-host path take. The one test that changes the simulator's
 * password puts it back in a finally block, so the next test's login still completes.
 */
package com.cisco.aci.vcplugin.api;

import static com.cisco.aci.vcplugin.api.TestHost.USER;
import static com.cisco.aci.vcplugin.api.TestHost.get;
import static com.cisco.aci.vcplugin.api.TestHost.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import vim25.sim.VCenterSim;

/** vCenter login, inventory, content library and port groups, against src/test/resources/vcenter-seed.json. */
public class VcenterInventoryTest {
    /**
     * The vCenter id in every path of this class; the datacenters listing reports it back as each
     * entry's vcId.
     */
    private static final String VC = "5c2f3e1a-8d4b-4e6f-9a7c-1b2d3e4f5a60";
    /**
     * Must equal the simulator's password for USER: loggedIn requires a completed login with it,
     * and refusedCachedLoginClearsTheSessions restores it.
     */
    private static final String PASSWORD = "Tester-pass1";

    /**
     * Posts the password, takes the task id from the reply and waits for that task, returning the
     * task's final JSON. A wrong or empty password does not throw here; it comes back as a task
     * with a status and a message to assert on.
     */
    private static JsonNode login(String password) throws Exception {
        return TestHost.awaitTask(post("/aaa/vcenter/login", Map.of("password", password)).json().get("id").asText());
    }

    @Before
    public void loggedIn() throws Exception {
        assertEquals("COMPLETED", login(PASSWORD).get("status").asText());
    }

    /**
     * Collects each element's "name", or with a field, the "name" of the object nested under that
     * field. Every caller here passes null. An element without the property makes get return null,
     * so asText throws NullPointerException.
     */
    private static List<String> names(JsonNode list, String field) {
        List<String> names = new ArrayList<>();
        list.forEach(n -> names.add(field == null ? n.get("name").asText() : n.get(field).get("name").asText()));
        return names;
    }

    /**
     * The query is appended as is, so it must be empty or start with "?". A second host with the
     * same name would replace the first in the map.
     */
    private static Map<String, JsonNode> hosts(String query) throws Exception {
        Map<String, JsonNode> hosts = new HashMap<>();
        get("/vcenter/" + VC + "/compute/hosts" + query).json().forEach(h -> hosts.put(h.get("name").asText(), h));
        return hosts;
    }

    /**
     * Runs an unfiltered listing on every call; an unknown host name gives a null map entry and so
     * a NullPointerException.
     */
    private static String oid(String host) throws Exception {
        return hosts("").get(host).get("oid").asText();
    }

    @Test
    public void loginKeepsAHandleAndRefusesWrongOrEmptyPasswords() throws Exception {
        // The boolean answer tells whether the user holds a vCenter handle, which loggedIn has
        // just created.
        assertTrue(get("/aaa/vcenter").json().asBoolean());
        JsonNode wrong = login("wrong");
        assertEquals("FAILED", wrong.get("status").asText());
        assertTrue(wrong.get("message").asText().contains("incorrect user name or password"));
        assertEquals("The password can't be empty", login("").get("message").asText());
    }

    @Test
    public void refusedCachedLoginClearsTheSessions() throws Exception {
        // The simulator at the same host and port as the sdk URL checked below.
        VCenterSim vc = VCenterSim.at("vcenter1.example:443");
        vc.setPassword(USER, "changed");
        try {
            TestHost.Reply reply = get("/vcenter/" + VC + "/compute/hosts");
            assertEquals(500, reply.status());
            assertTrue(reply.json().get("message").asText().contains("incorrect user name or password"));
            assertNull(new VCenterSdk(USER, new Vcenter().url("https://vcenter1.example:443/sdk")).getVim());
            assertFalse(get("/aaa/vcenter").json().asBoolean());
        } finally {
            vc.setPassword(USER, PASSWORD);
        }
    }

    @Test
    public void datacenters() throws Exception {
        JsonNode dcs = get("/vcenters/" + VC + "/datacenters").json();
        assertEquals(List.of("dc1", "dc2"), names(dcs, null));
        assertEquals(VC, dcs.get(0).get("vcId").asText());
        // A count query is answered 501 here, as on the host listing.
        assertEquals(501, get("/vcenters/" + VC + "/datacenters?count=true").status());
    }

    @Test
    public void hostsWithTheirStateClusterAndSwitches() throws Exception {
        Map<String, JsonNode> hosts = hosts("");
        // The four seeded hosts; esx1 and esx3 below show a clustered, running host and a
        // standalone, disconnected one.
        assertEquals(4, hosts.size());
        JsonNode esx1 = hosts.get("esx1.example");
        assertEquals("cluster1", esx1.get("cluster").get("name").asText());
        assertFalse(esx1.get("isStandalone").asBoolean());
        assertEquals("6.7.0", esx1.get("version").asText());
        assertEquals("connected", esx1.get("connectionState").asText());
        assertEquals("poweredOn", esx1.get("powerState").asText());
        assertEquals(List.of("demo-dvs"), names(esx1.get("dvs"), null));
        assertEquals(List.of("demo-dvs"), names(esx1.get("domains"), null));
        // Without include=datastore the field is present as JSON null rather than absent.
        assertTrue(esx1.get("datastores").isNull());
        JsonNode esx3 = hosts.get("esx3.example");
        assertTrue(esx3.get("isStandalone").asBoolean());
        assertTrue(esx3.get("inMaintenance").asBoolean());
        assertEquals("disconnected", esx3.get("connectionState").asText());
        assertEquals("poweredOff", esx3.get("powerState").asText());
    }

    @Test
    public void hostFilters() throws Exception {
        // Takes the second entry as dc2, which relies on the dc1, dc2 order that the datacenters
        // test asserts.
        String dc2 = get("/vcenters/" + VC + "/datacenters").json().get(1).get("oid").asText();
        assertEquals(List.of("esx4.example"), List.copyOf(hosts("?datacenter=" + dc2).keySet()));
        assertEquals(List.of("esx3.example"), List.copyOf(hosts("?ids=" + oid("esx3.example")).keySet()));
        // The demo-dvs filter keeps two hosts, esx1 and esx2 as the include query below shows,
        // while other-dvs keeps only esx2, so esx2 is on both switches.
        assertEquals(2, hosts("?domain=demo-dvs").size());
        assertEquals(List.of("esx2.example"), List.copyOf(hosts("?domain=other-dvs").keySet()));
        // include takes a comma-separated list. The AVE of esx2 is named
        // ave-demo-dvs-esx2.example, from the domain and host names; esx1 has none, so its ave is
        // null.
        Map<String, JsonNode> included = hosts("?domain=demo-dvs&include=ave,datastore");
        assertEquals(List.of("ds-shared", "ds-local1"), names(included.get("esx1.example").get("datastores"), null));
        assertTrue(included.get("esx1.example").get("ave").isNull());
        assertEquals("ave-demo-dvs-esx2.example", included.get("esx2.example").get("ave").get("name").asText());
        // Asking for ave without a domain filter is rejected with 400.
        assertEquals(400, get("/vcenter/" + VC + "/compute/hosts?include=ave").status());
        assertEquals(501, get("/vcenter/" + VC + "/compute/hosts?count=true").status());
    }

    @Test
    public void oneHostByOid() throws Exception {
        // The single-host path takes the oid and the same include list, and here the AVE resolves
        // without a domain parameter.
        JsonNode esx2 = get("/vcenters/" + VC + "/compute/hosts/" + oid("esx2.example") + "?include=ave,datastore").json();
        assertEquals("esx2.example", esx2.get("name").asText());
        assertEquals("ave-demo-dvs-esx2.example", esx2.get("ave").get("name").asText());
        assertEquals(List.of("ds-shared"), names(esx2.get("datastores"), null));
        // An oid that no host has gives 404.
        assertEquals(404, get("/vcenters/" + VC + "/compute/hosts/host-999").status());
    }

    @Test
    public void contentLibraryItems() throws Exception {
        // Items of the ave list carry itemName and libraryName; the vpod list is read through its
        // name property.
        JsonNode ave = get("/vcenters/" + VC + "/content-library/ave").json();
        assertEquals(1, ave.size());
        assertEquals("aci-ave-2.1", ave.get(0).get("itemName").asText());
        assertEquals("images", ave.get(0).get("libraryName").asText());
        JsonNode vpod = get("/vcenters/" + VC + "/content-library/vpod").json();
        assertEquals(List.of("aci-vpod-5.2"), names(vpod, null));
    }

    @Test
    public void commonPortGroups() throws Exception {
        // hosts is a comma-joined list of oids. The answer holds the port groups found on every
        // listed host: esx1 and esx2 share three, and adding esx3 at the end leaves only VM
        // Network.
        String pg = "/vcenters/" + VC + "/networking/common-pg?hosts=" + oid("esx1.example") + "," + oid("esx2.example");
        JsonNode pgs = get(pg).json();
        assertEquals(List.of("VM Network", "demo|app1|db", "demo|app1|web"), names(pgs, null));
        assertFalse(pgs.get(0).get("distributed").asBoolean());
        assertTrue(pgs.get(2).get("distributed").asBoolean());
        assertEquals("demo-dvs", pgs.get(2).get("dvs").get("name").asText());
        // prop-value matches inside the name: demo keeps both demo|app1 groups, and web, at the
        // end of a name, counts one.
        assertEquals(List.of("demo|app1|db", "demo|app1|web"), names(get(pg + "&prop-value=demo").json(), null));
        // Pages are counted from zero: with two per page, page 0 holds the first two of the three
        // groups and page 1 holds only demo|app1|web.
        assertEquals(List.of("demo|app1|web"), names(get(pg + "&page=1&page-size=2").json(), null));
        // With count=true the answer is an object whose value is the total after filtering: 3
        // unfiltered, 1 for web.
        assertEquals(3, get(pg + "&count=true").json().get("value").asInt());
        assertEquals(1, get(pg + "&count=true&prop-value=web").json().get("value").asInt());
        assertEquals(List.of("VM Network"), names(get(pg + "," + oid("esx3.example")).json(), null));
    }
}
