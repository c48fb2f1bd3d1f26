package com.cisco.aci.vcplugin.api;

import static com.cisco.aci.vcplugin.api.ApicFabricTest.admin;
import static com.cisco.aci.vcplugin.api.ApicFabricTest.login;
import static com.cisco.aci.vcplugin.api.ApicFabricTest.mo;
import static com.cisco.aci.vcplugin.api.ApicFabricTest.registered;
import static com.cisco.aci.vcplugin.api.ApicFabricTest.unregister;
import static com.cisco.aci.vcplugin.api.TestHost.awaitTask;
import static com.cisco.aci.vcplugin.api.TestHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.apic.ApicHandle;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Tenant policy, faults, health, domains and endpoints of a fabric registered at apic1.example. */
public class ApicTenantPolicyTest {
    /**
     * Holds "/fabrics/" plus the registered id, for example "/fabrics/abc", so the helpers can
     * append sub-paths.
     */
    private static String fabricPath;

    @BeforeClass
    public static void registerFabric() throws Exception {
        fabricPath = "/fabrics/" + registered(login("sdk-policy", "https://apic1.example"));
    }

    @AfterClass
    public static void unregisterFabric() throws Exception {
        // "/fabrics/" is nine characters, so substring(9) gives the bare id, for example "abc"
        // from "/fabrics/abc".
        unregister(fabricPath.substring(9));
    }

    private static JsonNode get(String path) throws Exception {
        TestHost.Reply reply = TestHost.get(fabricPath + path);
        // Uses the whole reply as the failure message, so a wrong status shows what the server
        // sent.
        assertEquals(reply.toString(), 200, reply.status());
        return reply.json();
    }

    /** Runs the change and answers the ended task. */
    private static JsonNode run(String method, String path, Object body) throws Exception {
        // Returns any status as it is, so tests can inspect a FAILED task; done adds the COMPLETED
        // check.
        return awaitTask(call(method, fabricPath + path, body).json().get("id").asText());
    }

    private static void done(String method, String path, Object body) throws Exception {
        assertEquals("COMPLETED", run(method, path, body).get("status").asText());
    }

    /**
     * A reference to another object by type and name, as the link fields expect; for example, the
     * Bd that a new Epg points to.
     */
    private static Map<String, Object> named(String moType, String name) {
        return Map.of("moType", moType, "name", name);
    }

    /**
     * Joins each element's name in the server's order, so the assertions also check ordering. An
     * empty list gives an empty string.
     */
    private static String names(JsonNode list) {
        List<String> names = new ArrayList<>();
        list.forEach(mo -> names.add(mo.get("name").asText()));
        return String.join(",", names);
    }

    /**
     * Picks ? or & so the count flag joins any existing query; for example,
     * "/tenants?prop-value=emo" becomes "/tenants?prop-value=emo&count=true". It then reads the
     * number from value.
     */
    private static int count(String path) throws Exception {
        return get(path + (path.contains("?") ? "&" : "?") + "count=true").get("value").asInt();
    }

