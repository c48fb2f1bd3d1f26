/*
 * Queues tasks and starts them as their scheduling profile allows; each profile caps how many of
 * its tasks may be RUNNING at once, with -1 meaning no cap. scheduleTask marks a task QUEUED,
 * attaches it to its profile and runs a scheduling pass. doScheduling is also rerun when a profile
 * is added or updated, and by the manager when a task finishes. A pass prunes running tasks that
 * are no longer RUNNING, drops FAILED queued tasks, and starts each queued task whose profile
 * still has room. Profiles are looked up by name, and tasks without a profile name go to
 * "default".
 */
package com.cisco.aci.vcplugin.task.engine;

import com.cisco.aci.vcplugin.event.VcpObserver;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.api.NotFoundException;
import com.cisco.aci.vcplugin.swagger.model.EventType;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.TaskSchedulingProfile;
import com.cisco.aci.vcplugin.swagger.model.TaskStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class TaskScheduler extends VcpObserver {

    protected VcpLogger log = new VcpLogger();
    /**
     * Tasks waiting for a free slot, in the order they were scheduled. doScheduling walks them in
     * this order.
     */
    List<ATask> _queuedTasks;
    /**
     * Tasks started by startTask. An entry is cleared by the next doScheduling pass after its
     * status leaves RUNNING.
     */
    List<ATask> _runningTasks;
    private int _concurrentTasks = 2;
    /**
     * Maps profile name to profile. Each profile's task list is what isReadyToStart counts RUNNING
     * tasks from.
     */
    private Map<String, TaskSchedulingProfile> _schedulingProfiles;

    public TaskScheduler() {
        this._runningTasks = Collections.synchronizedList(new ArrayList<ATask>());
        this._queuedTasks = Collections.synchronizedList(new ArrayList<ATask>());
        this._schedulingProfiles = new ConcurrentHashMap<String, TaskSchedulingProfile>();
        TaskSchedulingProfile defaultSProfile = new TaskSchedulingProfile();
        defaultSProfile.setName("default");
        // A limit of -1 means unlimited, so tasks in the default profile are started by the pass
        // that scheduleTask runs.
        defaultSProfile.setMaxConcurrentTask(-1);
        _schedulingProfiles.put("default", defaultSProfile);
    }


    public synchronized void scheduleTask(ATask t) {
        // Because QUEUED is set first, deleteSchedulingProfile counts the task as active as soon
        // as it is in the profile.
        t.setStatus(TaskStatus.QUEUED);
        _queuedTasks.add(t);
        addTaskToSchedulingProfile(t);
        doScheduling();
    }

    private void startTask(ATask t) {
        // RUNNING is set before start, so a later queued task in the same pass already counts this
        // one against its profile limit.
        t.setStatus(TaskStatus.RUNNING);
        newEvent(EventType.MO_UPDATE, t.apis(), t.getAffectedMoTypes(), t);
        _runningTasks.add(t);
        t.start();
    }

    public synchronized void doScheduling() {
        // Tasks are gathered into separate lists and removed only after the loops, because
        // removing from a list while iterating over it would throw
        // ConcurrentModificationException.
        List<ATask> completedTask = new ArrayList<ATask>();
        for (ATask task : _runningTasks) {
            if (task.getStatus() != TaskStatus.RUNNING) {
                log.info("task " + task.getId() + " status is " + task.getStatus().toString() + ", will be removed from running tasks");
                completedTask.add(task);
            }
        }
        List<ATask> cancelledOrStartedTasks = new ArrayList<ATask>();
        // Holding the synchronized list's own lock keeps other callers from changing it during the
        // walk.
        synchronized (_queuedTasks) {
            for (ATask task : _queuedTasks) {
                if (task.getStatus() == TaskStatus.FAILED) {
                    log.info("task " + task.getId() + " is failed, will be removed from queued tasks");
                    cancelledOrStartedTasks.add(task);
                    continue;
                }
                // Worked case: a profile with limit 1 has two queued tasks. The first task starts
                // and becomes RUNNING. The second then sees 1 running, fails 1 < 1, and stays
                // queued for a later pass.
                if (isReadyToStart(task)) {
                    startTask(task);
                    cancelledOrStartedTasks.add(task);
                }
            }
        }
        if (completedTask.size() > 0) {
            log.info("clearing " + completedTask.size() + " task from running tasks");
            _runningTasks.removeAll(completedTask);
        }
        if (cancelledOrStartedTasks.size() > 0) {
            log.info("clearing " + cancelledOrStartedTasks.size() + " task from queued tasks");
            _queuedTasks.removeAll(cancelledOrStartedTasks);
        }
    }

    private boolean isReadyToStart(ATask t) {

        String profileName = getTaskSchedulingProfileName(t);
        // Counts only RUNNING tasks in the profile; QUEUED and finished tasks in its list do not
        // use a slot. The profile must already be registered, since the lookup result is used
        // directly.
        List<Task> activeProfileTasks = _schedulingProfiles.get(profileName).getTasks().stream().filter(task -> (task.getStatus() == TaskStatus.RUNNING)).collect(Collectors.toList());
        // A task is ready when its profile is under the limit or the limit is -1. A limit of 0
        // never admits a task.
        return (activeProfileTasks.size() < _schedulingProfiles.get(profileName).getMaxConcurrentTask().intValue() || _schedulingProfiles.get(profileName).getMaxConcurrentTask() == -1);
    }

    private void addTaskToSchedulingProfile(ATask t) {
        String profileName = getTaskSchedulingProfileName(t);
        // Tasks are appended and never removed here, so the list grows with every task scheduled
        // under the profile.
        _schedulingProfiles.get(profileName).addTasksItem(t);
    }

    private String getTaskSchedulingProfileName(ATask t) {

        // Null or empty names fall back to the built-in default profile.
        if (StringUtils.isEmpty(t.getSchedulingProfileName())) {
            return "default";
        }
        return t.getSchedulingProfileName();
    }

    public void addOrUpdateTaskSchedulingProfile(TaskSchedulingProfile profile) {

        // For an existing profile, only the limit is copied. The stored object and its task list
        // stay, so the argument itself is not kept.
        if (_schedulingProfiles.containsKey(profile.getName())) {
            TaskSchedulingProfile p = _schedulingProfiles.get(profile.getName());
            p.setMaxConcurrentTask(profile.getMaxConcurrentTask());
        } else {
            // A new profile starts with an empty task list, discarding any tasks the caller set on
            // it.
            profile.setTasks(new ArrayList<>());
            _schedulingProfiles.put(profile.getName(), profile);
        }
        // Rerunning the scheduler lets queued tasks use a raised limit right away.
        doScheduling();
    }

    public TaskSchedulingProfile getSchedulingProfile(String name) throws NotFoundException{
        // An unknown name becomes a 404 NotFoundException rather than a null.
        if (!_schedulingProfiles.containsKey(name)) {
            throw new NotFoundException(404,"The scheduling profile "+name+" doesn't exists");
        }
        return _schedulingProfiles.get(name);
    }

    public boolean hasSchedulingProfile(String name) {
        return _schedulingProfiles.containsKey(name);
    }

    public void deleteSchedulingProfile(String name) throws Exception {

        if (!_schedulingProfiles.containsKey(name)) {
            throw new NotFoundException(404, "The scheduling profile "+name+" dosen't exist");
        }
        List<Task> tasks = _schedulingProfiles.get(name).getTasks();
        // A profile with no tasks is removed without further checks.
        if (tasks.size() == 0) {
            log.info("deleting scheduling profile "+name);
            _schedulingProfiles.remove(name);
            return;
        }
        // Only QUEUED or RUNNING tasks block deletion. A profile whose tasks are all, for example,
        // COMPLETED or FAILED can be removed.
        long activeTasks = tasks.stream().filter(t -> (t.getStatus() == TaskStatus.QUEUED || t.getStatus() == TaskStatus.RUNNING)).count();
        if (activeTasks > 0) {
            throw new Exception("The scheduling profile "+name+" is still in use by active tasks, it cannot be deleted");
        }
        log.info("deleting scheduling profile "+name);
        _schedulingProfiles.remove(name);
    }
}
