/*
 * Creates a bridge domain under a tenant through the APIC handle tied to the initiator and the
 * input's fabric id. validate checks the input, casts it to Bd and resolves that handle. create
 * reads the name, description, subnet list, VRF and create-only flag and passes them on to
 * createBd. Because create relies on the fields set by validate, the stage order matters.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Bd;
import com.cisco.aci.vcplugin.swagger.model.Subnet;
import com.cisco.aci.vcplugin.swagger.model.Vrf;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

import java.util.List;

public class CreateBdTask extends ATask {
    private transient Bd _inputBd;
    private transient ApicSdk _sdk;

    public CreateBdTask() {
        setName("Create BD");
        setCancelable(true);
        addStage("validate");
        addStage("create");
    }

    public void validate() throws AbortTaskException {
        validateInput(Bd.class);
        _inputBd = (Bd) getInput();

        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputBd.getFabricId());

        setProgress(20);
    }

    public void create() throws AbortTaskException {
        String tenantName = _inputBd.getParentTenant().getName();
        String bdName = _inputBd.getName();
        String description = _inputBd.getDescr();
        List<Subnet> subnetList = _inputBd.getSubnetList();
        Vrf vrf = _inputBd.getVrf();
        boolean createOnly = _inputBd.isCreateOnly();

        try {
            // The argument order here is name, description, subnets, tenant, VRF, flag, so the
            // tenant is not first as it is in the app call.
            _sdk.createBd(bdName, description, subnetList, tenantName, vrf, createOnly);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }
    }
}
