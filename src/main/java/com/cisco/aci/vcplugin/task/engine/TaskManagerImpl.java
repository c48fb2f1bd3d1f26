/*
 * Creates tasks for each task operation, keeps them by id, and hands them to a single
 * TaskScheduler that decides when they run. newTask builds and wires up a task but does not queue
 * it. A caller must pass the task to scheduleTask, which also records it as the latest task for
 * its target managed object. The manager observes the scheduler and every task it creates. When a
 * task's event shows it COMPLETED or FAILED, onUpdate asks the scheduler for another pass so
 * queued tasks can take the freed slots.
 */
package com.cisco.aci.vcplugin.task.engine;

import com.cisco.aci.vcplugin.event.Observer;
import com.cisco.aci.vcplugin.event.VcpObserver;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.model.EventType;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.TaskOperation;
import com.cisco.aci.vcplugin.swagger.model.TaskStatus;
import com.cisco.aci.vcplugin.swagger.model.VcpEvent;
import com.cisco.aci.vcplugin.task.AuthVCTask;
import com.cisco.aci.vcplugin.task.CreateAppTask;
import com.cisco.aci.vcplugin.task.CreateBdTask;
import com.cisco.aci.vcplugin.task.CreateContractTask;
import com.cisco.aci.vcplugin.task.CreateEpgTask;
import com.cisco.aci.vcplugin.task.CreateFilterTask;
import com.cisco.aci.vcplugin.task.CreateTenantTask;
import com.cisco.aci.vcplugin.task.CreateVrfTask;
import com.cisco.aci.vcplugin.task.DeleteAppTask;
import com.cisco.aci.vcplugin.task.DeleteBdTask;
import com.cisco.aci.vcplugin.task.DeleteContractTask;
import com.cisco.aci.vcplugin.task.DeleteEpgTask;
import com.cisco.aci.vcplugin.task.DeleteFilterTask;
import com.cisco.aci.vcplugin.task.DeleteTenantTask;
import com.cisco.aci.vcplugin.task.DeleteVrfTask;
import com.cisco.aci.vcplugin.task.MockTask;
import com.cisco.aci.vcplugin.task.NewAveTask;
import com.cisco.aci.vcplugin.task.NewVPodTask;
import com.cisco.aci.vcplugin.task.RegisterFabricTask;
import com.cisco.aci.vcplugin.task.RemoveAveTask;
import com.cisco.aci.vcplugin.task.RemoveVPodTask;
import com.cisco.aci.vcplugin.task.UnregisterFabricTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

public class TaskManagerImpl extends VcpObserver implements TaskManager {

    /**
     * Every task created by newTask, keyed by its id. Nothing in this class removes entries, so
     * finished tasks stay listed by getTasks.
     */
    public transient Map<String, ATask> _taskMap;
    public transient TaskScheduler _scheduler;
    private final transient VcpLogger log = new VcpLogger();

    /**
     * Maps a target managed object id to the most recently scheduled task for it. A later
     * scheduleTask for the same id replaces the earlier entry.
     */
    private transient Map<String, ATask> _moLatestTaskMap;

    public TaskManagerImpl() {
        super();
        _taskMap = new ConcurrentHashMap<>();
        _scheduler = new TaskScheduler();
        // Observing the scheduler lets the manager receive the events the scheduler emits, such as
        // the MO_UPDATE sent when a task starts.
        this.observe(_scheduler);
        _moLatestTaskMap = new ConcurrentHashMap<>();
        log.info("task manager is up");
    }

    @Override
    public void cleanup() {
    }

