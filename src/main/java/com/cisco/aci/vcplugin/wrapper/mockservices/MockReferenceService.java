package com.cisco.aci.vcplugin.wrapper.mockservices;

import com.vmware.vise.vim.data.VimObjectReferenceService;

/*
 * Mock reference service working on string references
 */
public class MockReferenceService implements VimObjectReferenceService {

    // manually parse object to get references
    // object is in the form vCUID:type:val
    public String parseObject(Object object) {
        // Accepts only strings that split into exactly three parts. For example, "a:b:" is
        // rejected because split drops the trailing empty part, while "a::c" passes with an empty
        // type.
        if (!(object instanceof String)) {
            throw new RuntimeException("This reference service only handles string references. Object is of type: " + object.getClass());
        }
        String objectString = (String) object;
        if (!(objectString.contains(":") && objectString.split(":").length == 3)) {
            throw new RuntimeException("Reference " + objectString + " is not a valid object reference");
        }
        
        return objectString;
    }
    
    /**
     * Returns the value part of the reference
     */
    public String getValue(Object referenceObject) {
        String objectString = parseObject(referenceObject);
        // For "vc1:VirtualMachine:vm-12" this returns "vm-12".
        return objectString.split(":")[2];
    }

    /**
     * Builds a reference in the form vCUID:type:val
     */
    public Object getReference(final String type, final String val, String vcUid) {
        // Nothing is checked here. A value containing ":" builds a reference that parseObject
        // later rejects.
        return vcUid + ":" + type + ":" + val;
    }

    /**
     * Returns the type part of the reference
     */
    public String getResourceObjectType(Object refObj) {
        String objectString = parseObject(refObj);
        return objectString.split(":")[1];
    }

    /**
     * Returns the vCenter UID part of the reference
     */
    public String getServerGuid(Object refObj) {
        String objectString = parseObject(refObj);
        return objectString.split(":")[0];
    }

    /**
     * Returns the whole reference as UID
     */
    public String getUid(Object object) {
        return parseObject(object);
    }

    @Override
    public String getUid(Object object, boolean b) {
        return parseObject(object);
    }

    @Override
    public Object getReference(String s) {
        // Returns the string as given, without the three-part check.
        return s;
    }

    @Override
    public Object getReference(String s, boolean b) {
        return s;
    }
}
