package com.cisco.aci.vcplugin.session;

import com.cisco.aci.vcplugin.swagger.model.Vcenter;

import java.util.List;

public interface SessionManager {
	//load the VC's you see into storage
	public void loadSessionVCenters();
	//get the username you're logged in to vCenter
	public String getUsername();
	//get the list of vCenters you are logged into
	public List<Vcenter> getSessionVcenters(String username);
}
