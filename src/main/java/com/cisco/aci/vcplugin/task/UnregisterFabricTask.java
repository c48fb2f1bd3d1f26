/*
 * Unregisters an APIC fabric for the initiating vCenter user in one stage that cannot be
 * cancelled. The input is the fabric id string. The stored APIC handle is removed first, and the
 * saved APIC settings are removed only when that removal reports success.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.api.StorageApiController;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UnregisterFabricTask extends ATask {

    private final transient Log log = LogFactory.getLog(UnregisterFabricTask.class);
    public UnregisterFabricTask() {

        setName("Unregister Fabric");
        setCancelable(false);

        addStage("unregister");
    }

    public void unregister() throws AbortTaskException{
        validateInput(String.class);
        // Progress is set to 50 before the work; successTask raises it to 100 once the stage ends
        // without failing.
        setProgress(50);
        String vcUser = getInitiator();
        String fabricId = (String) getInput();
        if (!AaaApiController.removeApicHandle(vcUser, fabricId)) {
            failTask("Failed to unregister the fabric");
            return;
        }
        StorageApiController.removeApicSettings(vcUser, fabricId);
    }
}
