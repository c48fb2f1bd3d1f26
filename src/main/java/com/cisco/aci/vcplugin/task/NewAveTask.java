/*
 * Deploys an AVE virtual machine onto an ESX host as a three-stage task. The validate stage reads
 * the HostAveConfig input and opens the APIC and vCenter handles. The infraVlan stage asks the
 * APIC for the infra VLAN of the VMM domain. The deployAve stage starts a native vCenter task and
 * passes everything to AciVTool.AveNew. The stages share state only through the instance fields,
 * so each later stage relies on the fields that the earlier stages set.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.Constants;
import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.storage.PersistentSettings;
import com.cisco.aci.vcplugin.swagger.model.AveVmConfig;
import com.cisco.aci.vcplugin.swagger.model.EsxHost;
import com.cisco.aci.vcplugin.swagger.model.HostAveConfig;
import com.cisco.aci.vcplugin.swagger.model.PortGroup;
import com.cisco.aci.vcplugin.swagger.model.VmmDomain;
import com.cisco.aci.vcplugin.task.engine.AAciVToolTask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.aciPluginServices.acivtool.AciVTool;
import com.cisco.apic.util.ApicMoOperationException;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NewAveTask extends AAciVToolTask {
   /**
    * Only this input config is non-transient, so Java serialization of the task keeps it and drops
    * the handles and derived values, which validate rebuilds.
    */
   private HostAveConfig _taskConfig;
   private transient ApicSdk _apicHandle;
   private transient VCenterSdk _vcHandle;
   private transient VmmDomain _vmmDomain;
   private transient EsxHost _esxHost;
   private transient AveVmConfig _aveConfig;
   private transient String _infraVlan;
   private final transient Log log = LogFactory.getLog(NewAveTask.class);

   /**
    * The stage names match the public stage methods below and are added in the order in which the
    * fields they set are consumed.
    */
   public NewAveTask() {
      setName("New AVE");
      setCancelable(true);
      addStage("validate");
      addStage("infraVlan");
      addStage("deployAve");
   }

   /**
    * If input validation throws, the task is failed with a generic message; an exception from
    * failTask itself is logged and rethrown. The domain is then registered as the task's entity.
    * Both handles are looked up for the initiating user, using the domain's fabric id for the APIC
    * and the host's vCenter id for vCenter.
    */
   public void validate() throws AbortTaskException {
      try {
         validateInput(HostAveConfig.class);
     } catch (AbortTaskException abortTaskError) {
        try {
      failTask("Failed to validate AVE deploy configuration, please check parameters set during deploy and try again");
     }
        catch(AbortTaskException failTaskError) {
           log.info("NewAVE: Failed to fail new AVE task in validate");
           failTaskError.printStackTrace();
           throw failTaskError;
        }
 }

      _taskConfig = (HostAveConfig) getInput();
      _aveConfig = _taskConfig.getConfig();
      _vmmDomain = _taskConfig.getDomain();
      this.addEntity(_vmmDomain);

      _esxHost = _taskConfig.getHost();

      _apicHandle = AaaApiController.getApicHandle(getInitiator(), _vmmDomain.getFabricId());
      _vcHandle = AaaApiController.getVCHandle(this.getInitiator(), _esxHost.getVcId());

      // An unset vPOD mode defaults to false
      _aveConfig.setVpodMode(_aveConfig.isVpodMode() == null ? false : _aveConfig.isVpodMode().booleanValue());

   }

   /**
    * The infra VLAN is read from the APIC by VMM domain name and kept as a string in _infraVlan
    * for deployAve. An APIC lookup failure fails the task with the APIC's own message.
    */
   public void infraVlan() throws AbortTaskException {
      try {
         _infraVlan = _apicHandle.getInfraVlan(_vmmDomain.getName());
         log.info("NewAVE: Infra VLAN stage complete");
         log.info("NewAVE: Infra VLAN is " + _infraVlan);
      } catch (ApicMoOperationException amoe) {
         amoe.printStackTrace();
         log.info("NewAVE: Failed to get infraVlan from APIC infraEpPD");
         try {
            failTask(amoe.getMessage());
         } catch(AbortTaskException abortTaskError) {
        	 log.info("NewAVE: Failed to fail new AVE task in infraVlan");
        	 abortTaskError.printStackTrace();
        	 throw abortTaskError;
         }

      }
   }

   // We pass this into AciVTool
   private String getMgmtPortgroup() {
      // A distributed portgroup is named by its switch and portgroup joined by a slash, so switch
      // DVS1 with portgroup mgmt gives DVS1/mgmt. A standard portgroup is named alone.
      PortGroup pg = _aveConfig.getMgmtPg();
      log.info("NewAVE: Management Portgroup is " + pg.toString());

      if (pg.isDistributed()) {
    	  log.info("NewAVE: Management portgroup is distributed");
    	   return pg.getDvs().getName() + "/" + pg.getName();
      } else {
   	   log.info("NewAVE: Management portgroup is not distributed");
         return pg.getName();	   
      }
   }

   /**
    * Returns null when no datastore was chosen, and that null is passed straight to AveNew.
    */
   private String getDatastore() {
      return _aveConfig.getDatastore() != null ? _aveConfig.getDatastore().getName() : null;
   }

   /**
    * The native vCenter task is started before the try block, so errors from tool setup, URL
    * parsing or the AveNew call all go through handleAciVToolException.
    */
   public void deployAve() throws AbortTaskException, InterruptedException {
      log.info("NewAVE : deploying ave");
      log.info("NewAVE : Create a native vCenter Task and make sure the vcplugin ATask is updating it's state based on the native VC task");
      startVCTask(_vcHandle, _esxHost, "com.cisco.aci.avs.tasks.svminstall");
      log.info("NewAVE : VC task started");

      try {
         // Use path of the jar file for accessing acivtool
         AciVTool vtool = new AciVTool(PersistentSettings.getSettingsFileFolder(), Constants.JAR_PATH, Constants.PLUGIN_VERSION);          
         log.info("Using AciVTool version : " + Constants.PLUGIN_VERSION);

          // Only the host part of the vCenter URL is given to the tool, together with the vCenter
          // username and password held by the handle.
          URI vcURL = new URI(_vcHandle.getVcenterInfo().getUrl());
         vtool.setCredentialAuth(vcURL.getHost(), _vcHandle.getUsername(), _vcHandle.getPassword());

         log.info("NewAVE : Initializing vtool with parameters:");
         if (_esxHost != null)
            log.info("NewAVE: ESX host name " + _esxHost.getName());
         if (_vmmDomain != null)
            log.info("NewAVE: Vmm domain name " + _vmmDomain.getName());
         log.info("NewAVE: InfraVlan " + _infraVlan);
         if (_aveConfig.getClItem() != null) {
            log.info("NewAVE: AveConfig CLItem " + _aveConfig.getClItem());
            log.info("NewAVE: AveConfig CLItem libary" + _aveConfig.getClItem().getLibraryName());
         }
         log.info("NewAVE: ApicHandle" + _apicHandle.toString());
         if (_apicHandle != null)
            log.info("NewAVE: ApicVersion" + _apicHandle.getApicVersion());
         log.info("NewAVE: Ave Datastore" + getDatastore());
         log.info("NewAVE: vPOD mode" + _aveConfig.isVpodMode());

         // Progress value 2 matches the "Validating configuration" entry in getProgressMessageMap.
         updateProgress(2);
         // vPOD mode cannot be null here because validate replaced an unset value with false. The
         // CL item supplies both the item name and the library name, so it has to be set in the
         // input.
         vtool.AveNew(_esxHost.getName(), _vmmDomain.getName(), getMgmtPortgroup(), _infraVlan,
                  _aveConfig.getClItem().getItemName(), _apicHandle.getApicVersion(),
                  _aveConfig.getAdminPassword(), _aveConfig.getClItem().getLibraryName(), getDatastore(), null, null, null, null, null, _aveConfig.isVpodMode(), _aveConfig.getPodId());

      } catch (Exception e) {
         log.info("NewAVE: AciVtool.AveNew error = " + e.getMessage() + e.getStackTrace());
         e.printStackTrace();
         handleAciVToolException(e);
      }
   }

   @Override
   public Map<Integer, String> getProgressMessageMap() {
      HashMap<Integer, String> map = new HashMap<>();
      map.put(2, "Validating configuration");
      map.put(8, "Validating OVF");
      map.put(10, "Building OVF configuration");
      map.put(13, "Validating Host and Cluster");
      map.put(16, "Waiting for AVE to be the only active VM on the Host");
      map.put(20, "Deploying AVE");
      map.put(70, "Applying cluster configuration");
      map.put(75, "Applying VM configuration");
      map.put(80, "Applying VM configuration");
      map.put(90, "Applying Host configuration");
      map.put(92, "Powering on the AVE Virtual Machine");
      map.put(95, "Waiting for the AVE VM to report as healthy");
      return map;
   }
}
