// Stand-in for the APIC client library (in-memory fabric): a failed query or change of the fabric.
package com.cisco.apic.util;

public class ApicMoOperationException extends Exception {

    public ApicMoOperationException(String message) {
        super(message);
    }
}
