// Stand-in for the plugin-services library: the per-user store of registered fabrics.
package com.cisco.aciPluginServices.core;

import com.cisco.aciPluginServices.dataAdapter.ModelObjectUriResolver;
import com.vmware.vise.data.query.DataService;
import com.vmware.vise.usersession.UserSessionService;
import com.vmware.vise.vim.data.VimObjectReferenceService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectStore {
    private final Map<String, Map<String, AciFabricStore>> _fabricStores = new ConcurrentHashMap<>();
    private VmwareDataService _vmwareDataService;

    public ObjectStore(ModelObjectUriResolver uriResolver, UserSessionService userSessionService,
            DataService dataService, VimObjectReferenceService referenceService) {
    }

    public void setVMwareDataService(VmwareDataService vmwareDataService) {
        _vmwareDataService = vmwareDataService;
    }

    public Map<String, AciFabricStore> getFabricStoresMap(String user) {
        return _fabricStores.get(user);
    }

    public void addFabricStore(String user, AciFabricStore store) {
        _fabricStores.computeIfAbsent(user, u -> new ConcurrentHashMap<>()).put(store.getHost(), store);
    }
}
