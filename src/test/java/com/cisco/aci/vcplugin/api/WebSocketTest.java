/*
 * Drives the plugin's websocket endpoint with a javax.websocket client. Each Client connects,
 * consumes the server's REQUEST_AUTH greeting and queues every text message for the test to poll.
 * authenticated() gets a ticket over REST, sends it in an AUTH message and expects HELLO. The
 * tests check that a wrong or expired ticket, or a first message other than AUTH, closes the
 * socket, and that a mock task's events reach only the session subscribed to /tasks. Timing
 * matters: a subscription gets no reply, so the client sleeps after sending one, and event
 * collection waits a fixed 2.5 seconds to span the server's batches.
 */
package com.cisco.aci.vcplugin.api;

import static com.cisco.aci.vcplugin.api.TestHost.JSON;
import static com.cisco.aci.vcplugin.api.TestHost.awaitTask;
import static com.cisco.aci.vcplugin.api.TestHost.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cisco.aci.vcplugin.swagger.model.WsTicket;
import com.cisco.aci.vcplugin.websocket.WsSessionManager;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.CloseReason;
import javax.websocket.ContainerProvider;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;
import javax.websocket.Session;
import javax.websocket.WebSocketContainer;

import org.junit.Test;

/** The websocket endpoint: ticket authentication, and task events for the sessions subscribed to /tasks. */
public class WebSocketTest {
    /**
     * A single container makes every client connection of the class.
     */
    private static final WebSocketContainer CONTAINER = ContainerProvider.getWebSocketContainer();
    /**
     * The per-object event types: a session must receive them only while it is subscribed to the
     * API they affect.
     */
    private static final List<String> MO_EVENTS = List.of("MO_ADD", "MO_UPDATE", "MO_REMOVE", "PROPERTY_UPDATE");

    /** One connection: the messages it receives and its close. */
    static class Client extends Endpoint implements AutoCloseable {
        /**
         * Filled by the message handler on the container's thread and drained by next and events
         * on the test thread; the blocking queue hands messages between the two.
         */
        final BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        /**
         * Counted down once in onClose; assertSendCloses waits on it.
         */
        final CountDownLatch closed = new CountDownLatch(1);
        Session session;

        /**
         * Connects, then takes the greeting off the queue, so the next call to next sees the
         * server's reply to the client's own first message.
         */
        Client() throws Exception {
            CONTAINER.connectToServer(this, ClientEndpointConfig.Builder.create().build(),
                    URI.create("ws://" + TestHost.base() + "/vcplugin-websocket"));
            assertEquals("REQUEST_AUTH", next().get("action").asText());
        }

        @Override
        public void onOpen(Session s, EndpointConfig config) {
            session = s;
            // 16 << 20 is 16,777,216 characters.
            s.setMaxTextMessageBufferSize(16 << 20); // a batch carries whole tasks
            s.addMessageHandler(new MessageHandler.Whole<String>() {
                @Override
                public void onMessage(String text) {
                    messages.add(text);
                }
            });
        }

        @Override
        public void onClose(Session s, CloseReason reason) {
            closed.countDown();
        }

        /**
         * Waits at most 5 seconds and fails with "no message" rather than blocking the test
         * forever.
         */
        JsonNode next() throws Exception {
            String m = messages.poll(5, TimeUnit.SECONDS);
            assertNotNull("no message", m);
            return JSON.readTree(m);
        }

        /**
         * Sends a two-key JSON object with the action and one payload field. Map.of throws on a
         * null value, and on a key of "action", which would repeat the first key.
         */
        void send(String action, String key, Object value) throws Exception {
            session.getBasicRemote().sendText(JSON.writeValueAsString(Map.of("action", action, key, value)));
        }

        /** Sends one EVENTS message with an API_SUBSCRIBE or API_UNSUBSCRIBE event for /tasks (no reply comes). */
        void subscription(String type) throws Exception {
            send("EVENTS", "events", List.of(Map.of("eventType", type, "affectedApis", List.of("/tasks"))));
            // Nothing confirms the subscription, so the pause gives the server time to apply it
            // before the test starts a task.
            Thread.sleep(200);
        }

        /** The events of the EVENTS messages received in the next 2.5 s (batches go out once a second). */
        List<JsonNode> events() throws Exception {
            List<JsonNode> events = new ArrayList<>();
            long end = System.currentTimeMillis() + 2500;
            // Each poll waits only the time left before the deadline. Once the deadline has
            // passed, a poll still takes a message that is already queued, so the loop drains what
            // has arrived and stops at the first empty poll.
            for (String text; (text = messages.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
                JsonNode m = JSON.readTree(text);
                // Any message other than EVENTS inside the window fails the test.
                assertEquals("EVENTS", m.get("action").asText());
                m.get("data").forEach(events::add);
            }
            return events;
        }

        /** Sends a message that the server answers by closing the socket; a send cut short by that close is a close too. */
        void assertSendCloses(String action, String key, Object value) throws Exception {
            try {
                send(action, key, value);
            } catch (IOException e) {
                // the close came while the message was still being written
            }
            assertTrue("socket not closed", closed.await(5, TimeUnit.SECONDS));
            // The server must close without sending anything first, neither HELLO nor an error
            // message.
            assertTrue(messages.isEmpty());
        }

        @Override
        public void close() throws Exception {
            session.close();
        }
    }

