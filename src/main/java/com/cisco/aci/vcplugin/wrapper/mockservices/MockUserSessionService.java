package com.cisco.aci.vcplugin.wrapper.mockservices;

import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSession;
import com.vmware.vise.usersession.UserSessionService;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

/**
 *   User session service backed by a direct connection to a vCenter
 */
public class MockUserSessionService implements UserSessionService {

    /**
     * Mocking server info and session
     */
    private String _vcHost;      //the host wrapper service represents
    private String _vcGuid;
    private String _vcUser;      //the username for logging into MOB
    protected String _vcPassword;  //password for logging into MOB
    private URL _serviceUrl;     //URL of the vc
    private ServiceInstance _si;

    public MockUserSessionService(String host, String user, String password) throws MalformedURLException, RemoteException{
        _vcHost     = host;
        _vcUser     = user;
        _vcPassword = password;
        // Always uses HTTPS on port 443 at the /sdk path.
        _serviceUrl = new java.net.URL("https://" + host + ":443/sdk");

        // Logs in at construction time, so a bad host or bad credentials fail here with an
        // exception.
        _si = new ServiceInstance(_serviceUrl, user, password, false);
        // The instance UUID is read once and reused by every later session.
        _vcGuid = _si.getAboutInfo().getInstanceUuid();
    }

    @Override
    public void ping() {}

    /*
     * Constructs User Session
     */
    public UserSession getUserSession() {
        // A new session is built on every call. The version and session string are read from the
        // live connection each time.
        UserSession session = new UserSession();

        session.userName = _vcUser;
        session.clientId = _si.getServerConnection().getSessionStr();

        ServerInfo srvInfo = new ServerInfo();
        srvInfo.name        = _vcHost;
        srvInfo.serviceGuid = _vcGuid;
        srvInfo.version     = _si.getAboutInfo().getVersion();
        srvInfo.serviceUrl  = _serviceUrl.toString();

        // Always exactly one server: the vCenter this service connected to.
        ServerInfo[] servers = new ServerInfo[1];
        servers[0] = srvInfo;
        session.serversInfo = servers;

        return session;
    }

    public ServiceInstance getServiceInstance() {
        return _si;
    }

}
