/*
 * Creates a VRF in a tenant. validate checks the input, casts it to Vrf and resolves the APIC
 * handle for the initiator and the input's fabric id. create reads the name, description, parent
 * tenant name, policy enforcement preference and create-only flag, then calls createVrf. The
 * stages share the input and the handle through the two fields.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Vrf;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

public class CreateVrfTask extends ATask {
    private transient Vrf _inputVrf;
    private transient ApicSdk _sdk;

    public CreateVrfTask() {
        setName("Create VRF");
        setCancelable(true);
        addStage("validate");
        addStage("create");
    }

    public void validate() throws AbortTaskException {
        validateInput(Vrf.class);
        _inputVrf = (Vrf) getInput();
        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputVrf.getFabricId());

        setProgress(20);
    }

    public void create() throws AbortTaskException {
        String vrfName = _inputVrf.getName();
        String description = _inputVrf.getDescr();
        String tenantName = _inputVrf.getParentTenant().getName();
        // The enforcement preference string is passed through unchanged; no allowed values are
        // checked here.
        String policyEnforcePreference = _inputVrf.getPcEnfPref();
        boolean createOnly = _inputVrf.isCreateOnly();

        try {
            _sdk.createVrf(vrfName, description, tenantName, policyEnforcePreference, createOnly);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }

    }
}
