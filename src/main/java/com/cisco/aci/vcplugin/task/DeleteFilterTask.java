/*
 * Deletes a filter from a tenant. validate checks the input, casts it to Filter and looks up the
 * initiator's APIC handle for the filter's fabric id. delete passes only the filter name and its
 * parent tenant's name. The entries are left for the APIC call to handle.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Filter;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

public class DeleteFilterTask extends ATask {
    private transient Filter _inputFilter;
    private transient ApicSdk _sdk;

    public DeleteFilterTask() {
        setName("Delete Filter");
        setCancelable(true);
        addStage("validate");
        addStage("delete");
    }

    public void validate() throws AbortTaskException {
        validateInput(Filter.class);
        _inputFilter = (Filter) getInput();
        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputFilter.getFabricId());

        setProgress(20);
    }

    public void delete() throws AbortTaskException {
        String filterName = _inputFilter.getName();
        String tenantName = _inputFilter.getParentTenant().getName();

        try {
            // The filter name comes before the tenant name. An ApicMoOperationException from this
            // call is printed and turned into a task failure.
            _sdk.deleteFilter(filterName, tenantName);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }

    }
}
