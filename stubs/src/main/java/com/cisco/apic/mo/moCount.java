// Stand-in for the APIC client library (in-memory fabric): the object a count query answers.
package com.cisco.apic.mo;

import com.cisco.apic.ManagedObject;

public class moCount extends ManagedObject {

    public moCount(int count) {
        super("moCount");
        setAttribute("count", String.valueOf(count));
    }

    public int getCount() {
        return Integer.parseInt(getAttribute("count"));
    }
}
