/*
 * Caches, per vCenter username, the vCenters listed in that user's vSphere client session.
 * loadSessionVCenters reads the current session's server list, copies each entry's guid, name,
 * session cookie, URL and version into a Vcenter, and stores the list under the session's
 * username. getSessionVcenters then reads it back, so it returns null for a user whose list was
 * never loaded.
 */
package com.cisco.aci.vcplugin.session;

import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aciPluginServices.vim.VimConnection;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSessionService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SessionManager object is used for maintaining the list of VCs for the user
 * that is currently logged in
 *
 */
public class SessionManagerImpl implements SessionManager {

	
	private final VcpLogger log = new VcpLogger();
	private final UserSessionService _userSessionService;
	private Map<String,List<Vcenter>> _vcMap;
	
	
	public SessionManagerImpl(UserSessionService userSessionService){
		_userSessionService = userSessionService;
		// A concurrent map lets different users' sessions load and read lists at the same time; it
		// rejects null keys, so a null username fails on put or get.
		_vcMap = new ConcurrentHashMap<String,List<Vcenter>>();
		log.info("initialized");
		VimConnection.initVimService();
	}
	
	@Override
    public String getUsername() {
        return _userSessionService.getUserSession().userName;
    }
	
	
	
	@Override
	public List<Vcenter> getSessionVcenters(String username) {
		return _vcMap.get(username);
	}

	@Override
	public void loadSessionVCenters() {
		
		String username = getUsername();
		ServerInfo[] servers = _userSessionService.getUserSession().serversInfo;
		List<Vcenter> vCenters = new ArrayList<Vcenter>();
		for (ServerInfo s : servers) {
			Vcenter vc = new Vcenter();
			vc.setGuid(s.serviceGuid);
			vc.setName(s.name);
			vc.setSessionCookie(s.sessionCookie);
			vc.setUrl(s.serviceUrl);
			vc.setVersion(s.version);
			vCenters.add(vc);
			log.info("seen vc " + vc.getUrl());
		}
		// Replaces any earlier list for that user, so reloading reflects servers added or dropped
		// since the last load.
		_vcMap.put(username,vCenters);		
	}
	
	
	

}
