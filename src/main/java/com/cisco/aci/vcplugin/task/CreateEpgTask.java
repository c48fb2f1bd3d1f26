/*
 * Creates an endpoint group inside an application of a tenant. validate casts the input to Epg and
 * resolves the initiator's APIC handle for its fabric id. create collects the domain settings, BD
 * name, shared-BD and intra-isolation flags, microsegmentation criterion and create-only flag,
 * then calls createEpg. Unlike the other create tasks, it also passes the initiator as the
 * username.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Epg;
import com.cisco.aci.vcplugin.swagger.model.EpgDomainSettings;
import com.cisco.aci.vcplugin.swagger.model.USegCriterion;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;

import java.util.List;

public class CreateEpgTask extends ATask {
    private transient Epg _inputEpg;
    private transient ApicSdk _sdk;

    public CreateEpgTask() {
        setName("Create EPG");
        setCancelable(true);
        addStage("validate");
        addStage("create");
    }

    public void validate() throws AbortTaskException {
        validateInput(Epg.class);
        _inputEpg = (Epg) getInput();

        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputEpg.getFabricId());

        setProgress(20);
    }

    public void create() throws AbortTaskException {
        String epgName = _inputEpg.getName();
        String epgDescr = _inputEpg.getDescr();
        List<EpgDomainSettings> epgDomainSettingsList = _inputEpg.getEpgDomainSettings();

        String bdName;
        // With no BD reference the name becomes null instead of dereferencing a null BD, so
        // createEpg receives null for bdName.
        if (_inputEpg.getBd() == null) {
            bdName = null;
        } else {
            bdName = _inputEpg.getBd().getName();
        }
        String tenantName = _inputEpg.getParentTenant().getName();
        String appName = _inputEpg.getParentApp().getName();
        boolean useSharedBd = _inputEpg.isUseSharedBd();
        boolean isIntraIsolated = _inputEpg.isIsIntraIsolated();
        USegCriterion uSegCriterion = _inputEpg.getUSegCriterion();
        boolean createOnly = _inputEpg.isCreateOnly();
        // The same initiator that picked the APIC handle in validate is passed on here as the
        // username.
        String username = getInitiator();

        try {
            _sdk.createEpg(epgName, epgDescr, tenantName, appName, epgDomainSettingsList,
                    useSharedBd, bdName, isIntraIsolated, uSegCriterion, createOnly, username);
        } catch (Exception e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }
    }
}
