// Stand-in for the plugin-services library: its implementation over the object store.
package com.cisco.aciPluginServices;

import com.cisco.aciPluginServices.core.ObjectStore;
import com.cisco.aciPluginServices.dataAdapter.ModelObjectUriResolver;
import com.cisco.aciPluginServices.vsphereapi.VSphereApi;
import com.vmware.vise.usersession.UserSessionService;
import com.vmware.vise.vim.data.VimObjectReferenceService;

public class AciPluginServicesImpl implements AciPluginServices {
    public static String PLUGIN_MODE = "plugin";

    private final VSphereApi _vsphereApi = new VSphereApi();

    public AciPluginServicesImpl(ObjectStore objectStore, ModelObjectUriResolver uriResolver,
            UserSessionService userSessionService, VimObjectReferenceService referenceService) {
    }

    public VSphereApi getVsphereApi() {
        return _vsphereApi;
    }

    @Override
    public AciPluginServicesResponse atLeastOneFabricInThePlugin() {
        throw new UnsupportedOperationException("not written yet: issue \"Standalone mode and the echo service\"");
    }

    @Override
    public AciPluginServicesResponse registerNewApic(String user, String password, String host) {
        throw new UnsupportedOperationException("not written yet: issue \"Standalone mode and the echo service\"");
    }
}
