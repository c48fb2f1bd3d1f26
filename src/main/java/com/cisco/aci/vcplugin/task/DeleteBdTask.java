/*
 * Deletes a bridge domain. validate checks the input, casts it to Bd and resolves the APIC handle
 * for the initiator and the input's fabric id. delete identifies the bridge domain by its own name
 * and its parent tenant's name.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Bd;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

public class DeleteBdTask extends ATask {
    private transient Bd _inputBd;
    private transient ApicSdk _sdk;

    public DeleteBdTask() {
        setName("Delete BD");
        setCancelable(true);
        addStage("validate");
        addStage("delete");
    }

    public void validate() throws AbortTaskException {
        validateInput(Bd.class);
        _inputBd = (Bd) getInput();
        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputBd.getFabricId());

        setProgress(20);
    }

    public void delete() throws AbortTaskException {
        String tenantName = _inputBd.getParentTenant().getName();
        String bdName = _inputBd.getName();
        try {
            // The order here is BD name first and tenant second, the reverse of deleteApp. An
            // ApicMoOperationException from this call becomes a task failure.
            _sdk.deleteBd(bdName, tenantName);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }


    }
}
