/*
 * Lazily starts one Jetty host through HostLauncher on the first base() call and shares it with
 * every test class in the JVM. Before starting, it points the APIC and vCenter simulators at their
 * seed files through system properties and deletes the user's stored APIC settings, so each run
 * starts empty. call, get and post send JSON requests to its REST routes and return the status and
 * parsed body. bean reaches the plugin's Spring context, and awaitTask polls a task until it ends.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.storage.PersistentSettings;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vmware.vise.launcher.HostLauncher;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.springframework.context.ApplicationContext;
import org.springframework.web.servlet.FrameworkServlet;

/**
 * Starts the host launcher once for all tests, with the test settings, and calls its REST routes.
 */
public final class TestHost {
    /**
     * Shared mapper, used for request bodies, reply parsing and comparing inputs as trees.
     */
    public static final ObjectMapper JSON = new ObjectMapper();
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    /** The session user; the system property test.user lets several test runs share the machine. */
    public static final String USER = System.getProperty("test.user", "tester@vsphere.local");
    /**
     * Null until base() first runs; from then on every call reuses this server.
     */
    private static Server server;
    /** The vCenter stand-ins' addresses and seeds; localhost:443 is the standalone mode's vCenter. */
    static final String VCENTERS = "vcenter1.example:443=src/test/resources/vcenter-seed.json,localhost:443=src/test/resources/vcenter-seed.json";

    public record Reply(int status, JsonNode json) {
    }

    /**
     * Synchronized so that concurrent first calls start only one server.
     */
    public static synchronized String base() throws Exception {
        if (server == null) {
            // the stand-ins' addresses and seeds
            System.setProperty("apic.fabrics", "apic1.example:443=src/test/resources/apic-seed.json,localhost:443=src/test/resources/apic-seed.json");
            System.setProperty("vcenter.servers", VCENTERS);
            // The file name is USER with @ replaced by _, plus -apicsettings.json; for the default
            // user, tester_vsphere.local-apicsettings.json.
            Files.deleteIfExists(Paths.get(PersistentSettings.getSettingsFileFolder(), USER.replace("@", "_") + "-apicsettings.json"));
            Properties settings = HostLauncher.settings("src/test/resources/host-test.properties");
            settings.setProperty("user", USER);
            server = HostLauncher.start(settings);
        }
        // The port is read from the first connector, so the host can use whatever port it was
        // given.
        return "localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/vcplugin";
    }

    /** A bean of the plugin's own Spring context, as the DispatcherServlet started it. */
    public static Object bean(String name) throws Exception {
        base();
        ServletContext context = ((WebAppContext) server.getHandler()).getServletContext();
        // The Spring servlet publishes its context under this prefix plus the servlet name, here
        // rest.
        return ((ApplicationContext) context.getAttribute(FrameworkServlet.SERVLET_CONTEXT_PREFIX + "rest")).getBean(name);
    }

    public static Reply call(String method, String path, Object body) throws Exception {
        // No body sends nothing; a String is sent as is, and any other object is written as JSON.
        String text = body == null ? "" : body instanceof String ? (String) body : JSON.writeValueAsString(body);
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + base() + "/rest" + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(text))
                .build();
        HttpResponse<String> response = HTTP.send(request, HttpResponse.BodyHandlers.ofString());
        // An empty reply body gives a null json, so callers that read fields from it throw.
        return new Reply(response.statusCode(), response.body().isEmpty() ? null : JSON.readTree(response.body()));
    }

    public static Reply get(String path) throws Exception {
        return call("GET", path, null);
    }

    public static Reply post(String path, Object body) throws Exception {
        // A null body becomes an empty string, so POST still sends an empty body publisher rather
        // than none.
        return call("POST", path, body == null ? "" : body);
    }

    /** Polls the task until it is COMPLETED or FAILED. */
    public static JsonNode awaitTask(String id) throws Exception {
        // 600 polls of 50 ms give about 30 seconds plus request time before the task is declared
        // stuck.
        for (int i = 0; i < 600; i++) {
            JsonNode task = get("/tasks/" + id).json();
            String status = task.get("status").asText();
            if (status.equals("COMPLETED") || status.equals("FAILED")) {
                return task;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("task " + id + " did not end");
    }
}
