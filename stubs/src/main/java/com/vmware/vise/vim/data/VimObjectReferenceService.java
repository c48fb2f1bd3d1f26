// Stand-in for the vSphere Client host: references to vCenter managed objects.
package com.vmware.vise.vim.data;

import com.vmware.vise.data.query.ObjectReferenceService;

public interface VimObjectReferenceService extends ObjectReferenceService {
    String getValue(Object referenceObject);

    Object getReference(String type, String val, String vcUid);

    String getResourceObjectType(Object refObj);

    String getServerGuid(Object refObj);
}
