// Stand-in for the plugin-services library: its implementation over the object store.
package com.cisco.aciPluginServices;

import com.cisco.aciPluginServices.core.AciFabricStore;
import com.cisco.aciPluginServices.core.ObjectStore;
import com.cisco.aciPluginServices.dataAdapter.ModelObjectUriResolver;
import com.cisco.aciPluginServices.vsphereapi.VSphereApi;
import com.vmware.vise.usersession.UserSessionService;
import com.cisco.apic.ApicHandle;
import com.vmware.vise.vim.data.VimObjectReferenceService;

import java.util.Map;

public class AciPluginServicesImpl implements AciPluginServices {
    public static String PLUGIN_MODE = "plugin";

    private final VSphereApi _vsphereApi = new VSphereApi();
    private final ObjectStore _objectStore;
    private final UserSessionService _userSessionService;

    public AciPluginServicesImpl(ObjectStore objectStore, ModelObjectUriResolver uriResolver,
            UserSessionService userSessionService, VimObjectReferenceService referenceService) {
        _objectStore = objectStore;
        _userSessionService = userSessionService;
    }

    public VSphereApi getVsphereApi() {
        return _vsphereApi;
    }

    @Override
    public AciPluginServicesResponse atLeastOneFabricInThePlugin() {
        AciPluginServicesResponse response = new AciPluginServicesResponse();
        Map<String, AciFabricStore> stores = _objectStore.getFabricStoresMap(_userSessionService.getUserSession().userName);
        response.data = stores != null && !stores.isEmpty();
        return response;
    }

    @Override
    public AciPluginServicesResponse registerNewApic(String user, String password, String host) {
        AciPluginServicesResponse response = new AciPluginServicesResponse();
        try {
            ApicHandle handle = new ApicHandle();
            if (!handle.login(host, user, password, false, 443, false)) {
                throw new Exception("Login to " + host + " failed");
            }
            _objectStore.addFabricStore(_userSessionService.getUserSession().userName, new AciFabricStore(host));
            response.data = host;
        } catch (Exception e) {
            response.errorMessage = e.getMessage();
        }
        return response;
    }
}
