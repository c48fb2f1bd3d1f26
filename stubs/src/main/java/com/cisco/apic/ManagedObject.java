// Stand-in for the APIC client library (in-memory fabric): one object of the fabric's management information tree.
package com.cisco.apic;

public class ManagedObject {
}