    @Test
    public void policyObjectsAreCreatedListedAndDeleted() throws Exception {
        // Builds a whole tenant from the top down: an App, a Vrf, a Bd bound to that Vrf, a
        // Filter, two Epg objects and a Contract linking them. Each create is checked for
        // COMPLETED before the next one refers to it.
        String t = "/tenants/sdk-t";
        done("POST", t, Map.of("moType", "Tenant", "descr", "made by test"));
        assertEquals("made by test", get("/tenants?prop-value=sdk-t").get(0).get("descr").asText());
        done("POST", t + "/app/a1", Map.of("moType", "App"));
        done("POST", t + "/vrf/v1", Map.of("moType", "Vrf", "pcEnfPref", "unenforced"));
        done("POST", t + "/bd/b1", Map.of("moType", "Bd", "vrf", named("Vrf", "v1"), "subnetList", List.of(Map.of("moType", "Subnet", "ip", "10.9.9.1/24"))));
        done("POST", t + "/filter/f1", Map.of("moType", "Filter", "entries", List.of(Map.of("moType", "Entry", "name", "https", "etherT", "ip",
                "prot", "tcp", "destFromPort", "443", "destToPort", "443"))));
        // e1 uses Bd b1 with an ip uSegCriterion and the demo-dvs domain. e2 uses the shared
        // default Bd and no domains, so both shapes get read back.
        done("POST", t + "/app/a1/epg/e1", Map.of("moType", "Epg", "bd", named("Bd", "b1"), "useSharedBd", false, "isIntraIsolated", true,
                "uSegCriterion", Map.of("type", "ip", "value", "10.9.9.5"), "epgDomainSettings", List.of(Map.of("vmmDomain", named("VmmDomain", "demo-dvs")))));
        done("POST", t + "/app/a1/epg/e2", Map.of("moType", "Epg", "bd", named("Bd", "default"), "useSharedBd", true, "isIntraIsolated", false, "epgDomainSettings", List.of()));
        Map<String, Object> app = named("App", "a1");
        done("POST", t + "/contract/c1", Map.of("moType", "Contract", "filters", List.of(named("Filter", "f1")), "isBidirectional", false,
                "consumers", List.of(Map.of("moType", "Epg", "name", "e1", "parentApp", app)), "providers", List.of(Map.of("moType", "Epg", "name", "e2", "parentApp", app))));

        assertEquals("a1", names(get(t + "/apps")));
        assertEquals("unenforced", get(t + "/vrfs").get(0).get("pcEnfPref").asText());
        JsonNode bd = get(t + "/bds").get(0);
        assertEquals("10.9.9.1/24", bd.get("subnetList").get(0).get("ip").asText());
        assertEquals("v1", bd.get("vrf").get("name").asText());
        assertEquals("443", get(t + "/filters").get(0).get("entries").get(0).get("destFromPort").asText());
        JsonNode epgs = get(t + "/epgs");
        assertEquals("b1", epgs.get(0).get("bd").get("name").asText());
        assertEquals("demo-dvs", epgs.get(0).get("domainList").get(0).get("name").asText());
        assertEquals("a1", epgs.get(0).get("parentApp").get("name").asText());
        assertTrue(epgs.get(0).get("isIntraIsolated").asBoolean());
        assertEquals("default", epgs.get(1).get("bd").get("name").asText());
        JsonNode contract = get(t + "/contracts").get(0);
        assertEquals("f1", contract.get("filters").get(0).get("name").asText());
        assertEquals(false, contract.get("isBidirectional").asBoolean());
        // Besides the API reads, a direct ApicHandle session confirms the objects written under
        // the tenant's DN tree.
        ApicHandle apic = admin("apic1.example");
        String epg = "uni/tn-sdk-t/ap-a1/epg-";
        // For consumers the expected text is "e1,a1,sdk-t,uni/tn-sdk-t/ap-a1/epg-e1": the name,
        // app, tenant and DN of the single linked Epg.
        for (String[] side : new String[][] {{"consumers", "e1"}, {"providers", "e2"}}) {
            JsonNode e = contract.get(side[0]);
            assertEquals(side[0], 1, e.size());
            assertEquals(side[1] + ",a1,sdk-t," + epg + side[1], String.join(",", e.get(0).get("name").asText(),
                    e.get(0).get("parentApp").get("name").asText(), e.get(0).get("parentTenant").get("name").asText(), e.get(0).get("dn").asText()));
        }
        // The ip criterion lands as child ipattr-0 of e1's crtrn. The contract relations are
        // rscons-c1 under e1 and rsprov-c1 under e2.
        assertEquals("10.9.9.5", apic.getManagedObjects(null, null, Map.of("dn", epg + "e1/crtrn/ipattr-0"), null, null, null, null, null, null, null)
                .get(0).getAttribute("ip"));
        assertEquals(1, apic.getManagedObjects(null, null, Map.of("dn", epg + "e1/rscons-c1"), null, null, null, null, null, null, null).size());
        assertEquals(1, apic.getManagedObjects(null, null, Map.of("dn", epg + "e2/rsprov-c1"), null, null, null, null, null, null, null).size());

        // Deletes in reverse of creation, contract first and App last, so no object is removed
        // while another still refers to it. Each list must then count zero before the tenant is
        // deleted.
        for (String path : List.of("/contract/c1", "/filter/f1", "/app/a1/epg/e1", "/app/a1/epg/e2", "/bd/b1", "/vrf/v1", "/app/a1")) {
            done("DELETE", t + path, null);
        }
        for (String list : List.of("/contracts", "/filters", "/epgs", "/bds", "/vrfs", "/apps")) {
            assertEquals(0, count(t + list));
        }
        done("DELETE", t, null);
        assertEquals(0, count("/tenants?prop-value=sdk-t"));
    }

    @Test
    public void createOnlyRefusesAnExistingObject() throws Exception {
        // The demo tenant already exists on the fabric, so createOnly makes the task fail with the
        // existing DN in its message.
        JsonNode task = run("POST", "/tenants/demo", Map.of("moType", "Tenant", "createOnly", true));
        assertEquals("FAILED", task.get("status").asText());
        assertEquals("uni/tn-demo already exists", task.get("message").asText());
    }

    @Test
    public void changesNeedADomainAtASessionVcenter() throws Exception {
        ApicHandle apic = admin("apic1.example");
        // Repoints the controllers of both domains, demo-dvs and ave-dom, to another host. A
        // create and a delete are then refused outright with 500, with no task.
        String[] ctrlrs = {"uni/vmmp-VMware/dom-demo-dvs/ctrlr-vcenter1", "uni/vmmp-VMware/dom-ave-dom/ctrlr-vcenter1"};
        for (String dn : ctrlrs) {
            apic.postManagedObject(mo("vmmCtrlrP", "dn", dn, "hostOrIp", "elsewhere.example"));
        }
        try {
            TestHost.Reply refused = call("POST", fabricPath + "/tenants/sdk-gate", Map.of("moType", "Tenant"));
            assertEquals(500, refused.status());
            assertTrue(refused.json().get("message").asText().startsWith("No VMware VMM domain of fabric sdk-policy"));
            assertEquals(500, call("DELETE", fabricPath + "/tenants/demo/filter/http", null).status());
        } finally {
            // Puts the original host back even when an assertion fails, because other tests in
            // this class use these domains.
            for (String dn : ctrlrs) {
                apic.postManagedObject(mo("vmmCtrlrP", "dn", dn, "hostOrIp", "vcenter1.example"));
            }
        }
    }

