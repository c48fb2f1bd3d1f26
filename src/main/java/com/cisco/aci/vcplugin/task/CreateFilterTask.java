/*
 * Creates a filter with its entries in a tenant. validate checks the input, casts it to Filter and
 * takes the APIC handle registered for the initiator and the filter's fabric id. create passes the
 * filter name, description, entry list, tenant name and create-only flag to createFilter. The
 * fields link the two stages, so create assumes validate has already run.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Entry;
import com.cisco.aci.vcplugin.swagger.model.Filter;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

import java.util.List;

public class CreateFilterTask extends ATask {
    private transient Filter _inputFilter;
    private transient ApicSdk _sdk;

    public CreateFilterTask() {
        setName("Create Filter");
        setCancelable(true);
        addStage("validate");
        addStage("create");
    }

    public void validate() throws AbortTaskException {
        validateInput(Filter.class);
        _inputFilter = (Filter) getInput();

        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputFilter.getFabricId());

        setProgress(20);
    }

    public void create() throws AbortTaskException {
        String filterName = _inputFilter.getName();
        String tenantName = _inputFilter.getParentTenant().getName();
        String description = _inputFilter.getDescr();
        List<Entry> entries = _inputFilter.getEntries();
        boolean createOnly = _inputFilter.isCreateOnly();

        try {
            // The entry list is passed as read; any check on empty or null entries happens inside
            // createFilter, if at all. A failure reported as ApicMoOperationException is turned
            // into a task failure.
            _sdk.createFilter(filterName, description, entries, tenantName, createOnly);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }

    }
}
