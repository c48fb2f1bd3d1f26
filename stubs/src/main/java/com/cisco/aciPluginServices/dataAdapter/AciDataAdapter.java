// Stand-in for the plugin-services library: adapts fabric data for the host.
package com.cisco.aciPluginServices.dataAdapter;

import com.cisco.aciPluginServices.core.ObjectStore;
import com.vmware.vise.data.query.DataService;
import com.vmware.vise.usersession.UserSessionService;
import com.vmware.vise.vim.data.VimObjectReferenceService;

public class AciDataAdapter {
    public AciDataAdapter(DataService dataService, ModelObjectUriResolver uriResolver,
            VimObjectReferenceService referenceService, ObjectStore objectStore, UserSessionService userSessionService) {
    }
}
