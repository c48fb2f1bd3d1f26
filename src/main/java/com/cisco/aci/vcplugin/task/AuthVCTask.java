/*
 * Authorizes the initiator against one or more vCenter servers in three stages that must run in
 * the order they are added. validate reads the login settings and rejects an empty password.
 * connect opens a VIM and then a CIS connection to each listed server using that password. save
 * registers each connected handle under the initiator and the server's guid. The settings and the
 * handle list live in fields so that each stage sees what the stage before it produced.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.swagger.model.VcLoginSettings;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AuthVCTask extends ATask {
    private final transient Log log = LogFactory.getLog(AuthVCTask.class);
    private transient VcLoginSettings _settings;
    /**
     * Filled only by connect, in the order the servers are listed, and read by save.
     */
    private transient List<VCenterSdk> _SDKs;

    public AuthVCTask() {
        setName("VC Authorization");
        setCancelable(true);
        addStage("validate");
        addStage("connect");
        addStage("save");
    }


    public void validate() throws AbortTaskException {
        validateInput(VcLoginSettings.class);
        _settings = (VcLoginSettings) getInput();

        // Both null and "" count as empty, but a password made only of spaces passes this check.
        if (_settings.getPassword() == null || "".equals(_settings.getPassword())) {
            failTask("The password can't be empty");
        }

        setProgress(10);
    }

    public void connect() throws AbortTaskException {
        _SDKs = new ArrayList<>();

        try {
            // An exception from any server ends the loop, so later servers are not tried. Handles
            // added before the failure stay in the list.
            for (Vcenter s: _settings.getServers()) {
                VCenterSdk vcSDK = new VCenterSdk(getInitiator(), s);
                vcSDK.setPassword(_settings.getPassword());
                vcSDK.connectVIM();
                vcSDK.connectCIS();
                _SDKs.add(vcSDK);
            }
        } catch (Exception e) {
            failTask(e);
        }
    }

    public void save() throws AbortTaskException {
        for (VCenterSdk sdk: _SDKs) {
            AaaApiController.insertVCHandle(getInitiator(), sdk.getVcenterInfo().getGuid(), sdk);
            log.info("handle for vc " + sdk.getVcenterInfo().getGuid() + " has been added to the map");
        }
    }
}
