/*
 * Creates an application under a tenant on the fabric named by the input. validate checks the
 * input and casts it to App, then looks up the initiator's APIC handle for that fabric id. create
 * passes the tenant name, app name, description and create-only flag to that handle. Both fields
 * are set in validate and read in create, so the stages only work in that order.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.swagger.model.App;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.apic.util.ApicMoOperationException;

public class CreateAppTask extends ATask {
    private transient App _inputApp;
    private transient ApicSdk _sdk;

    public CreateAppTask() {
        setName("Create App");
        setCancelable(true);
        addStage("validate");
        addStage("create");
    }
    public void validate() throws AbortTaskException {
        validateInput(App.class);
        _inputApp = (App) getInput();
        _sdk = AaaApiController.getApicHandle(getInitiator(), _inputApp.getFabricId());

        setProgress(20);
    }

    public void create() throws AbortTaskException {
        String tenantName = _inputApp.getParentTenant().getName();
        String appName = _inputApp.getName();
        String appDescr = _inputApp.getDescr();
        boolean createOnly = _inputApp.isCreateOnly();

        try {
            _sdk.createApp(tenantName, appName, appDescr, createOnly);
        } catch (ApicMoOperationException e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }
    }
}
