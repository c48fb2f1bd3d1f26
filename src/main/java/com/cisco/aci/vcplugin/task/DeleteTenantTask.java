/*
 * Deletes a tenant. validate checks and casts the input to Tenant, then picks the initiator's APIC
 * handle for the fabric id it carries. delete passes the tenant's own name to deleteTenant. It is
 * the only delete task here that reads no parent object.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Tenant;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

public class DeleteTenantTask extends ATask {

    private transient Tenant _inputTenant;
    private transient ApicSdk _sdk;

    public DeleteTenantTask() {
        setName("Delete Tenant");
        setCancelable(true);
        addStage("validate");
        addStage("delete");
    }

    public void validate() throws AbortTaskException {
        validateInput(Tenant.class);
        _inputTenant = (Tenant) getInput();
        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputTenant.getFabricId());

        setProgress(20);
    }

    public void delete() throws AbortTaskException {
        String tenantName = _inputTenant.getName();

        try {
            // On ApicMoOperationException the stack trace is printed and the exception message
            // becomes the failure reason.
            _sdk.deleteTenant(tenantName);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }
    }
}
