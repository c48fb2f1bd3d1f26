/*
 * Tests the routes that answer from the session alone, each a single request to the shared test
 * host: the plugin version, the session's vCenter list (where count=true answers 501), the stored
 * APIC settings, which start empty, and the websocket ticket lifetime.
 */
package com.cisco.aci.vcplugin.api;

import static com.cisco.aci.vcplugin.api.TestHost.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

/** The routes that answer from the host session alone. */
public class SessionApiTest {

    @Test
    public void versionIsThePluginVersion() throws Exception {
        TestHost.Reply reply = get("/version");
        assertEquals(200, reply.status());
        assertEquals("1.0.4", reply.json().get("pluginVersion").asText());
    }

    @Test
    public void vcentersAreTheSessionVcenters() throws Exception {
        JsonNode vcenters = get("/vcenters").json();
        assertEquals(1, vcenters.size());
        JsonNode vc = vcenters.get(0);
        // The same guid the AVE and vPod tests use in their vCenter routes.
        assertEquals("5c2f3e1a-8d4b-4e6f-9a7c-1b2d3e4f5a60", vc.get("guid").asText());
        assertEquals("vcenter1.example", vc.get("name").asText());
        assertEquals("https://vcenter1.example:443/sdk", vc.get("url").asText());
        assertEquals("6.7.0", vc.get("version").asText());
        assertEquals(TestHost.USER, vc.get("username").asText());

        TestHost.Reply count = get("/vcenters?count=true");
        // The count option is refused with 501, both as the HTTP status and as the code in the
        // JSON body.
        assertEquals(501, count.status());
        assertEquals(501, count.json().get("code").asInt());
    }

    @Test
    public void storedApicSettingsStartEmpty() throws Exception {
        TestHost.Reply reply = get("/storage/apicsettings");
        assertEquals(200, reply.status());
        // TestHost deletes this user's settings file before the host starts, so the list is empty.
        assertEquals(0, reply.json().size());
    }

    @Test
    public void wsTicketIsForTheSessionUserFor15Seconds() throws Exception {
        long before = System.currentTimeMillis();
        JsonNode ticket = get("/ws/ticket").json();
        assertEquals(TestHost.USER, ticket.get("user").asText());
        assertTrue(ticket.get("id").asText().length() > 0);
        long validFor = ticket.get("validUntil").asLong() - before;
        // validUntil minus the time before the request must lie between 15000 ms and 15000 ms plus
        // the request's duration; a 30 ms request allows 15000 to 15030.
        assertTrue(validFor >= 15000 && validFor <= 15000 + (System.currentTimeMillis() - before));
    }
}
