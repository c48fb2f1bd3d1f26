/*
 * Deletes an endpoint group. validate checks and casts the input to Epg and resolves the APIC
 * handle for the initiator and its fabric id. delete identifies the group by three names: tenant,
 * application and EPG. Both parent objects must therefore be present on the input.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.Epg;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

public class DeleteEpgTask extends ATask {

    private transient Epg _inputEpg;
    private transient ApicSdk _sdk;

    public DeleteEpgTask() {
        setName("Delete EPG");
        setCancelable(true);
        addStage("validate");
        addStage("delete");
    }

    public void validate() throws AbortTaskException {
        validateInput(Epg.class);
        _inputEpg = (Epg) getInput();
        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputEpg.getFabricId());

        setProgress(20);
    }


    public void delete() throws AbortTaskException {
        String epgName = _inputEpg.getName();
        String tenantName = _inputEpg.getParentTenant().getName();
        String appName = _inputEpg.getParentApp().getName();

        try {
            // Names are passed from outermost to innermost: tenant, app, EPG. An
            // ApicMoOperationException becomes a task failure.
            _sdk.deleteEpg(tenantName, appName, epgName);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }

    }
}
