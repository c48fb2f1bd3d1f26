/*
 * Exposes the shared TaskManager over REST. The handlers list tasks with optional filters, fetch,
 * acknowledge or cancel a task by id, find the latest task of a managed object, start tasks from
 * generic StartTaskData and manage named scheduling profiles. Lookups that find no task answer 404
 * with "Task not found". The profile GET and DELETE turn any exception into a ResponseUtils
 * response, and the profile POST passes the body straight to the scheduler.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.api.utils.ResponseUtils;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.api.TaskApi;
import com.cisco.aci.vcplugin.swagger.model.StartTaskData;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.TaskOperation;
import com.cisco.aci.vcplugin.swagger.model.TaskSchedulingProfile;
import com.cisco.aci.vcplugin.swagger.model.TaskStatus;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.TaskManager;
import com.cisco.aci.vcplugin.wrapper.WrapperService;

import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class TaskApiController implements TaskApi {

    private final WrapperService _wrapper;
    private final HttpServletRequest _request;
    private final TaskManager _taskManager;
    private final VcpLogger log = new VcpLogger();

    @Autowired
    public TaskApiController(HttpServletRequest request,
                         @Qualifier("wrapperService") WrapperService wrapper,
                         @Qualifier("taskManager") TaskManager taskManager) {
        _wrapper = wrapper;
        _request = request;
        _taskManager = taskManager;
    }

    public ResponseEntity<List<Task>> tasksGet(@ApiParam(value = "Task operation to filter on") @Valid @RequestParam(value = "operations", required = false) List<TaskOperation> operations, @ApiParam(value = "Task entity") @Valid @RequestParam(value = "entity", required = false) String entity, @ApiParam(value = "Task status") @Valid @RequestParam(value = "status", required = false) List<TaskStatus> status, @ApiParam(value = "Filter task that are acknowledged or not") @Valid @RequestParam(value = "acked", required = false) Boolean acked) {
        // A task is kept only if it passes every filter given, and a null or empty filter is
        // skipped. With operations=[NEW_AVE] and acked=false, only unacknowledged NEW_AVE tasks
        // remain.
        List<Task> tasks = _taskManager.getTasks().stream().filter(t -> {
            if (entity != null && !entity.isEmpty()) {
                // The entity filter matches when any of the task's entities has exactly that id.
                if (!t.getEntities().stream().anyMatch(e -> entity.equals(e.getId()))) {
                    return false;
                }
            }
            if (operations != null && operations.size() > 0) {
                if (!operations.contains(t.getOperation())) {
                    return false;
                }
            }

            if (status != null && status.size() > 0) {
                if (!status.contains(t.getStatus())) {
                    return false;
                }
            }

            // A null acked keeps both acknowledged and unacknowledged tasks.
            if (acked != null) {
                if (t.isAcknowledged() != acked) {
                  return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
        return ResponseEntity.status(HttpStatus.OK).body(tasks);
    }

    public ResponseEntity<Task> tasksIdAcknowledgePost(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id) {
        ATask task = _taskManager.getTask(id);
        if (task == null) {
            return ResponseUtils.getErrorResponse("Task not found", HttpStatus.NOT_FOUND);
        }
        // Acknowledges the stored task and returns that same task object.
        task.acknowledge();
        return ResponseEntity.status(HttpStatus.OK).body(task);
    }

    public ResponseEntity<Task> tasksIdCancelPost(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id) {
        ATask task = _taskManager.getTask(id);
        if (task == null) {
            return ResponseUtils.getErrorResponse("Task not found", HttpStatus.NOT_FOUND);
        }
        // A task that is not cancelable gets 405, and cancel() is never called on it.
        if (!task.isCancelable()) {
            return ResponseUtils.getErrorResponse("The task cannot be cancelled", HttpStatus.METHOD_NOT_ALLOWED);
        }
        task.cancel();
        return ResponseEntity.status(HttpStatus.OK).body(task);
    }

    public ResponseEntity<Task> tasksIdGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id) {
        ATask task = _taskManager.getTask(id);
        if (task == null) {
            return ResponseUtils.getErrorResponse("Task not found", HttpStatus.NOT_FOUND);
        }
        return ResponseEntity.status(HttpStatus.OK).body(task);
    }

    @Override
    public ResponseEntity<Task> tasksMoIdLatestGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id) {
        // The path id names a managed object, not a task, and the manager returns the latest task
        // recorded for it.
        ATask task = _taskManager.getMoLatestTask(id);
        if (task == null) {
            return ResponseUtils.getErrorResponse("Task not found", HttpStatus.NOT_FOUND);
        }
        return ResponseEntity.status(HttpStatus.OK).body(task);
    }

    /**
     * Schedules each task without a target or scheduling profile and answers an empty 200, so the
     * client gets no task ids back. If one entry throws, the tasks already scheduled stay queued.
     */
    public ResponseEntity tasksPost(@Valid @RequestBody List<StartTaskData> tasks){
        log.info("received post");
        String user = _wrapper.getUsername();
        for (StartTaskData data : tasks) {
            // Map the requested operation onto the task operation with the same ordinal
            _taskManager.newTask(TaskOperation.values()[data.getOperation().ordinal()], data.getInput(), user).schedule();
        }
        return new ResponseEntity(HttpStatus.OK);
    }

    @Override
    public ResponseEntity<Void> tasksSchedulingProfilesNameDelete(@ApiParam(value = "name",required=true ) @PathVariable("name") String name) {
        try {
            // Any exception the scheduler throws while deleting is turned into an error response
            // by ResponseUtils.
            _taskManager.getTaskScheduler().deleteSchedulingProfile(name);
            return new ResponseEntity(HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    @Override
    public ResponseEntity<TaskSchedulingProfile> tasksSchedulingProfilesNameGet(@ApiParam(value = "name",required=true ) @PathVariable("name") String name) {
        try {
            // Returns the scheduler's profile as it is, with any exception converted the same way
            // as for delete.
            return ResponseEntity.status(HttpStatus.OK).body(_taskManager.getTaskScheduler().getSchedulingProfile(name));
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    @Override
    public ResponseEntity<TaskSchedulingProfile> tasksSchedulingProfilesNamePost(@ApiParam(value = "name",required=true ) @PathVariable("name") String name, @Valid @RequestBody TaskSchedulingProfile taskSchedulingProfile) {
        // The path name is not read; only the body is passed to addOrUpdateTaskSchedulingProfile,
        // and that same body is echoed back.
        _taskManager.getTaskScheduler().addOrUpdateTaskSchedulingProfile(taskSchedulingProfile);
        return ResponseEntity.status(HttpStatus.OK).body(taskSchedulingProfile);
    }
}
