/*
 * Deletes a contract from a tenant. validate checks the input, casts it to Contract and fetches
 * the initiator's APIC handle for the contract's fabric id. delete needs only the contract name
 * and the parent tenant's name. The filters and EPG lists used on creation are not consulted here.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Contract;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

public class DeleteContractTask extends ATask {
    private transient Contract _inputContract;
    private transient ApicSdk _sdk;

    public DeleteContractTask() {
        setName("Delete Contract");
        setCancelable(true);
        addStage("validate");
        addStage("delete");
    }

    public void validate() throws AbortTaskException {
        validateInput(Contract.class);
        _inputContract = (Contract) getInput();
        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputContract.getFabricId());

        setProgress(20);
    }

    public void delete() throws AbortTaskException {
        String contractName = _inputContract.getName();
        String tenantName = _inputContract.getParentTenant().getName();

        try {
            // The contract name comes before the tenant name. An ApicMoOperationException from
            // this call ends the task as failed with its message.
            _sdk.deleteContract(contractName, tenantName);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }

    }
}
