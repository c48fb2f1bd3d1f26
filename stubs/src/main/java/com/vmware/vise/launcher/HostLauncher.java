// Stand-in for the vSphere Client host: puts the host's services in a root context and serves the web application in Jetty.
package com.vmware.vise.launcher;

import com.cisco.aci.vcplugin.wrapper.mockservices.MockDataService;
import com.cisco.aci.vcplugin.wrapper.mockservices.MockReferenceService;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSession;
import com.vmware.vise.usersession.UserSessionService;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;
import java.util.UUID;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.GenericWebApplicationContext;

import vim25.sim.SdkEndpoint;

public class HostLauncher {

    public static void main(String[] args) throws Exception {
        start(settings(args.length > 0 ? args[0] : "stubs/host-settings.properties")).join();
    }

    public static Properties settings(String path) throws IOException {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(Paths.get(path))) {
            p.load(r);
        }
        return p;
    }

    /** The host's three services, as the root context that the plugin's context takes as parent (not refreshed). */
    public static GenericWebApplicationContext hostContext(Properties p) {
        UserSession session = new UserSession();
        session.userName = p.getProperty("user");
        session.serversInfo = Arrays.stream(p.getProperty("vcenters").split(",")).map(String::trim).map(name -> {
            ServerInfo s = new ServerInfo();
            s.name = name;
            s.serviceGuid = p.getProperty("vcenter." + name + ".guid");
            s.serviceUrl = p.getProperty("vcenter." + name + ".url");
            s.version = p.getProperty("vcenter." + name + ".version");
            s.sessionCookie = UUID.randomUUID().toString();
            return s;
        }).toArray(ServerInfo[]::new);

        GenericWebApplicationContext ctx = new GenericWebApplicationContext();
        ctx.getBeanFactory().registerSingleton("userSessionService", new UserSessionService() {
            public UserSession getUserSession() {
                return session;
            }

            public void ping() {
            }
        });
        ctx.getBeanFactory().registerSingleton("vimObjectReferenceService", new MockReferenceService());
        ctx.getBeanFactory().registerSingleton("dataService", new MockDataService());
        return ctx;
    }

    /** Starts the host on the settings' port (0: a free one, read it from the server's connector). */
    public static Server start(Properties p) throws Exception {
        Server server = new Server(Integer.parseInt(p.getProperty("port")));
        WebAppContext app = new WebAppContext("src/main/webapp", "/vcplugin");
        app.setParentLoaderPriority(true);
        app.setThrowUnavailableOnStartupException(true);
        if (p.getProperty("vcHost") != null) {
            // standalone: no host session; the plugin's Spring profile "standalone" logs in to the vCenter itself,
            // whose SOAP endpoint the vCenter stand-in serves here (vcTrust=true: this JVM trusts its certificate)
            SdkEndpoint.serve(p.getProperty("vcHost"), Boolean.parseBoolean(p.getProperty("vcTrust")));
            app.setInitParameter("spring.profiles.active", "standalone");
            for (String key : new String[] {"vcHost", "vcUser", "vcPassword"}) {
                app.setInitParameter(key, p.getProperty(key));
            }
        } else {
            app.addEventListener(new ContextLoaderListener(hostContext(p)));
        }
        WebSocketServerContainerInitializer.configure(app, null);
        server.setHandler(app);
        server.start();
        return server;
    }
}
