/*
 * Logs each whole incoming message on the session given at construction and replies with the text
 * "ACK"; a failed reply is printed and not retried.
 */
package com.cisco.aci.vcplugin.websocket;

import com.cisco.aci.vcplugin.log.VcpLogger;

import java.io.IOException;

import javax.websocket.Session;

public class MessageHandler<T> implements javax.websocket.MessageHandler.Whole {

    VcpLogger log = new VcpLogger();
    Session s;

    public MessageHandler(Session s) {
        this.s = s;
    }

    @Override
    public void onMessage(Object o) {
        log.info("Web socket received message: " + o.toString());
        try {
            s.getBasicRemote().sendText("ACK");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