    /**
     * The ticket JSON from /ws/ticket is sent unchanged as the AUTH data.
     */
    static Client authenticated() throws Exception {
        Client c = new Client();
        c.send("AUTH", "data", get("/ws/ticket").json());
        assertEquals("HELLO", c.next().get("action").asText());
        return c;
    }

    static List<String> types(List<JsonNode> events) {
        List<String> types = new ArrayList<>();
        events.forEach(e -> types.add(e.get("eventType").asText()));
        return types;
    }

    /**
     * Starts TaskApiTest's mock task under a random UUID and waits for it to complete; the
     * returned id lets a test pick that task's events out of a batch.
     */
    static String runMockTask() throws Exception {
        String id = TaskApiTest.startMockTask(UUID.randomUUID().toString()).get("id").asText();
        assertEquals("COMPLETED", awaitTask(id).get("status").asText());
        return id;
    }

    @Test
    public void ticketIsAnsweredHello() throws Exception {
        try (Client c = new Client()) {
            c.send("AUTH", "data", get("/ws/ticket").json());
            assertEquals("HELLO", c.next().get("action").asText());
        }
    }

    @Test
    public void wrongTicketClosesTheSocket() throws Exception {
        // An id the server never issued, with the right user name; the socket is not closed by the
        // test because the server closes it.
        Client c = new Client();
        c.assertSendCloses("AUTH", "data", Map.of("id", UUID.randomUUID().toString(), "user", TestHost.USER));
    }

    @Test
    public void expiredTicketClosesTheSocket() throws Exception {
        // the ticket the manager keeps, set to have ended a millisecond ago
        WsTicket ticket = ((WsSessionManager) TestHost.bean("wsSessionManager")).generateNewTicket(TestHost.USER);
        ticket.setValidUntil(System.currentTimeMillis() - 1);
        Client c = new Client();
        c.assertSendCloses("AUTH", "data", Map.of("id", ticket.getId()));
    }

    @Test
    public void firstMessageNotAuthClosesTheSocket() throws Exception {
        // A valid-looking subscription, but sent before any AUTH.
        Client c = new Client();
        c.assertSendCloses("EVENTS", "events", List.of(Map.of("eventType", "API_SUBSCRIBE", "affectedApis", List.of("/tasks"))));
    }

    @Test
    public void taskEventsReachSubscribedSessionsOnly() throws Exception {
        // Both sessions are authenticated, and only the first subscribes to /tasks.
        try (Client subscribed = authenticated(); Client other = authenticated()) {
            subscribed.subscription("API_SUBSCRIBE");
            String id = runMockTask();
            // events of tasks that ended before the subscription may come in the first batch: keep this task's
            List<JsonNode> events = subscribed.events();
            // Events without data, such as REFRESH, are kept along with those whose data id is
            // this task's.
            events.removeIf(e -> e.hasNonNull("data") && !id.equals(e.get("data").get("id").asText()));
            List<String> types = types(events);
            // indexOf gives -1 for a missing type, so this requires MO_ADD to be present and to
            // come before the first MO_UPDATE, which must also be present.
            assertTrue(types.toString(), -1 < types.indexOf("MO_ADD") && types.indexOf("MO_ADD") < types.indexOf("MO_UPDATE"));
            // The last event kept must be a REFRESH.
            assertEquals("REFRESH", types.get(types.size() - 1));
            for (JsonNode e : events) {
                if (MO_EVENTS.contains(e.get("eventType").asText())) {
                    assertTrue(e.get("affectedApis").toString().contains("\"/tasks\""));
                }
            }
            // REFRESH (for every API) reaches the other session too, MO events do not
            List<String> otherTypes = types(other.events());
            assertTrue(otherTypes.contains("REFRESH"));
            // removeAll answers true when it removed something, so false means no MO event type is
            // in the list.
            assertFalse(otherTypes.removeAll(MO_EVENTS));

            // After unsubscribing, the same session must get only events of other types from a new
            // task, with a REFRESH among them.
            subscribed.subscription("API_UNSUBSCRIBE");
            runMockTask();
            List<String> after = types(subscribed.events());
            assertTrue(after.contains("REFRESH"));
            assertFalse(after.removeAll(MO_EVENTS));
        }
    }
}
