/*
 * Declares the server-side task registry, which creates tasks from an operation, input and
 * initiator, finds them by id or by model object, and schedules them, as ATask.schedule does.
 */
package com.cisco.aci.vcplugin.task.engine;

import com.cisco.aci.vcplugin.event.Observer;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.TaskOperation;

import java.util.List;

//Responsible for task orchestration on the server.
public interface TaskManager extends Observer {

    void cleanup();

    ATask newTask(TaskOperation op, Object input, String initiator);

    List<Task> getTasks();

    ATask getTask(String taskId);

    ATask getMoLatestTask(String moId);

    TaskScheduler getTaskScheduler();

    void scheduleTask(ATask task);

}
