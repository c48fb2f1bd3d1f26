/*
 * Base for tasks that run AciVTool against an ESX host while showing their state in a vCenter
 * task. A subclass stage calls startVCTask first, which creates the vCenter task on the host, sets
 * it running, and passes it with the subclass's progress message map to a VCTaskSync. On any
 * AciVTool failure the stage calls handleAciVToolException, which uses the remembered handle and
 * task info to mark the vCenter task as errored before failing this task.
 */
package com.cisco.aci.vcplugin.task.engine;

import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.swagger.model.EsxHost;

import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import vim25.ManagedObjectReference;
import vim25.TaskInfo;
import vim25.TaskInfoState;

public abstract class AAciVToolTask extends ATask {
    private transient VCenterSdk _vcHandle;
    private transient TaskInfo _taskInfo;
    private transient Log log = LogFactory.getLog(AAciVToolTask.class);

    public void startVCTask(VCenterSdk vcHandle, EsxHost esxHost, String taskTypeId)
            throws AbortTaskException, InterruptedException {
        _vcHandle = vcHandle;
        ManagedObjectReference hostMor = new ManagedObjectReference();
        hostMor.setType(esxHost.getVmwType());
        hostMor.setValue(esxHost.getOid());
        try {
            TaskInfo ti = vcHandle.createTask(hostMor, taskTypeId, getInitiator(), false);
            vcHandle.setTaskState(ti, TaskInfoState.RUNNING);
            _taskInfo = ti;
            log.info("created task " + ti.getTask().getValue() + " for host " + esxHost.getOid());
            new VCTaskSync(this, ti.getTask(), getProgressMessageMap(), vcHandle);
        } catch (Exception e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }
    }

    public void handleAciVToolException(Exception e) throws AbortTaskException{
        e.printStackTrace();
        // Both fields stay null until startVCTask has created a task, so a failure before that
        // point only fails this task.
        if (_taskInfo != null && _vcHandle != null) {
            try {
                _vcHandle.setTaskState(_taskInfo, TaskInfoState.ERROR);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        String pythonError = e.getMessage() != null ? e.getMessage() : e.toString();
        // Keeps only the text after the first "-> " and capitalizes it, so "step -> host is busy"
        // becomes "Host is busy"; a message without the marker passes through unchanged.
        if (pythonError.contains("-> ")) {
            pythonError = pythonError.split(Pattern.quote("-> "), 2)[1];
            pythonError = StringUtils.capitalize(pythonError);
        }
        log.info("acivtool task failed with error:" + pythonError);
        failTask(pythonError);
    }

    public abstract Map<Integer, String> getProgressMessageMap();
}
