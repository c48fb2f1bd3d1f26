/*
 * Integration tests that deploy and remove AVE and vPod VMs through the shared test host's REST
 * routes, then check the result in the route replies and in the simulated vCenter's own task list.
 * A class-level setup registers a fabric and completes a vCenter login task once, keeping the
 * fabric id in a static field that every config built here reads, and teardown unregisters it.
 * Small helpers build the map-shaped JSON bodies the routes take. vcTask reads a host's recent
 * vCenter tasks over the VIM property collector, so the mirrored install or uninstall task can be
 * checked apart from the plugin's own task record.
 */
package com.cisco.aci.vcplugin.api;

import static com.cisco.aci.vcplugin.api.TestHost.USER;
import static com.cisco.aci.vcplugin.api.TestHost.awaitTask;
import static com.cisco.aci.vcplugin.api.TestHost.get;
import static com.cisco.aci.vcplugin.api.TestHost.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.aci.vcplugin.task.NewAveTask;
import com.cisco.aciPluginServices.vim.VimConnection;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import vim25.ArrayOfManagedObjectReference;
import vim25.ManagedObjectReference;
import vim25.ObjectSpec;
import vim25.PropertyFilterSpec;
import vim25.PropertySpec;
import vim25.TaskInfo;
import vim25.TaskInfoState;
import vim25.sim.VCenterSim;

/** AVE and vPod VMs deployed and removed through AciVTool, mirrored as vCenter tasks on the host. */
public class AveVpodTest {
    /**
     * Guid of the session vCenter in the compute host routes; SessionApiTest expects the same guid
     * in the session's vCenter list.
     */
    private static final String VC = "5c2f3e1a-8d4b-4e6f-9a7c-1b2d3e4f5a60";
    /**
     * Used both by the vCenter login route in setup and by the direct VIM connection in vcTask, so
     * both logins must accept it.
     */
    private static final String PASSWORD = "Tester-pass1";
    /**
     * Task descriptionId that vcTask matches for installs; the success test and every failure case
     * look up the latest one.
     */
    private static final String INSTALL = "com.cisco.aci.avs.tasks.svminstall";
    /**
     * Null until logins runs; domain() reads it, so helpers called before setup would put a null
     * fabricId into Map.of and throw.
     */
    private static String fabric;

    @BeforeClass
    public static void logins() throws Exception {
        fabric = ApicFabricTest.registered(ApicFabricTest.login("ave-fabric", "https://apic1.example"));
        // Every test relies on this login task having COMPLETED; awaitTask polls it for up to
        // about 30 seconds.
        assertEquals("COMPLETED", awaitTask(post("/aaa/vcenter/login", Map.of("password", PASSWORD)).json().get("id").asText()).get("status").asText());
    }

    @AfterClass
    public static void unregister() throws Exception {
        ApicFabricTest.unregister(fabric);
    }

    /**
     * Re-queries on each call, so values such as ave and inMaintenance are current after a deploy
     * or removal. Returns the first host whose name matches, or null, and callers then fail on the
     * null.
     */
    private static JsonNode host(String name) throws Exception {
        for (JsonNode h : get("/vcenter/" + VC + "/compute/hosts?include=ave&domain=demo-dvs").json()) {
            if (h.get("name").asText().equals(name)) {
                return h;
            }
        }
        return null;
    }

    /**
     * These helpers return immutable Map.of maps, so a test that must change one field copies the
     * map into a HashMap first.
     */
    private static Map<String, Object> domain(String name) {
        return Map.of("moType", "VmmDomain", "name", name, "fabricId", fabric);
    }

    private static Map<String, Object> named(String moType, String name) {
        return Map.of("moType", moType, "name", name);
    }

    private static Map<String, Object> item(String name) {
        return Map.of("moType", "ContentLibraryItem", "itemName", name, "libraryName", "images");
    }

    /**
     * /ave takes a list, so a single deploy config is wrapped in a one-element list; unknown item,
     * datastore, domain or host names here drive the failure cases.
     */
    private static Object ave(JsonNode host, String domain, String item, String datastore) {
        return List.of(Map.of("host", host, "domain", domain(domain), "config", Map.of("mgmtPg",
                Map.of("moType", "PortGroup", "name", "VM Network", "distributed", false), "datastore", named("Datastore", datastore),
                "clItem", item(item), "adminPassword", "Ave-pass1")));
    }

    /**
     * With maintenance true the host is also asked to enter maintenance; the call waits for the
     * removal task to end and returns its final JSON.
     */
    private static JsonNode removeAve(JsonNode host, boolean maintenance) throws Exception {
        Object config = List.of(Map.of("host", host, "domain", domain("demo-dvs"), "enterMaintenance", maintenance));
        return awaitTask(post("/remove-ave", config).json().get("id").asText());
    }

