/*
 * Customizes handshake and endpoint creation for WebSocket connections. The handshake keeps the
 * default behaviour and only logs the request URI. Endpoint instances come from the static
 * VcpWebSocketEndpoint.BeanInstance, which that class's constructor sets, so connections share
 * that one object and none can open before it exists.
 */
package com.cisco.aci.vcplugin.websocket;

import com.cisco.aci.vcplugin.log.VcpLogger;

import javax.websocket.HandshakeResponse;
import javax.websocket.server.HandshakeRequest;
import javax.websocket.server.ServerEndpointConfig;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class SpringConfigurator extends ServerEndpointConfig.Configurator implements ApplicationContextAware {

    private static final VcpLogger LOG = new VcpLogger();

    @Autowired
    public ApplicationContext wac;

    @Override
    public void modifyHandshake(ServerEndpointConfig sec, HandshakeRequest request, HandshakeResponse response) {
        super.modifyHandshake(sec, request, response);
        LOG.info("Modify handshake for request: " + request.getRequestURI());
    }

    @Override
    public <T> T getEndpointInstance(Class<T> endpointClass) throws InstantiationException {
        // Until a VcpWebSocketEndpoint has been constructed, the InstantiationException below
        // reports the failure to the container for this connection.
        if ( VcpWebSocketEndpoint.BeanInstance != null ) {
            LOG.info("hack hack..");
            return (T)VcpWebSocketEndpoint.BeanInstance;
        }
        LOG.info("the bean was not instanciated!!");
        throw new InstantiationException("No bean of type " + endpointClass.getName() + " was found");
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        LOG.info("setting application context");
        wac = applicationContext;
    }
}
