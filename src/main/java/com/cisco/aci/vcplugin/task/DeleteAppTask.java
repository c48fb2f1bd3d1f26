/*
 * Deletes an application from a tenant. validate checks and casts the input to App and looks up
 * the initiator's APIC handle for its fabric id. delete then identifies the application by tenant
 * name and app name only. No description or flags are needed, unlike the matching create task.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.App;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

public class DeleteAppTask extends ATask {
    private transient App _inputApp;
    private transient ApicSdk _sdk;

    public DeleteAppTask() {
        setName("Delete App");
        setCancelable(true);
        addStage("validate");
        addStage("delete");
    }

    public void validate() throws AbortTaskException {
        validateInput(App.class);
        _inputApp = (App) getInput();
        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputApp.getFabricId());

        setProgress(20);
    }

    public void delete() throws AbortTaskException {
        String tenantName = _inputApp.getParentTenant().getName();
        String appName = _inputApp.getName();

        try {
            // deleteApp takes the tenant first and the app second. An ApicMoOperationException
            // from it becomes a task failure with its message.
            _sdk.deleteApp(tenantName, appName);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }
    }
}
