/*
 * Checks that a fabric's domain, EPG and endpoint lists carry their matching vCenter objects: once
 * through the REST API, and once by calling ApicSdk directly for a user with no vCenter session.
 * The fabric is registered and the vCenter login made once in @BeforeClass with ApicFabricTest's
 * helpers; @AfterClass unregisters it. All tests share the fabric id in the static field.
 */
package com.cisco.aci.vcplugin.api;

import static com.cisco.aci.vcplugin.api.ApicFabricTest.login;
import static com.cisco.aci.vcplugin.api.ApicFabricTest.registered;
import static com.cisco.aci.vcplugin.api.ApicFabricTest.unregister;
import static com.cisco.aci.vcplugin.api.TestHost.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cisco.aci.vcplugin.api.builders.PageQueryBuilder;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.swagger.model.VmmDomain;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The vCenter part of the domain, EPG and endpoint lists of a fabric registered at apic1.example. */
public class VcenterJoinTest {
    /**
     * Set by registerAndLogIn and used by get and by the direct SDK calls.
     */
    private static String id;

    @BeforeClass
    public static void registerAndLogIn() throws Exception {
        id = registered(login("sdk-join", "https://apic1.example"));
        JsonNode task = TestHost.awaitTask(TestHost.post("/aaa/vcenter/login", Map.of("password", "Tester-pass1")).json().get("id").asText());
        assertEquals("COMPLETED", task.get("status").asText());
    }

    @AfterClass
    public static void unregisterFabric() throws Exception {
        unregister(id);
    }

    /**
     * Prefixes the fabric's path and requires 200, with the reply as the failure message so an
     * error body shows in the report.
     */
    private static JsonNode get(String path) throws Exception {
        TestHost.Reply reply = TestHost.get("/fabrics/" + id + path);
        assertEquals(reply.toString(), 200, reply.status());
        return reply.json();
    }

    @Test
    public void listsCarryTheVcenterObjects() throws Exception {
        // In the seeded fabric the domain at index 1 is demo-dvs, with one switch. The domain at
        // index 0 is read with path, which yields a missing node of size 0, so the check passes
        // whether dvs is absent or empty.
        JsonNode domains = get("/domains");
        assertEquals("demo-dvs", domains.get(1).get("name").asText());
        JsonNode dvs = domains.get(1).get("dvs").get(0);
        assertEquals("demo-dvs", dvs.get("name").asText());
        assertEquals("VmwareDistributedVirtualSwitch", dvs.get("vmwType").asText());
        assertEquals(1, domains.get(1).get("dvs").size());
        assertEquals(0, domains.get(0).path("dvs").size());
        // The web EPG's port group must show the same way in the tenant's EPG list and in the
        // domain's.
        for (JsonNode epgs : List.of(get("/tenants/demo/epgs"), get("/domains/demo-dvs/epgs"))) {
            JsonNode pg = epgs.get(0).get("portGroups").get(0);
            assertEquals("demo|app1|web", pg.get("name").asText());
            assertEquals("demo-dvs", pg.get("dvs").get("name").asText());
            assertEquals(1, epgs.get(0).get("portGroups").size());
        }
        JsonNode vm = get("/tenants/demo/app/app1/epg/web/endpoints").get(0).get("vm");
        assertEquals("web-vm1", vm.get("name").asText());
        assertEquals("VirtualMachine", vm.get("vmwType").asText());
    }

    @Test
    public void withoutVcenterLoginTheListsHaveNoVcenterObjects() throws Exception {
        // A user name with no vCenter login. Its VCenterSdk has no session, so the lists still
        // hold the APIC objects and the vCenter entries but leave dvs, port groups and VM null
        // instead of failing.
        String nobody = "nobody-" + USER;
        Vcenter vc = new Vcenter().guid("5c2f3e1a-8d4b-4e6f-9a7c-1b2d3e4f5a60").name("vcenter1.example").url("https://vcenter1.example:443/sdk");
        ApicSdk sdk = AaaApiController.getApicHandle(USER, id);
        PageQueryBuilder all = new PageQueryBuilder(-1, 10);
        VmmDomain demo = sdk.getDomains(List.of(vc), List.of(new VCenterSdk(nobody, vc)), false, "demo", all).get(0);
        assertEquals(List.of(vc), demo.getVcenters());
        assertNull(demo.getDvs());
        assertNull(sdk.getEPGs("demo", List.of(vc), nobody, all, "web", false).get(0).getPortGroups());
        assertNull(sdk.getEndpoints("demo", "app1", "web", List.of(vc), nobody, "", all).get(0).getVm());
    }
}
