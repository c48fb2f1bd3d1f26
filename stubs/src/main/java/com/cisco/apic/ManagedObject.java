// Stand-in for the APIC client library (in-memory fabric): one object of the fabric's management information tree.
package com.cisco.apic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ManagedObject {
    private final String _className;
    private final Map<String, String> _attributes = new LinkedHashMap<>();
    private final List<ManagedObject> _children = new ArrayList<>();

    public ManagedObject(String className) {
        _className = className;
    }

    public String getClassName() {
        return _className;
    }

    public String getAttribute(String name) {
        return _attributes.get(name);
    }

    public void setAttribute(String name, String value) {
        _attributes.put(name, value);
    }

    public Map<String, String> getAttributes() {
        return _attributes;
    }

    public List<ManagedObject> getChildren() {
        return _children;
    }

    public String getDn() {
        return getAttribute("dn");
    }
}