    @Override
    public ATask newTask(TaskOperation operation, Object input, String initiator) {
        // Maps the operation to its concrete task class. The checks are independent ifs, and each
        // of the listed operation constants matches exactly one of them.
        ATask task = null;
        if (operation == TaskOperation.REGISTER_FABRIC) task = new RegisterFabricTask();
        if (operation == TaskOperation.UNREGISTER_FABRIC) task = new UnregisterFabricTask();
        if (operation == TaskOperation.NEW_AVE) task = new NewAveTask();
        if (operation == TaskOperation.REMOVE_AVE) task = new RemoveAveTask();
        if (operation == TaskOperation.AUTH_VC) task = new AuthVCTask();
        if (operation == TaskOperation.CREATE_TENANT) task = new CreateTenantTask();
        if (operation == TaskOperation.DELETE_TENANT) task = new DeleteTenantTask();
        if (operation == TaskOperation.CREATE_APP) task = new CreateAppTask();
        if (operation == TaskOperation.DELETE_APP) task = new DeleteAppTask();
        if (operation == TaskOperation.NEW_VPOD) task = new NewVPodTask();
        if (operation == TaskOperation.REMOVE_VPOD) task = new RemoveVPodTask();
        if (operation == TaskOperation.CREATE_CONTRACT) task = new CreateContractTask();
        if (operation == TaskOperation.CREATE_FILTER) task = new CreateFilterTask();
        if (operation == TaskOperation.DELETE_FILTER) task = new DeleteFilterTask();
        if (operation == TaskOperation.MOCK_OPERATION) task = new MockTask();
        if (operation == TaskOperation.DELETE_CONTRACT) task = new DeleteContractTask();
        if (operation == TaskOperation.CREATE_BD) task = new CreateBdTask();
        if (operation == TaskOperation.DELETE_BD) task = new DeleteBdTask();
        if (operation == TaskOperation.CREATE_VRF) task = new CreateVrfTask();
        if (operation == TaskOperation.DELETE_VRF) task = new DeleteVrfTask();
        if (operation == TaskOperation.CREATE_EPG) task = new CreateEpgTask();
        if (operation == TaskOperation.DELETE_EPG) task = new DeleteEpgTask();
        // Input, initiator, operation and the back reference are set before the task is observed
        // or announced, so the MO_ADD event below already carries a fully populated task.
        task.setInput(input);
        task.setInitiator(initiator);
        task.setOperation(operation);
        task.setTaskManager(this);
        // Subscribing to the task is how onUpdate can see the task's later status events.
        this.observe(task);
        this.newEvent(EventType.MO_ADD, task.apis(), task.getAffectedMoTypes(), task);
        // The task is only stored here, not queued. It stays unscheduled until scheduleTask is
        // called with it.
        _taskMap.put(task.getId(), task);
        return task;
    }

    @Override
    public void scheduleTask(ATask t) {
        // StringUtils.isEmpty treats null and empty alike, so a task without a target object is
        // still scheduled but is not tracked per object.
        if (!StringUtils.isEmpty(t.getTargetMoId())) {
            _moLatestTaskMap.put(t.getTargetMoId(), t);
        }
        _scheduler.scheduleTask(t);
    }

    @Override
    public void onUpdate(Observer source, Object data) {
        // The base observer handling runs first. After that, only VcpEvents whose emitter is a
        // task are acted on here.
        super.onUpdate(source, data);
        if (!(data instanceof VcpEvent)) return;
        VcpEvent e = (VcpEvent) data;
        if (!(e.getEmitter() instanceof ATask)) return;
        ATask task = (ATask) e.getEmitter();
        // A finished task no longer counts as RUNNING in its scheduling profile, so a new pass may
        // start queued tasks. For example, with a profile limit of 1, the next queued task in that
        // profile starts here once the running one completes or fails.
        if (task.getStatus() == TaskStatus.COMPLETED || task.getStatus() == TaskStatus.FAILED) {
            log.info("task " + task.getId() + " finished in " + task.getStatus() + " state, scheduling new tasks");
            _scheduler.doScheduling();
        }
    }

    @Override
    public List<Task> getTasks() {
        // Returns a copy, so callers can iterate or change the list without touching the map.
        return new ArrayList<>(_taskMap.values());
    }

    @Override
    public ATask getMoLatestTask(String id) {
        // Returns null when no task with a non-empty target id has been scheduled for that object.
        if (_moLatestTaskMap.containsKey(id)) {
            return _moLatestTaskMap.get(id);
        }
        return null;
    }

    @Override
    public ATask getTask(String id) {
        // Returns null when the id was never produced by newTask on this manager.
        if (_taskMap.containsKey(id)) return _taskMap.get(id);
        return null;
    }

    @Override
    public TaskScheduler getTaskScheduler() {
        return _scheduler;
    }
}
