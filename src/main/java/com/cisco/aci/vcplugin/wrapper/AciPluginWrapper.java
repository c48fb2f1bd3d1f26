/*
 * Builds the plugin's service graph from three vSphere client services and hands the pieces out
 * through getters. A URI resolver and an object store come first, then a data adapter and a mock
 * VMware data service that both take the store. The store then gets that data service through a
 * setter, and only after that are the plugin services built, which also supply the vSphere API.
 * parseResponse turns a service response into its data or an exception. getFabricStore picks a
 * fabric store for the user of the current session.
 */
package com.cisco.aci.vcplugin.wrapper;

import com.cisco.aci.vcplugin.wrapper.mockservices.MockDataService;
import com.cisco.aci.vcplugin.wrapper.mockservices.MockReferenceService;
import com.cisco.aci.vcplugin.wrapper.mockservices.MockUserSessionService;
import com.cisco.aci.vcplugin.wrapper.mockservices.MockVmwareDataService;
import com.cisco.aciPluginServices.AciPluginServices;
import com.cisco.aciPluginServices.AciPluginServicesImpl;
import com.cisco.aciPluginServices.AciPluginServicesResponse;
import com.cisco.aciPluginServices.core.AciFabricStore;
import com.cisco.aciPluginServices.core.ObjectStore;
import com.cisco.aciPluginServices.core.VmwareDataService;
import com.cisco.aciPluginServices.dataAdapter.AciDataAdapter;
import com.cisco.aciPluginServices.dataAdapter.ModelObjectUriResolver;
import com.cisco.aciPluginServices.vsphereapi.VSphereApi;
import com.vmware.vise.data.query.DataService;
import com.vmware.vise.data.query.ObjectReferenceService;
import com.vmware.vise.usersession.UserSessionService;
import com.vmware.vise.vim.data.VimObjectReferenceService;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AciPluginWrapper {
    
    private VimObjectReferenceService   _referenceService;
    private UserSessionService          _userSessionService;
    private DataService                 _dataService;
    private ModelObjectUriResolver      _uriResolver;
    private VmwareDataService           _vmwareDataService;
    private VSphereApi                  _vsphereApi;
    private ObjectStore                 _objectStore;
    private AciPluginServices           _aciPluginServices;
    private AciDataAdapter              _dataAdapter;

    private static Log _log = LogFactory.getLog(AciPluginWrapper.class);

    /**
     * Creation order matters: the object store must exist before the adapter and the data service,
     * which both take it as an argument.
     */
    public AciPluginWrapper(UserSessionService userSessionService,  VimObjectReferenceService referenceService, DataService dataservice) {
        _userSessionService = userSessionService;
        _referenceService   = referenceService;
        _dataService        = dataservice;

        _uriResolver        = new ModelObjectUriResolver();
        _objectStore        = new ObjectStore(_uriResolver, _userSessionService, _dataService, _referenceService);
        _dataAdapter        = new AciDataAdapter(_dataService, _uriResolver, _referenceService, _objectStore, _userSessionService);

        // Because this is the mock subclass, its getTagCategoryUID returns one fixed UID whatever
        // category name is asked for.
        _vmwareDataService  = new MockVmwareDataService(_dataService, _referenceService, _objectStore);
        
        // The store and the data service refer to each other, so this setter is needed after both
        // exist and before the plugin services are built.
        _objectStore.setVMwareDataService(_vmwareDataService);

        AciPluginServicesImpl pls = new AciPluginServicesImpl(_objectStore, _uriResolver, _userSessionService, _referenceService);
        _aciPluginServices = pls;
        // Taken from the services object rather than created here, so getVsphereApi returns the
        // same instance that the plugin services use.
        _vsphereApi = pls.getVsphereApi();
    }

    public AciPluginWrapper(String vcHost, String vcUser, String vcPassword, boolean appMode) throws MalformedURLException, RemoteException {
        this(new MockUserSessionService(vcHost, vcUser, vcPassword), new MockReferenceService(), new MockDataService());
        if (appMode) {
            AciPluginServicesImpl.PLUGIN_MODE = "app";
        }
    }

    /**
     * Checks run in order: null, then error, then warning. A warning alone still throws, so data
     * is returned only when both messages are null. With errorMessage "x" and warningMessage "y",
     * the exception carries "x".
     */
    public Object parseResponse(AciPluginServicesResponse aciPluginServicesResponse) throws Exception{
        if (aciPluginServicesResponse == null) {
            throw new Exception("Reponse is null");
        } else if (aciPluginServicesResponse.errorMessage != null) {
            throw new Exception(aciPluginServicesResponse.errorMessage);
        } else if (aciPluginServicesResponse.warningMessage != null) {
            throw new Exception(aciPluginServicesResponse.warningMessage);
        } else {
            return aciPluginServicesResponse.data;
        }
    }

    public AciPluginServices getAciPluginServices() {
        return _aciPluginServices;
    }

    public ObjectReferenceService getReferenceService() {
        return _referenceService;
    }

    public ObjectStore getObjectStore() {
        return _objectStore;
    }

    public VSphereApi getVsphereApi() {
        return _vsphereApi;
    }

    /**
     * Throws when the user has no map or an empty one. Otherwise it returns the first value in the
     * map's iteration order, so with several fabrics the one chosen depends on the map type.
     */
    public AciFabricStore getFabricStore() throws Exception {
        Map<String, AciFabricStore> m = _objectStore.getFabricStoresMap(_userSessionService.getUserSession().userName);
        if (m  == null || m.isEmpty()) {
            throw new Exception("There is currently no fabric registered in the plugin");
        }
        return (AciFabricStore)_objectStore.getFabricStoresMap(_userSessionService.getUserSession().userName).values().toArray()[0];
    }
}