    /** The vCenter's last task of the type on the host, read from the host's recentTask. */
    private static TaskInfo vcTask(JsonNode host, String type) throws Exception {
        // A separate VIM connection as the session user, so the check reads vCenter state directly
        // rather than through the plugin.
        VimConnection vim = new VimConnection("https://vcenter1.example/sdk", USER, PASSWORD);
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType("HostSystem");
        mor.setValue(host.get("oid").asText());
        TaskInfo last = null;
        // Walks every recent task and keeps the last whose descriptionId matches, so after several
        // deploys only the latest is checked; returns null when none match, and getState then
        // throws.
        for (ManagedObjectReference task : ((ArrayOfManagedObjectReference) prop(vim, mor, "recentTask")).getManagedObjectReference()) {
            TaskInfo info = (TaskInfo) prop(vim, task, "info");
            last = info.getDescriptionId().equals(type) ? info : last;
        }
        return last;
    }

    /**
     * Builds a one-path, one-object filter spec and returns the first property of the first object
     * found; an absent property ends in an index error.
     */
    private static Object prop(VimConnection vim, ManagedObjectReference mor, String path) throws Exception {
        PropertySpec ps = new PropertySpec();
        ps.setType(mor.getType());
        ps.getPathSet().add(path);
        ObjectSpec os = new ObjectSpec();
        os.setObj(mor);
        PropertyFilterSpec spec = new PropertyFilterSpec();
        spec.getPropSet().add(ps);
        spec.getObjectSet().add(os);
        return vim.getStub().retrieveProperties(vim.getServiceContent().getPropertyCollector(), List.of(spec)).get(0).getPropSet().get(0).getVal();
    }

    @Test
    public void aveIsDeployedAndRemoved() throws Exception {
        JsonNode esx1 = host("esx1.example");
        JsonNode task = post("/ave", ave(esx1, "demo-dvs", "aci-ave-2.1", "ds-local1")).json();
        assertEquals("ave-demo-dvs", task.get("schedulingProfileName").asText());
        boolean seen = false;
        try {
            // Polls without a bound, unlike awaitTask, reassigning task each pass so its latest
            // message can be checked.
            while (!(task = get("/tasks/" + task.get("id").asText()).json()).get("status").asText().matches("COMPLETED|FAILED")) {
                // Records whether any intermediate message equals one of NewAveTask's progress
                // messages, so progress reporting is tested, not just the end state.
                seen |= new NewAveTask().getProgressMessageMap().containsValue(task.get("message").asText());
                Thread.sleep(50);
            }
            assertEquals("COMPLETED", task.get("status").asText());
            assertTrue(seen);
            // Compares the stage names and completed flags as one string, e.g. "[validate,
            // infraVlan, deployAve]" followed by "[true, true, true]".
            assertEquals("[validate, infraVlan, deployAve][true, true, true]", "" + task.get("stages").findValuesAsText("name") + task.get("stages").findValuesAsText("completed"));
            assertEquals(TaskInfoState.SUCCESS, vcTask(esx1, INSTALL).getState());
            assertEquals("ave-demo-dvs-esx1.example", host("esx1.example").get("ave").get("name").asText());
            // The deploy leaves behind an ave-demo-dvs scheduling profile with a limit of 2.
            assertEquals(2, get("/tasks/scheduling-profiles/ave-demo-dvs").json().get("maxConcurrentTask").asInt());
            // Removal with maintenance true must clear the host's ave entry and leave the host in
            // maintenance.
            assertEquals("COMPLETED", removeAve(esx1, true).get("status").asText());
            assertTrue(host("esx1.example").get("ave").isNull());
            assertTrue(host("esx1.example").get("inMaintenance").asBoolean());
            assertEquals(TaskInfoState.SUCCESS, vcTask(esx1, "com.cisco.aci.avs.tasks.svmuninstall").getState());
        } finally {
            // Resets maintenance in the simulator even on failure, so other tests see esx1 out of
            // maintenance.
            VCenterSim.at("vcenter1.example:443").setMaintenance(esx1.get("oid").asText(), false);
        }
    }

    @Test
    public void aveFailuresCarryTheToolsReasonAndEndTheVcenterTaskInError() throws Exception {
        JsonNode esx1 = host("esx1.example");
        // LinkedHashMap runs the cases in insertion order; each key is the exact failure message
        // expected for its config.
        Map<String, Object> cases = new LinkedHashMap<>();
        cases.put("Content library item aci-ave-9 not found in library images", ave(esx1, "demo-dvs", "aci-ave-9", "ds-local1"));
        cases.put("Datastore ds-local3 not found on host esx1.example", ave(esx1, "demo-dvs", "aci-ave-2.1", "ds-local3"));
        // The deep copy keeps esx1's oid and changes only the name, so the shared esx1 node is
        // untouched and the vCenter task is still recorded on esx1.
        cases.put("Host esx9.example not found", ave(((ObjectNode) esx1.deepCopy()).put("name", "esx9.example"), "demo-dvs", "aci-ave-2.1", "ds-local1"));
        cases.put("No infra VLAN found for domain ave-dom", ave(esx1, "ave-dom", "aci-ave-2.1", "ds-local1"));
        for (Map.Entry<String, Object> c : cases.entrySet()) {
            JsonNode task = awaitTask(post("/ave", c.getValue()).json().get("id").asText());
            assertEquals("FAILED", task.get("status").asText());
            assertEquals(c.getKey(), task.get("message").asText());
            // Because vcTask picks the latest install task, each case checks its own task ended in
            // ERROR.
            assertEquals(TaskInfoState.ERROR, vcTask(esx1, INSTALL).getState());
        }
        // No case deployed anything, so removal reports that the host has no AVE VM.
        assertEquals("No AVE VM ave-demo-dvs-esx1.example on host esx1.example", removeAve(esx1, false).get("message").asText());
    }

