/*
 * When the servlet context starts, looks up the WebSocket ServerContainer held as a context
 * attribute and registers VcpWebSocketEndpoint at "/vcplugin-websocket" through an EndpointConfig.
 * A deployment failure is only logged, so startup continues without the endpoint. It then logs how
 * many extensions the container has installed; shutdown only logs.
 */
package com.cisco.aci.vcplugin.websocket;

import com.cisco.aci.vcplugin.log.VcpLogger;

import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.websocket.DeploymentException;
import javax.websocket.Extension;
import javax.websocket.server.ServerContainer;

public class WebSocketInitializer implements ServletContextListener {

    private static final VcpLogger LOG = new VcpLogger();

    private static final String SERVER_CONTAINER_ATTRIBUTE = "javax.websocket.server.ServerContainer";

    private static final String VUM_WEBSOCKET_ENDPOINT = "/vcplugin-websocket";

    public WebSocketInitializer() {
        LOG.info("initilizaed!");
    }

    public void contextInitialized(ServletContextEvent sce) {
        ServletContext servletContext = sce.getServletContext();
        // This key is the standard attribute name under which JSR 356 servlet containers publish
        // their ServerContainer.
        ServerContainer serverContainer =
                (ServerContainer) servletContext.getAttribute(SERVER_CONTAINER_ATTRIBUTE);
        try {
            serverContainer.addEndpoint(new EndpointConfig(VcpWebSocketEndpoint.class, VUM_WEBSOCKET_ENDPOINT));
            LOG.info("Registered websocket endpoint at " + VUM_WEBSOCKET_ENDPOINT);
        } catch ( DeploymentException e ) {
            LOG.error("Error registering websocket endpoint:" + e.getMessage());
        }

        // log installed extensions
        Set<Extension> installedExtensions = serverContainer.getInstalledExtensions();
        // Reached even when registration failed, since the catch above only logs.
        LOG.info("Installed extensions: " + installedExtensions.size());
    }

    public void contextDestroyed(ServletContextEvent event) {
        LOG.info("WebSocketInitializer context destroyed.");
    }

}
