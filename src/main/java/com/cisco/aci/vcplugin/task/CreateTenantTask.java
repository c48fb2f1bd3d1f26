/*
 * Creates a tenant from a Tenant input. validate checks and casts the input and then picks the
 * initiator's APIC handle for the fabric id it names. create passes the tenant's name, description
 * and create-only flag to createTenant. Unlike the other create tasks, no parent object is read,
 * because the tenant itself is the top of the path.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Tenant;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

public class CreateTenantTask extends ATask {

    private transient Tenant _inputTenant;
    private transient ApicSdk _sdk;

    public CreateTenantTask() {
        setName("Create Tenant");
        setCancelable(true);
        addStage("validate");
        addStage("create");
    }

    public void validate() throws AbortTaskException {
        validateInput(Tenant.class);
        _inputTenant = (Tenant) getInput();
        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputTenant.getFabricId());

        setProgress(20);
    }


    public void create() throws AbortTaskException {

        String tenantName = _inputTenant.getName();
        String tenantDescr = _inputTenant.getDescr();
        boolean createOnly = _inputTenant.isCreateOnly();

        try {
            // An ApicMoOperationException is printed and its message becomes the task failure
            // reason.
            _sdk.createTenant(tenantName, tenantDescr, createOnly);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }

    }


}
