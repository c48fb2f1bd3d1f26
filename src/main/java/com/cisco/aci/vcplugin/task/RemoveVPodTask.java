/*
 * Deletes a virtual pod on one ESX host through AciVTool, in three stages that must run in order.
 * validate reads the VPodDeleteConfig input and gets the initiator's vCenter handle for the host's
 * vCenter. getHost looks up the host on that vCenter by its object id. removeVPod opens a vCenter
 * task on the resolved host and calls AciVTool with the pod id and the host name.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.Constants;
import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApiSpecUtil;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.storage.PersistentSettings;
import com.cisco.aci.vcplugin.swagger.model.ApiSpec;
import com.cisco.aci.vcplugin.swagger.model.EsxHost;
import com.cisco.aci.vcplugin.swagger.model.VMwareMo;
import com.cisco.aci.vcplugin.swagger.model.VPodDeleteConfig;
import com.cisco.aci.vcplugin.task.engine.AAciVToolTask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.aciPluginServices.acivtool.AciVTool;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Task to remove a virtual pod
 */

public class RemoveVPodTask extends AAciVToolTask {
    private transient VPodDeleteConfig _taskConfig;
    private transient String _podId;
    private transient EsxHost _esxHost;
    private transient VCenterSdk _vcHandle;
    private final transient Log log = LogFactory.getLog(RemoveVPodTask.class);


    public RemoveVPodTask() {
        setName("Remove VPod");
        setCancelable(true);

        addStage("validate");
        addStage("getHost");
        addStage("removeVPod");
    }

    public void validate() throws AbortTaskException {
        validateInput(VPodDeleteConfig.class);
        _taskConfig = (VPodDeleteConfig) getInput();

        _podId = _taskConfig.getPodId();
        // failTask throws, so a missing host stops the stage before getVcId is called on null.
        if (_taskConfig.getHost() == null)
            failTask("No ESX host was specified");

        _vcHandle = AaaApiController.getVCHandle(getInitiator(), _taskConfig.getHost().getVcId());
        if (_vcHandle==null)
            failTask("Failed to get the vCenter handle");
    }

    public void removeVPod() throws AbortTaskException, InterruptedException {
        // Uses _esxHost from getHost and _vcHandle from validate, so it must not run before both
        // of those stages.
        startVCTask(_vcHandle, _esxHost, "com.cisco.aci.avs.tasks.vpod.remove");
        try {
            AciVTool vtool = new AciVTool(PersistentSettings.getSettingsFileFolder(), Constants.JAR_PATH,
                    Constants.PLUGIN_VERSION);
            log.info("Using AciVTool version : " + Constants.PLUGIN_VERSION);
            URI vcURL = new URI(_vcHandle.getVcenterInfo().getUrl());
            // Only the host part of the vCenter URL is passed, with the handle's stored
            // credentials.
            vtool.setCredentialAuth(vcURL.getHost(), _vcHandle.getUsername(), _vcHandle.getPassword());
            setProgress(2);
            vtool.VPodRemove(_podId, _esxHost.getName());
        }
        catch (Exception e) {
            // If a vCenter task was created, marks it as errored, then fails this task with the
            // AciVTool message after its first "-> ".
            handleAciVToolException(e);
        }
    }

    public void getHost() throws AbortTaskException, InterruptedException {

        VMwareMo moRef = _taskConfig.getHost();
        if (moRef == null)
        {
            failTask("No ESX host was specified");
        }

        try {
            // The spec selects hosts by managed object id, and only the first result is kept, so
            // an oid that matches several hosts resolves to the first one.
            ApiSpec spec = ApiSpecUtil.moIdSpec(moRef.getOid());
            List<EsxHost> hosts = _vcHandle.getEsxHosts(spec);

            if (hosts==null || hosts.size() == 0) {
                // The AbortTaskException thrown here is caught below and passed to failTask(e),
                // which fails the task again with the same message.
                failTask("Failed to resolve ESX with oid " + moRef.getOid());
            }
            _esxHost = hosts.get(0);
        }
        catch (Exception e) {
            failTask(e);
        }
    }

    @Override
    public Map<Integer, String> getProgressMessageMap() {
        HashMap<Integer, String> map = new HashMap<>();

        map.put(2, "Retrieving vPOD Virtual Machines");

        map.put(10, "Verifying vPOD Virtual Machines");

        map.put(20, "Deleting Virtual Machines");

        return map;
    }

}
