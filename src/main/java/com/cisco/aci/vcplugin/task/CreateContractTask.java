/*
 * Creates a contract in a tenant from a Contract input. validate casts the input and fetches the
 * initiator's APIC handle for its fabric id. create gathers the name, tenant, description, filter
 * list, consumer and provider EPG lists, bidirectional flag and create-only flag. It passes all of
 * them to createContract in one call. The fields carry the input and the handle from the first
 * stage to the second.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Contract;
import com.cisco.aci.vcplugin.swagger.model.Epg;
import com.cisco.aci.vcplugin.swagger.model.Filter;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

import java.util.List;

public class CreateContractTask extends ATask {
    private transient Contract _inputContract;
    private transient ApicSdk _sdk;

    public CreateContractTask() {
        setName("Create Contract");
        setCancelable(true);
        addStage("validate");
        addStage("create");
    }

    public void validate() throws AbortTaskException {
        validateInput(Contract.class);
        _inputContract = (Contract) getInput();

        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputContract.getFabricId());

        setProgress(20);
    }

    public void create() throws AbortTaskException {
        String contractName = _inputContract.getName();
        String tenantName = _inputContract.getParentTenant().getName();
        String description = _inputContract.getDescr();
        List<Filter> filterList = _inputContract.getFilters();
        List<Epg> consumerList = _inputContract.getConsumers();
        List<Epg> providerList = _inputContract.getProviders();
        // The bidirectional and create-only flags are passed as read. No check is made here on
        // whether the filter, consumer or provider lists are null or empty.
        boolean isBidirectional = _inputContract.isIsBidirectional();
        boolean createOnly = _inputContract.isCreateOnly();

        // Only ApicMoOperationException is caught and reported through failTask with its message.
        try {
            _sdk.createContract(contractName, description, tenantName, filterList,
                    consumerList, providerList, isBidirectional, createOnly);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }

    }
}
