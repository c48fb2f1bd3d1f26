/*
 * Tests the scheduling profile routes and how a profile's maxConcurrentTask limit holds tasks
 * back. The first test creates, updates, reads and deletes a profile named p1. The other two set
 * the default profile to 1 so two mock tasks run one after another, and set it back to -1 in
 * finally because the host, and so the profile, is shared with every other test class.
 */
package com.cisco.aci.vcplugin.api;

import static com.cisco.aci.vcplugin.api.TestHost.awaitTask;
import static com.cisco.aci.vcplugin.api.TestHost.call;
import static com.cisco.aci.vcplugin.api.TestHost.get;
import static com.cisco.aci.vcplugin.api.TestHost.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.UUID;

import org.junit.Test;

public class SchedulingProfileTest {

    @Test
    public void profileIsAddedReadAndDeleted() throws Exception {
        // Posting the same name again updates the profile in place, from 3 to 5.
        assertEquals(200, post("/tasks/scheduling-profiles/p1", Map.of("name", "p1", "maxConcurrentTask", 3)).status());
        assertEquals(3, get("/tasks/scheduling-profiles/p1").json().get("maxConcurrentTask").asInt());
        assertEquals(200, post("/tasks/scheduling-profiles/p1", Map.of("name", "p1", "maxConcurrentTask", 5)).status());
        assertEquals(5, get("/tasks/scheduling-profiles/p1").json().get("maxConcurrentTask").asInt());

        assertEquals(200, call("DELETE", "/tasks/scheduling-profiles/p1", null).status());
        assertEquals(404, get("/tasks/scheduling-profiles/p1").status());
        // A second delete of an already deleted profile answers 404, not 200.
        assertEquals(404, call("DELETE", "/tasks/scheduling-profiles/p1", null).status());
    }

    @Test
    public void limitOfOneRunsTasksInTurnAndKeepsTheBusyProfile() throws Exception {
        post("/tasks/scheduling-profiles/default", Map.of("name", "default", "maxConcurrentTask", 1));
        try {
            // Random UUID inputs let startTask find each exact task among all listed ones.
            String first = TaskApiTest.startMockTask(UUID.randomUUID().toString()).get("id").asText();
            JsonNode second = TaskApiTest.startMockTask(UUID.randomUUID().toString());
            // With a limit of 1 and the first task holding the only slot, the second must wait as
            // QUEUED.
            assertEquals("QUEUED", second.get("status").asText());

            TestHost.Reply refused = call("DELETE", "/tasks/scheduling-profiles/default", null);
            // A profile with tasks still running or queued cannot be deleted: the route answers
            // 500 with a "still in use" message.
            assertEquals(500, refused.status());
            assertTrue(refused.json().get("message").asText().contains("still in use"));

            JsonNode firstDone = awaitTask(first);
            JsonNode secondDone = awaitTask(second.get("id").asText());
            assertEquals("COMPLETED", secondDone.get("status").asText());
            // the mock task sleeps 950 ms, and the second one starts only when the first has ended
            assertTrue(secondDone.get("startTime").asLong() >= firstDone.get("startTime").asLong() + 950);
        } finally {
            // Runs even when an assertion fails, so the limit of 1 never carries over to later
            // tests.
            post("/tasks/scheduling-profiles/default", Map.of("name", "default", "maxConcurrentTask", -1));
        }
    }

    @Test
    public void cancellingTheRunningTaskStartsTheQueuedOne() throws Exception {
        post("/tasks/scheduling-profiles/default", Map.of("name", "default", "maxConcurrentTask", 1));
        try {
            String first = TaskApiTest.startMockTask(UUID.randomUUID().toString()).get("id").asText();
            String second = TaskApiTest.startMockTask(UUID.randomUUID().toString()).get("id").asText();
            // Cancelling the task that holds the only slot ends it FAILED and must let the queued
            // task run to COMPLETED.
            assertEquals(200, post("/tasks/" + first + "/cancel", null).status());
            assertEquals("FAILED", awaitTask(first).get("status").asText());
            assertEquals("COMPLETED", awaitTask(second).get("status").asText());
        } finally {
            post("/tasks/scheduling-profiles/default", Map.of("name", "default", "maxConcurrentTask", -1));
        }
    }
}
