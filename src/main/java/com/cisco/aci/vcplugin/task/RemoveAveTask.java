/*
 * Removes an AVE from one ESX host through AciVTool, as a cancelable task with two stages.
 * validate reads the HostAveRemoveConfig input and resolves two handles for the initiating user:
 * the APIC handle from the domain's fabric and the vCenter handle from the host's vCenter.
 * removeAve then opens a vCenter task on the host and runs the removal with the vCenter
 * credentials. removeAve reads fields that validate fills, so the stages must run in this order.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.Constants;
import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.storage.PersistentSettings;
import com.cisco.aci.vcplugin.swagger.model.EsxHost;
import com.cisco.aci.vcplugin.swagger.model.HostAveRemoveConfig;
import com.cisco.aci.vcplugin.swagger.model.VmmDomain;
import com.cisco.aci.vcplugin.task.engine.AAciVToolTask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.aciPluginServices.acivtool.AciVTool;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoveAveTask extends AAciVToolTask {
    private transient HostAveRemoveConfig _taskConfig;
    private transient ApicSdk _apicHandle;
    private transient VCenterSdk _vcHandle;
    private transient VmmDomain _vmmDomain;
    private transient EsxHost _esxHost;

    private final transient Log log = LogFactory.getLog(RemoveAveTask.class);

    public RemoveAveTask() {
        setName("Remove AVE");
        setCancelable(true);

        addStage("validate");
        addStage("removeAve");
    }

    public void validate() throws AbortTaskException {
        validateInput(HostAveRemoveConfig.class);
        _taskConfig = (HostAveRemoveConfig) getInput();
        _vmmDomain = _taskConfig.getDomain();
        // Records the domain as an affected entity; addEntity skips it if it is already listed and
        // otherwise dispatches an update event.
        addEntity(_vmmDomain);
        _esxHost = _taskConfig.getHost();
        _apicHandle = AaaApiController.getApicHandle(getInitiator(), _vmmDomain.getFabricId());
        _vcHandle = AaaApiController.getVCHandle(getInitiator(), _esxHost.getVcId());
    }

    public void removeAve() throws AbortTaskException, InterruptedException {
        log.info("removing ave");
        // Runs outside the try: if the vCenter task cannot be created, startVCTask fails the task
        // and the stage ends before AciVTool is built.
        startVCTask(_vcHandle, _esxHost, "com.cisco.aci.avs.tasks.svmuninstall");

        try {
            AciVTool vtool = new AciVTool(PersistentSettings.getSettingsFileFolder(), Constants.JAR_PATH,
                    Constants.PLUGIN_VERSION);
            log.info("Using AciVTool version : " + Constants.PLUGIN_VERSION);
            URI vcURL = new URI(_vcHandle.getVcenterInfo().getUrl());
            // Only the host part of the vCenter URL is passed, without scheme, port or path,
            // together with the handle's stored user name and password.
            vtool.setCredentialAuth(vcURL.getHost(), _vcHandle.getUsername(), _vcHandle.getPassword());
            setProgress(2);

            vtool.AveRemove(_esxHost.getName(), _vmmDomain.getName(), _taskConfig.isEnterMaintenance());

        } catch (Exception e) {
            // Any failure here, including a malformed vCenter URL, marks the vCenter task as
            // errored and fails this task with the trimmed AciVTool message.
            handleAciVToolException(e);
        }
    }

    @Override
    public Map<Integer, String> getProgressMessageMap() {
        // Keys are progress values, and key 2 matches the setProgress(2) call in removeAve;
        // startVCTask hands this map to VCTaskSync.
        HashMap<Integer, String> map = new HashMap<>();

        map.put(2, "Validating configuration");

        map.put(10, "Adding affinity rule on DRS cluster");

        map.put(30, "Waiting for all VMs to move out of the host");

        map.put(50, "Powering off the AVE VM");

        map.put(70, "Deleting the AVE VM");

        return map;
    }

}
