/*
 * Mirrors the progress of a vCenter task onto an ATask by polling it once a second on its own
 * thread. Progress values found in the message map also set the task's message.
 */
package com.cisco.aci.vcplugin.task.engine;

import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.swagger.model.TaskStatus;

import java.util.Map;

import vim25.ManagedObjectReference;
import vim25.TaskInfo;

public class VCTaskSync implements Runnable {

    private ATask _task;
    private ManagedObjectReference _vcTask;
    private Thread _t;
    private VCenterSdk _vcHandle;
    private Map<Integer, String> _messageMap;

    public VCTaskSync(ATask task, ManagedObjectReference vcTask, Map<Integer, String> messageMap, VCenterSdk vcHandle) {
        _task = task;
        _vcTask = vcTask;
        _messageMap = messageMap;
        _vcHandle = vcHandle;
        // The thread starts inside the constructor, so polling begins as soon as the object
        // exists.
        _t = new Thread(this);
        _t.start();
    }

    @Override
    public void run() {
        do {
            try {
                TaskInfo ti = _vcHandle.getTaskInfo(_vcTask);
                _task.updateProgress(ti.getProgress());
                // Looks up the progress just stored on the task. For example, a map key of 50 sets
                // the message on each poll where progress reads 50.
                if (_messageMap.containsKey(_task.getProgress())) {
                    _task.updateMessage(_messageMap.get(_task.getProgress()));
                }
                Thread.sleep(1000);
            } catch (Exception e) {
                // Failed polls are printed and retried after the same one-second pause. An
                // interrupt during that pause ends the thread.
                e.printStackTrace();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        } while (_task.getStatus() != TaskStatus.COMPLETED && _task.getStatus() != TaskStatus.FAILED);
    }
}
