package com.cisco.aci.vcplugin.api;

import static com.cisco.aci.vcplugin.api.TestHost.get;
import static com.cisco.aci.vcplugin.api.TestHost.post;
import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import vim25.sim.VCenterSim;

/** vCenter host events reach the sessions subscribed to the host API of their datacenter, from the subscription on. */
public class VcenterEventsTest {
    private static final String VC = "5c2f3e1a-8d4b-4e6f-9a7c-1b2d3e4f5a60";

    private static String oid(String host) throws Exception {
        for (JsonNode h : get("/vcenter/" + VC + "/compute/hosts").json()) {
            if (h.get("name").asText().equals(host)) {
                return h.get("oid").asText();
            }
        }
        throw new AssertionError("no host " + host);
    }

    /** The names of the hosts of the MO_UPDATE events of the api among the events. */
    private static List<String> updatedHosts(List<JsonNode> events, String api) {
        List<String> hosts = new ArrayList<>();
        for (JsonNode e : events) {
            if (e.get("eventType").asText().equals("MO_UPDATE") && e.get("affectedApis").toString().contains("\"" + api + "\"")) {
                hosts.add(e.get("data").get("name").asText());
            }
        }
        return hosts;
    }

    @Test
    public void hostEventsAfterTheSubscriptionAreSent() throws Exception {
        String login = post("/aaa/vcenter/login", Map.of("password", "Tester-pass1")).json().get("id").asText();
        assertEquals("COMPLETED", TestHost.awaitTask(login).get("status").asText());
        String dc1 = get("/vcenters/" + VC + "/datacenters").json().get(0).get("oid").asText();
        String api = "/vcenter/" + VC + "/compute/hosts?datacenter=" + dc1;
        String esx1 = oid("esx1.example");
        VCenterSim vc = VCenterSim.at("vcenter1.example:443");
        // logged before the subscription (esx2 was not in maintenance: only the event is new)
        vc.setMaintenance(oid("esx2.example"), false);
        Thread.sleep(1500); // a listener thread of an earlier subscription may still send it: batches go out once a second
        try (WebSocketTest.Client c = WebSocketTest.authenticated()) {
            c.send("EVENTS", "events", List.of(Map.of("eventType", "API_SUBSCRIBE", "affectedApis", List.of(api))));
            // the listener's first read only records what was logged so far: an event that lands in it
            // is not sent, so a slow start is met by logging again
            List<String> hosts = new ArrayList<>();
            for (int i = 0; i < 5 && hosts.isEmpty(); i++) {
                vc.setMaintenance(esx1, i % 2 == 0);
                hosts = updatedHosts(c.events(), api);
            }
            assertEquals(List.of("esx1.example"), hosts);
        } finally {
            vc.setMaintenance(esx1, false);
        }
    }
}
