/*
 * Declares the Spring MVC routes for tasks and task scheduling profiles. They cover querying tasks
 * with filters, fetching one task by id or the latest one for an MO id, acknowledging or
 * cancelling a task, starting new tasks in bulk, and reading, creating or deleting named
 * scheduling profiles. Several paths are shared between methods and told apart only by HTTP
 * method: /tasks serves both the filtered GET and the bulk POST, and
 * /tasks/scheduling-profiles/{name} serves GET, POST and DELETE. Acknowledge and cancel are POSTs
 * without a body, and each returns the affected Task.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.StartTaskData;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.TaskOperation;
import com.cisco.aci.vcplugin.swagger.model.TaskSchedulingProfile;
import com.cisco.aci.vcplugin.swagger.model.TaskStatus;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "Task", description = "the Task API")
public interface TaskApi {

  /**
   * All four filters are optional with no default, so an omitted filter arrives as null. This lets
   * an implementation tell "no acked filter" apart from acked=false. The enum lists accept either
   * repeated parameters or a comma-separated value: ?status=RUNNING,FAILED and
   * ?status=RUNNING&status=FAILED both bind to a two-element list. A name that matches no enum
   * constant fails binding.
   */
  @ApiOperation(value = "Get the list of Tasks", nickname = "tasksGet", notes = "", response = Task.class, responseContainer = "List", tags={ "task", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The list of Taskss", response = Task.class, responseContainer = "List") })
  @RequestMapping(value = "/tasks",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<List<Task>> tasksGet(@ApiParam(value = "Filter by task operation (NEW_AVE, REMOVE_AVE, CREATE_TENANT, ...)") @Valid @RequestParam(value = "operations", required = false) List<TaskOperation> operations,@ApiParam(value = "Filter by task entity") @Valid @RequestParam(value = "entity", required = false) String entity,@ApiParam(value = "Filter by the status status (RUNNING, FAILED, ...)") @Valid @RequestParam(value = "status", required = false) List<TaskStatus> status,@ApiParam(value = "Filter task that are acknowledged or not") @Valid @RequestParam(value = "acked", required = false) Boolean acked);


  /**
   * The only input is the task id in the path; these routes send no request body. The response is
   * described as the acknowledged task.
   */
  @ApiOperation(value = "Acknowledge a task", nickname = "tasksIdAcknowledgePost", notes = "", response = Task.class, tags={ "task", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The acknowledged task", response = Task.class) })
  @RequestMapping(value = "/tasks/{id}/acknowledge",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.POST)
  ResponseEntity<Task> tasksIdAcknowledgePost(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id);


  @ApiOperation(value = "Cancel a task", nickname = "tasksIdCancelPost", notes = "", response = Task.class, tags={ "task", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The cancelled Task", response = Task.class) })
  @RequestMapping(value = "/tasks/{id}/cancel",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.POST)
  ResponseEntity<Task> tasksIdCancelPost(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id);


  /**
   * GET /tasks/{id} has exactly two segments, so it never captures /tasks/mo/{id}/latest or the
   * three-segment scheduling-profile paths.
   */
  @ApiOperation(value = "Get a Task", nickname = "tasksIdGet", notes = "", response = Task.class, tags={ "task", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "A Task", response = Task.class) })
  @RequestMapping(value = "/tasks/{id}",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<Task> tasksIdGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id);


  /**
   * The id here names an MO rather than a task, and the route resolves to a single Task rather
   * than a list.
   */
  @ApiOperation(value = "Get the latest task for a given MO id", nickname = "tasksMoIdLatestGet", notes = "", response = Task.class, tags={ "task", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The latest Task", response = Task.class) })
  @RequestMapping(value = "/tasks/mo/{id}/latest",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<Task> tasksMoIdLatestGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id);


  /**
   * Starts tasks from a required list of StartTaskData and answers with an empty body, so the
   * caller gets no Task objects back from this call.
   */
  @ApiOperation(value = "API to start new tasks", nickname = "tasksPost", notes = "", tags={ "task", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "Task posted") })
  @RequestMapping(value = "/tasks",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.POST)
  ResponseEntity<Void> tasksPost(@ApiParam(value = "The list of Tasks to start" ,required=true )  @Valid @RequestBody List<StartTaskData> startTaskData);


  /**
   * A DELETE keyed only by the profile name in the path; the response is declared Void, so it
   * carries no body.
   */
  @ApiOperation(value = "Delete a task scheduling profile", nickname = "tasksSchedulingProfilesNameDelete", notes = "", tags={ "task", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The task scheduling profile") })
  @RequestMapping(value = "/tasks/scheduling-profiles/{name}",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.DELETE)
  ResponseEntity<Void> tasksSchedulingProfilesNameDelete(@ApiParam(value = "Name",required=true ) @PathVariable("name") String name);


  /**
   * This is the only route in these interfaces that documents a 404, for a name with no stored
   * profile. The annotation only describes that status; returning it is up to the implementation.
   */
  @ApiOperation(value = "Get the a task scheduling profile by name", nickname = "tasksSchedulingProfilesNameGet", notes = "", response = TaskSchedulingProfile.class, tags={ "task", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The task scheduling profile", response = TaskSchedulingProfile.class),
      @ApiResponse(code = 404, message = "Not found") })
  @RequestMapping(value = "/tasks/scheduling-profiles/{name}",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<TaskSchedulingProfile> tasksSchedulingProfilesNameGet(@ApiParam(value = "Name",required=true ) @PathVariable("name") String name);


  /**
   * One POST serves both creation and update under the path name. The profile in the body and the
   * name in the path are bound separately, and this interface does not compare them.
   */
  @ApiOperation(value = "Create or Update a task scheduling profile", nickname = "tasksSchedulingProfilesNamePost", notes = "", response = TaskSchedulingProfile.class, tags={ "task", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "The task scheduling profile", response = TaskSchedulingProfile.class) })
  @RequestMapping(value = "/tasks/scheduling-profiles/{name}",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.POST)
  ResponseEntity<TaskSchedulingProfile> tasksSchedulingProfilesNamePost(@ApiParam(value = "Name",required=true ) @PathVariable("name") String name,@ApiParam(value = "The task scheduling profile" ,required=true )  @Valid @RequestBody TaskSchedulingProfile taskSchedulingProfile);

}
