/*
 * Tests the /tasks routes with MOCK_OPERATION tasks: running to completion, failing on a wrong
 * input type, filtering, cancelling, acknowledging and unknown ids. startTask and startMockTask
 * are also used by other test classes. startTask posts a one-element list and then finds the task
 * in the list by equal input, so callers pass unique inputs such as random UUIDs.
 */
package com.cisco.aci.vcplugin.api;

import static com.cisco.aci.vcplugin.api.TestHost.awaitTask;
import static com.cisco.aci.vcplugin.api.TestHost.get;
import static com.cisco.aci.vcplugin.api.TestHost.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

public class TaskApiTest {

    static JsonNode startMockTask(Object input) throws Exception {
        return startTask("MOCK_OPERATION", input);
    }

    /** Starts a task of the operation with the given input and returns it as GET /tasks lists it. */
    static JsonNode startTask(String operation, Object input) throws Exception {
        // The POST reply is not used to identify the task, so the task is looked up in the list
        // afterwards.
        assertEquals(200, post("/tasks", List.of(Map.of("operation", operation, "input", input))).status());
        for (JsonNode task : get("/tasks?operations=" + operation).json()) {
            // The input is compared as a JSON tree, so an integer like 42 matches the value the
            // route echoes back.
            if (task.get("input").equals(TestHost.JSON.valueToTree(input))) {
                return task;
            }
        }
        throw new AssertionError(operation + " task not listed");
    }

    @Test
    public void mockTaskRunsToCompletion() throws Exception {
        JsonNode task = startMockTask(UUID.randomUUID().toString());
        // The task may still be QUEUED if a profile limit or other tasks hold it back.
        assertTrue(List.of("QUEUED", "RUNNING").contains(task.get("status").asText()));
        assertEquals(TestHost.USER, task.get("initiator").asText());

        JsonNode done = awaitTask(task.get("id").asText());
        assertEquals("COMPLETED", done.get("status").asText());
        assertEquals(100, done.get("progress").asInt());
        // moUrl is the task's own route path.
        assertEquals("/tasks/" + task.get("id").asText(), done.get("moUrl").asText());
    }

    @Test
    public void mockTaskWithWrongInputTypeFails() throws Exception {
        // The mock operation expects a string, so an integer input fails its type check.
        JsonNode done = awaitTask(startMockTask(42).get("id").asText());
        assertEquals("FAILED", done.get("status").asText());
        assertTrue(done.get("message").asText().startsWith("Task input data type is incorrect"));
    }

    @Test
    public void listFiltersAcknowledgeAndCancel() throws Exception {
        String input = UUID.randomUUID().toString();
        String id = startMockTask(input).get("id").asText();

        // Filters on status, acked flag and operation combined; the new mock task must appear
        // among the RUNNING ones.
        JsonNode running = get("/tasks?status=RUNNING&acked=false&operations=MOCK_OPERATION").json();
        assertTrue(running.findValuesAsText("id").contains(id));

        TestHost.Reply cancel = post("/tasks/" + id + "/cancel", null);
        assertEquals(200, cancel.status());
        JsonNode cancelled = awaitTask(id);
        assertEquals("FAILED", cancelled.get("status").asText());
        assertEquals("Task was cancelled by a user", cancelled.get("message").asText());
        // A task that has already ended cannot be cancelled again: 405.
        assertEquals(405, post("/tasks/" + id + "/cancel", null).status());
        // An entity filter that matches nothing gives an empty list.
        assertEquals(0, get("/tasks?operations=MOCK_OPERATION&entity=nothing").json().size());

        // Acknowledging moves the task from the acked=false list to the acked=true list.
        assertEquals(200, post("/tasks/" + id + "/acknowledge", null).status());
        assertTrue(get("/tasks?acked=true").json().findValuesAsText("id").contains(id));
        assertTrue(!get("/tasks?acked=false").json().findValuesAsText("id").contains(id));
    }

    @Test
    public void unknownTaskAnswers404() throws Exception {
        assertEquals(404, get("/tasks/unknown").status());
        assertEquals(404, post("/tasks/unknown/acknowledge", null).status());
        assertEquals(404, post("/tasks/unknown/cancel", null).status());
        // An unknown id gives 404 on read, acknowledge and cancel, with a JSON message body.
        assertEquals("Task not found", get("/tasks/unknown").json().get("message").asText());
    }
}
