// Stand-in for the APIC client library (in-memory fabric): Base64 text of bytes.
package com.cisco.apic.util;

public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