    @Test
    public void aveTasksOnBadInputFailWithTheirReason() throws Exception {
        // An integer input where NEW_AVE expects a deploy config must fail validation with this
        // message.
        JsonNode invalid = awaitTask(TaskApiTest.startTask("NEW_AVE", 42).get("id").asText());
        assertEquals("Failed to validate AVE deploy configuration, please check parameters set during deploy and try again", invalid.get("message").asText());
        // The deploy config is copied into a HashMap so only its domain can be swapped for one on
        // a fabric id that is not logged in; the failure message must name getInfraVlan.
        Map<String, Object> config = new HashMap<>(((List<Map<String, Object>>) ave(host("esx1.example"), "demo-dvs", "aci-ave-2.1", "ds-local1")).get(0));
        config.put("domain", Map.of("moType", "VmmDomain", "name", "demo-dvs", "fabricId", "logged-out"));
        JsonNode task = awaitTask(post("/ave", List.of(config)).json().get("id").asText());
        assertEquals("FAILED", task.get("status").asText());
        assertTrue(task.get("message").asText().contains("getInfraVlan"));
    }

    /**
     * One vPod config: the content library item, datastore, spine and leaf serials, a
     * non-distributed management port group and a distributed infra port group on demo-dvs.
     */
    private static Map<String, Object> vpod(JsonNode pod, JsonNode host) {
        Map<String, Object> config = new HashMap<>(Map.of("pod", pod, "host", host, "clItem", item("aci-vpod-5.2"),
                "datastore", named("Datastore", "ds-local1"), "spineSerial", "VSPINE201", "leafSerial", "VLEAF202", "passphrase", "Pod-pass1"));
        config.put("mgmtPg", Map.of("moType", "PortGroup", "name", "VM Network", "distributed", false));
        config.put("infraPg", Map.of("moType", "PortGroup", "name", "demo|app1|web", "distributed", true, "dvs", named("Dvs", "demo-dvs")));
        return config;
    }

    @Test
    public void vpodVmsAreDeployedOnTheirNodesAndRemoved() throws Exception {
        JsonNode pods = get("/fabrics/" + fabric + "/vpods").json();
        // The seeded fabric holds exactly one vPod with id 2, which is why the vPod route below
        // names 2.
        assertEquals(1, pods.size());
        assertEquals("2", pods.get(0).get("id").asText());
        String vpod = "/fabrics/" + fabric + "/vpods/2";
        JsonNode nodes = get(vpod + "/vnodes").json();
        assertEquals("vspine201", nodes.get(0).get("name").asText());
        assertEquals("VLEAF202", nodes.get(1).get("serial").asText());
        assertTrue(nodes.get(0).get("vm").isNull());
        // One config deploys both nodes; VM names come from the serials, e.g. VSPINE201 gives
        // vSpine-VSPINE201.
        JsonNode deployed = post(vpod + "/vms", List.of(vpod(pods.get(0), host("esx1.example")))).json();
        assertEquals("COMPLETED", awaitTask(deployed.get(0).get("id").asText()).get("status").asText());
        nodes = get(vpod + "/vnodes").json();
        assertEquals("vSpine-VSPINE201", nodes.get(0).get("vm").get("name").asText());
        assertEquals("vLeaf-VLEAF202", nodes.get(1).get("vm").get("name").asText());
        assertEquals("esx1.example", nodes.get(1).get("vm").get("host").get("name").asText());
        // DELETE with no body removes the vPod's VMs and replies with a one-element task list.
        JsonNode removed = TestHost.call("DELETE", vpod + "/vms", null).json();
        assertEquals(1, removed.size());
        assertEquals("COMPLETED", awaitTask(removed.get(0).get("id").asText()).get("status").asText());
        assertTrue(get(vpod + "/vnodes").json().get(0).get("vm").isNull());
    }

    @Test
    public void vpodWithoutAVcenterHandleFails() throws Exception {
        JsonNode pod = get("/fabrics/" + fabric + "/vpods").json().get(0);
        // A copy of esx1 naming an unknown vcId, so the deploy task cannot get a vCenter handle.
        JsonNode host = ((ObjectNode) host("esx1.example").deepCopy()).put("vcId", "no-such-vcenter");
        JsonNode task = post("/fabrics/" + fabric + "/vpods/2/vms", List.of(vpod(pod, host))).json().get(0);
        assertEquals("Failed to get the vCenter handle", awaitTask(task.get("id").asText()).get("message").asText());
    }
}
