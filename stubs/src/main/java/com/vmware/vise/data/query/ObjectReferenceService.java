// Stand-in for the vSphere Client host: maps object references to and from UIDs.
package com.vmware.vise.data.query;

public interface ObjectReferenceService {
    String getUid(Object object);

    String getUid(Object object, boolean b);

    Object getReference(String uid);

    Object getReference(String uid, boolean b);
}