    @Test
    public void includeCommonAddsTenantCommon() throws Exception {
        // Without the flag only demo's own bd1 appears. With it, common's default follows demo's
        // objects, and its parentTenant is common.
        assertEquals("bd1", names(get("/tenants/demo/bds")));
        JsonNode bds = get("/tenants/demo/bds?includeCommon=true");
        assertEquals("bd1,default", names(bds));
        assertEquals("common", bds.get(1).get("parentTenant").get("name").asText());
        assertEquals(2, count("/tenants/demo/bds?includeCommon=true"));
        assertEquals("default,http", names(get("/tenants/demo/filters?includeCommon=true")));
        assertEquals(1, count("/tenants/demo/epgs?includeCommon=true"));
    }

    @Test
    public void listsArePagedFilteredAndCounted() throws Exception {
        // Pages start at 0: page 0 of size 1 is common and page 1 is demo. prop-value matches a
        // substring, so emo finds demo.
        assertEquals("common", names(get("/tenants?page=0&page-size=1")));
        assertEquals("demo", names(get("/tenants?page=1&page-size=1")));
        assertEquals("demo", names(get("/tenants?prop-value=emo")));
        assertEquals(1, count("/tenants?prop-value=emo"));
        assertEquals(1, count("/tenants/demo/vrfs"));
    }

    @Test
    public void faultsAndHealthComeFromTheTree() throws Exception {
        JsonNode faults = get("/faults?dn=uni/tn-demo");
        // Faults come back ordered from critical to warning, one for each severity, which matches
        // the four counted.
        assertEquals("critical,major,minor,warning", String.join(",", faults.findValuesAsText("severity")));
        assertEquals("F0002", faults.get(0).get("code").asText());
        assertEquals(4, count("/faults?dn=uni/tn-demo"));
        // Page 1 of size 2 is the second half of the four faults.
        assertEquals(2, get("/faults?dn=uni/tn-demo&page=1&page-size=2").size());
        JsonNode bds = get("/health/bd");
        assertEquals("bd1,default", names(bds));
        assertEquals(70, bds.get(0).get("health").asInt());
        assertEquals(1, bds.get(0).get("faultsCount").get("crit").asInt());
        assertEquals(92, get("/health/epg").get(0).get("health").asInt());
        assertEquals(1, get("/health/app").get(0).get("faultsCount").get("warn").asInt());
        assertEquals("web-to-db", names(get("/health/contract")));
        assertEquals("vrf1", names(get("/health/vrf")));
        // For each object class, the count query must agree with the length of the unpaged list.
        for (String cls : List.of("app", "bd", "contract", "epg", "filter", "vrf")) {
            assertEquals(get("/health/" + cls).size(), count("/health/" + cls));
        }
        JsonNode system = get("/health/system");
        // The system health figures and the one fault per severity follow from the objects present
        // on the fabric.
        assertEquals(93, system.get("healthAvg").asInt());
        assertEquals(85, system.get("healthMin").asInt());
        assertEquals(100, system.get("healthMax").asInt());
        for (String severity : List.of("crit", "maj", "minor", "warn")) {
            assertEquals(1, system.get("systemFaultsCount").get(severity).asInt());
        }
    }

    @Test
    public void domainsAndTheirEpgs() throws Exception {
        JsonNode domains = get("/domains");
        // Domains come back in name order here. aveOnly keeps only ave-dom, and page 0 of size 1
        // confirms the order starts there.
        assertEquals("ave-dom,demo-dvs", names(domains));
        assertEquals("vcenter1.example", domains.get(1).get("vcenters").get(0).get("name").asText());
        assertEquals("ave-dom", names(get("/domains?aveOnly=true")));
        assertEquals("demo-dvs", names(get("/domains?prop-value=demo")));
        assertEquals("ave-dom", names(get("/domains?page=0&page-size=1")));
        assertEquals(2, count("/domains"));
        // The Epg objects bound to demo-dvs: just the web Epg of tenant demo.
        JsonNode epgs = get("/domains/demo-dvs/epgs");
        assertEquals("demo", epgs.get(0).get("parentTenant").get("name").asText());
        assertEquals("web", epgs.get(0).get("name").asText());
        assertEquals(1, count("/domains/demo-dvs/epgs"));
    }

    @Test
    public void endpointsOfAnEpg() throws Exception {
        String path = "/tenants/demo/app/app1/epg/web/endpoints";
        JsonNode endpoint = get(path).get(0);
        assertEquals("00:50:56:AA:BB:01", endpoint.get("mac").asText());
        assertEquals("10.1.1.10", endpoint.get("ip").asText());
        assertEquals("vlan-1001", endpoint.get("encap").asText());
        assertEquals(1, count(path));
        // prop-value FF:FF matches no endpoint, so the filtered count is zero.
        assertEquals(0, count(path + "?prop-value=FF:FF"));
    }
}
