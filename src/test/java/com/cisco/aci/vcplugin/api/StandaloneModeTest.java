/*
 * Starts a second Jetty host in standalone mode through HostLauncher and queries it with its own
 * HTTP client instead of TestHost. The settings give port 0, the vCenter host, its credentials and
 * a trust flag, and setup points vcenter.servers at the same list TestHost uses. Because launching
 * a host replaces the static websocket endpoint bean, setup saves it and puts it back. The tests
 * check that the vCenter list carries the credentials and that hosts can be listed without a
 * login, and that MockUserSessionService rejects a wrong password.
 */
package com.cisco.aci.vcplugin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.cisco.aci.vcplugin.websocket.VcpWebSocketEndpoint;
import com.cisco.aci.vcplugin.wrapper.mockservices.MockUserSessionService;
import com.fasterxml.jackson.databind.JsonNode;
import com.vmware.vim25.InvalidLogin;
import com.vmware.vise.launcher.HostLauncher;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** A second host in standalone mode: it logs in to the vCenter stand-in at localhost:443 (vijava over TLS) instead of taking a session. */
public class StandaloneModeTest {
    private static final String VC_USER = "administrator@vsphere.local";
    private static final String GUID = "5c2f3e1a-8d4b-4e6f-9a7c-1b2d3e4f5a60";
    private static Server server;

    @BeforeClass
    public static void start() throws Exception {
        // Must be set before start so the host finds the simulated vCenter at localhost:443.
        System.setProperty("vcenter.servers", TestHost.VCENTERS);
        // the endpoint bean of the shared test host (if started) stays the one its websocket container uses
        VcpWebSocketEndpoint shared = VcpWebSocketEndpoint.BeanInstance;
        try {
            // The finally restores the shared bean even when start throws.
            server = HostLauncher.start(settings());
        } finally {
            VcpWebSocketEndpoint.BeanInstance = shared;
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static Properties settings() {
        Properties p = new Properties();
        // Port 0 lets the system choose a free port; get() reads it back from the first connector.
        p.setProperty("port", "0");
        p.setProperty("vcHost", "localhost");
        p.setProperty("vcUser", VC_USER);
        p.setProperty("vcPassword", "Admin-pass1");
        p.setProperty("vcTrust", "true");
        return p;
    }

    private static JsonNode get(String path) throws Exception {
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("http://localhost:" + port + "/vcplugin/rest" + path)).header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        // The body is the assertion message, so a non-200 reply shows the server's error text.
        assertEquals(response.body(), 200, response.statusCode());
        return TestHost.JSON.readTree(response.body());
    }

    @Test
    public void vcentersCarryThePasswordAndHostsNeedNoLogin() throws Exception {
        JsonNode vcs = get("/vcenters");
        assertEquals(1, vcs.size());
        JsonNode vc = vcs.get(0);
        assertEquals("localhost", vc.get("name").asText());
        assertEquals(GUID, vc.get("guid").asText());
        assertEquals("https://localhost:443/sdk", vc.get("url").asText());
        assertEquals("6.7.0", vc.get("version").asText());
        assertEquals(VC_USER, vc.get("username").asText());
        // In standalone mode the vCenter entry carries the configured password.
        assertEquals("Admin-pass1", vc.get("password").asText());

        // A TreeSet makes the comparison independent of the order in which hosts are listed.
        Set<String> hosts = new TreeSet<>();
        get("/vcenter/" + GUID + "/compute/hosts").forEach(h -> hosts.add(h.get("name").asText()));
        assertEquals(Set.of("esx1.example", "esx2.example", "esx3.example", "esx4.example"), hosts);
    }

    @Test
    public void wrongPasswordFailsTheLogin() {
        // Building the session service with a wrong password must throw InvalidLogin.
        assertThrows(InvalidLogin.class, () -> new MockUserSessionService("localhost", VC_USER, "wrong"));
    }
}
