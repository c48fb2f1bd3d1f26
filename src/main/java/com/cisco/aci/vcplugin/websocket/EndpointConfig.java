/*
 * Describes one server WebSocket endpoint to the container. The endpoint class and URL path are
 * fixed at construction. Encoders, decoders, extensions, subprotocols and user properties are all
 * empty, and creating the endpoint instance is left to the configurator this returns.
 */
package com.cisco.aci.vcplugin.websocket;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.websocket.Decoder;
import javax.websocket.Encoder;
import javax.websocket.Extension;
import javax.websocket.server.ServerEndpointConfig;

public class EndpointConfig implements ServerEndpointConfig {


    private final Class<?> endpointClass;
    private final String path;

    public EndpointConfig(Class<?> endpointClass, String path) {
        this.endpointClass = endpointClass;
        this.path = path;
    }

    @Override
    public List<Class<? extends Encoder>> getEncoders() {
        return Collections.emptyList();
    }

    @Override
    public List<Class<? extends Decoder>> getDecoders() {
        return Collections.emptyList();
    }

    @Override
    public Map<String, Object> getUserProperties() {
        return Collections.emptyMap();
    }

    @Override
    public Configurator getConfigurator() {
        // A fresh SpringConfigurator is built on each call; it receives none of this config's
        // fields and supplies the endpoint instance instead of the container constructing
        // endpointClass itself.
        return new SpringConfigurator();
    }

    @Override
    public Class<?> getEndpointClass() {
        return endpointClass;
    }

    @Override
    public List<Extension> getExtensions() {
        return Collections.emptyList();
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public List<String> getSubprotocols() {
        return Collections.emptyList();
    }

}
