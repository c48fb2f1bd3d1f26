/*
 * Deploys a vPOD, the vSpine and vLeaf pair named in the progress labels, onto an ESX host as two
 * stages. The validate stage reads the VPodHostConfig input, registers the pod as the task entity
 * and looks up the vCenter handle. The deployVPod stage then starts a native vCenter task and
 * calls AciVTool.VPodNew with the portgroups, serials, ids and CL item from the input. State
 * passes from the first stage to the second through the fields.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.Constants;
import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.storage.PersistentSettings;
import com.cisco.aci.vcplugin.swagger.model.EsxHost;
import com.cisco.aci.vcplugin.swagger.model.PortGroup;
import com.cisco.aci.vcplugin.swagger.model.VPodHostConfig;
import com.cisco.aci.vcplugin.task.engine.AAciVToolTask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.aciPluginServices.acivtool.AciVTool;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NewVPodTask extends AAciVToolTask {
   private VPodHostConfig _taskConfig;
   private transient VCenterSdk _vcHandle;
   private transient EsxHost _esxHost;
   private final transient Log log = LogFactory.getLog(NewVPodTask.class);

   public NewVPodTask() {
      this.setName("New VPod");
      this.setCancelable(true);
      addStage("validate");
      addStage("deployVPod");
   }

   /**
    * A missing vCenter handle for the host's vCenter id fails the task, because deployVPod reads
    * the vCenter URL and credentials from that handle.
    */
   public void validate() throws AbortTaskException {
      validateInput(VPodHostConfig.class);
      _taskConfig = (VPodHostConfig) getInput();
      _esxHost = _taskConfig.getHost();

      this.addEntity(_taskConfig.getPod());
      _vcHandle = AaaApiController.getVCHandle(this.getInitiator(), _esxHost.getVcId());
      if (_vcHandle == null) {
         this.failTask("Failed to get the vCenter handle");
      }

   }

   /**
    * Any exception from building the tool, parsing the vCenter URL or the VPodNew call is passed
    * to handleAciVToolException. updateProgress(2) selects the "Validating configuration" label.
    */
   public void deployVPod() throws AbortTaskException, InterruptedException {

      log.info("deploying vpod");
      startVCTask(_vcHandle, _esxHost, "com.cisco.aci.avs.tasks.vpod.deploy");

      try {
         // Use path of the jar file for accessing acivtool
         AciVTool vtool = new AciVTool(PersistentSettings.getSettingsFileFolder(), Constants.JAR_PATH, Constants.PLUGIN_VERSION);
         log.info("Using AciVTool version : " + Constants.PLUGIN_VERSION);
         URI vcURL = new URI(_vcHandle.getVcenterInfo().getUrl());
         vtool.setCredentialAuth(vcURL.getHost(), _vcHandle.getUsername(), _vcHandle.getPassword());

         updateProgress(2);
         vtool.VPodNew(_esxHost.getName(), getMgmtPortgroup(), getInfraPortgroup(), "passphrase", _taskConfig.getPassphrase(),
                  _taskConfig.getClItem().getItemName(), _taskConfig.getPod().getId(), _taskConfig.getClItem().getLibraryName(),
                  getDatastore(), _taskConfig.getSpineSerial(), _taskConfig.getLeafSerial(), _taskConfig.getSpineId(), _taskConfig.getLeafId());
      } catch (Exception e) {
         handleAciVToolException(e);
      }
   }

   /**
    * A distributed portgroup is given as switch name and portgroup name joined by a slash, and a
    * standard one by name only. getInfraPortgroup applies the same rule to the infra portgroup.
    */
   private String getMgmtPortgroup() {
      PortGroup pg = _taskConfig.getMgmtPg();
      if (pg.isDistributed()) {
         return pg.getDvs().getName() + "/" + pg.getName();
      } else {
         return pg.getName();
      }
   }

   private String getInfraPortgroup() {
      PortGroup pg = _taskConfig.getInfraPg();
      if (pg.isDistributed()) {
         return pg.getDvs().getName() + "/" + pg.getName();
      } else {
         return pg.getName();
      }
   }

   /**
    * Returns null when no datastore was selected, and the null is forwarded to VPodNew.
    */
   private String getDatastore() {
      return _taskConfig.getDatastore() != null ? _taskConfig.getDatastore().getName() : null;
   }

   @Override
   public Map<Integer, String> getProgressMessageMap() {
      HashMap<Integer, String> map = new HashMap<>();
      map.put(2, "Validating configuration");
      map.put(8, "Checking current vPOD status");
      map.put(10, "Validating OVF");
      map.put(16, "Building OVF configuration");
      map.put(20, "Deploying vSpine and vLeaf");
      map.put(70, "Applying cluster configuration");
      map.put(75, "Applying Tags");
      map.put(80, "Applying VM configuration");
      map.put(90, "Applying Host configuration");
      map.put(92, "Powering on the vPOD virtual machines");
      map.put(95, "Deployment successful");
      return map;
   }
}
