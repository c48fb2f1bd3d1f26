/*
 * Deletes a VRF from a tenant. validate checks the input, casts it to Vrf and resolves the
 * initiator's APIC handle for its fabric id. delete passes the VRF name and its parent tenant's
 * name to deleteVrf. The stages share the input and the handle through the fields.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Vrf;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

public class DeleteVrfTask extends ATask {
    private transient Vrf _inputVrf;
    private transient ApicSdk _sdk;

    public DeleteVrfTask() {
        setName("Delete VRF");
        setCancelable(true);
        addStage("validate");
        addStage("delete");
    }

    public void validate() throws AbortTaskException {
        validateInput(Vrf.class);
        _inputVrf = (Vrf) getInput();
        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputVrf.getFabricId());

        setProgress(20);
    }

    public void delete() throws AbortTaskException {
        String vrfName = _inputVrf.getName();
        String tenantName = _inputVrf.getParentTenant().getName();

        try {
            // The VRF name comes before the tenant name, matching the BD, contract and filter
            // deletes. An ApicMoOperationException ends the task as failed.
            _sdk.deleteVrf(vrfName, tenantName);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }

    }
}
