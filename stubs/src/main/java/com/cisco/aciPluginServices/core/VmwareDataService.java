// Stand-in for the plugin-services library: its view of the host's vCenter data.
package com.cisco.aciPluginServices.core;

import com.vmware.vise.data.query.DataService;
import com.vmware.vise.vim.data.VimObjectReferenceService;

public class VmwareDataService {
    public VmwareDataService(DataService dataService, VimObjectReferenceService referenceService, ObjectStore objectStore) {
    }
}
