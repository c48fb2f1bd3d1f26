/*
 * Contract for getting the plugin wrapper, the session user name and vCenter descriptions, plus a
 * cleanup hook.
 */
package com.cisco.aci.vcplugin.wrapper;

import com.cisco.aci.vcplugin.swagger.model.Vcenter;

import java.util.List;

public interface WrapperService {
    public void cleanup();
    public AciPluginWrapper getWrapper();
    public String getUsername();
    public List<Vcenter> getVCenters();
    public Vcenter getVCenterInfo(String guid);
}
