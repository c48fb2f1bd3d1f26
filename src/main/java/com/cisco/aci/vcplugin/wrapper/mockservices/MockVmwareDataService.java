/*
 * VmwareDataService subclass built from the same data service, reference service and object store,
 * which answers every tag category lookup with one constant UID.
 */
package com.cisco.aci.vcplugin.wrapper.mockservices;

import com.cisco.aciPluginServices.core.ObjectStore;
import com.cisco.aciPluginServices.core.VmwareDataService;
import com.vmware.vise.data.query.DataService;
import com.vmware.vise.vim.data.VimObjectReferenceService;

/*
 * Mock VMware data service
 */
public class MockVmwareDataService extends VmwareDataService {

    private ObjectStore _objectStore;

    public MockVmwareDataService(DataService dataservice,
            VimObjectReferenceService objRefService, ObjectStore objectStore) {

        super(dataservice, objRefService, objectStore);

        _objectStore = objectStore;
    }

    /**
     * Returns a fixed tag category UID
     */
    public String getTagCategoryUID(String catName) {
        // catName is ignored, so every category name maps to this same UID.
        return "urn:vmomi:InventoryServiceCategory:401410a9-f082-4c9e-ac47-bac47d818f63:GLOBAL";
    }

}
