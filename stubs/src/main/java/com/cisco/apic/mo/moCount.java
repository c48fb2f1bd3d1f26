// Stand-in for the APIC client library (in-memory fabric): the object a count query answers.
package com.cisco.apic.mo;

import com.cisco.apic.ManagedObject;

public class moCount extends ManagedObject {
}
