/*
 * Holds three vSphere client services and builds one AciPluginWrapper from them the first time
 * getWrapper is called. One constructor connects straight to a vCenter through mock services and
 * keeps the given password in _vcLoginSettings. getVCenters copies that password into every
 * Vcenter it builds, and the other constructor never sets it. Every getVCenters call reads a fresh
 * user session. getVCenterInfo scans that list, so each lookup rebuilds it.
 */
package com.cisco.aci.vcplugin.wrapper;

import com.cisco.aci.vcplugin.Constants;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.model.VcLoginSettings;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.wrapper.mockservices.MockDataService;
import com.cisco.aci.vcplugin.wrapper.mockservices.MockReferenceService;
import com.cisco.aci.vcplugin.wrapper.mockservices.MockUserSessionService;
import com.vmware.vise.data.query.DataService;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSessionService;
import com.vmware.vise.vim.data.VimObjectReferenceService;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class WrapperServiceImpl implements WrapperService {

    private final UserSessionService _userSessionService;
    private final VimObjectReferenceService _vimObjectReferenceService;
    private final DataService _dataService;

    private final VcpLogger log = new VcpLogger();
    private AciPluginWrapper _wrapper;

    /**
     * Only the host/credentials constructor fills in the password here.
     */
    public VcLoginSettings _vcLoginSettings = new VcLoginSettings();

    public WrapperServiceImpl (String vcHost, String vcUser, String vcPassword) throws MalformedURLException, RemoteException {

        log.info("initializing wrapper service with mock interfaces");

        _vcLoginSettings.setPassword(vcPassword);

        _userSessionService = new MockUserSessionService(vcHost, vcUser, vcPassword);
        _vimObjectReferenceService = new MockReferenceService();
        _dataService = new MockDataService();
    }

    public WrapperServiceImpl (UserSessionService userSessionService, VimObjectReferenceService refService, DataService dataservice) {
        log.info("initializing wrapper service...");
        _userSessionService = userSessionService;
        _vimObjectReferenceService = refService;
        _dataService = dataservice;

        log.info("plugin started with version: " + Constants.PLUGIN_VERSION);
    }


    @Override
    public void cleanup() {
        log.info("cleaning wrapper services");
    }


    @Override
    public synchronized AciPluginWrapper getWrapper() {
        if (_wrapper == null) {
            _wrapper = new AciPluginWrapper(_userSessionService, _vimObjectReferenceService, _dataService);
        }
        return _wrapper;
    }


    @Override
    public String getUsername() {
        // Any failure while reading the session yields the placeholder "__@__" instead of an
        // exception.
        try {
            return _userSessionService.getUserSession().userName;
        } catch (Exception e) {
            return "__@__";
        }
    }


    @Override
    public List<Vcenter> getVCenters() {
        ServerInfo s[] = _userSessionService.getUserSession().serversInfo;
        List<Vcenter> vCenters = new ArrayList<Vcenter> ();

        // The mock session reports exactly one server, so with that constructor the list has one
        // entry.
        for (ServerInfo i: s) {
            Vcenter vc = new Vcenter();
            vc.setGuid(i.serviceGuid);
            vc.setName(i.name);
            vc.setSessionCookie(i.sessionCookie);
            vc.setUrl(i.serviceUrl);
            // Called once per server, so each entry re-reads the session; on failure it gets the
            // placeholder name.
            vc.setUsername(getUsername());
            vc.setPassword(_vcLoginSettings.getPassword());
            vc.setVersion(i.version);

            vCenters.add(vc);
        }
        return vCenters;
    }


    @Override
    public Vcenter getVCenterInfo(String guid) throws RuntimeException {
        for (Vcenter server : this.getVCenters()) {
            // An unknown guid falls through to the exception below, which names the guid.
            if (guid.equals(server.getGuid())) {
                return server;
            }
        }
        throw new RuntimeException("Could not find a VCenter with guid " + guid);
    }
}
