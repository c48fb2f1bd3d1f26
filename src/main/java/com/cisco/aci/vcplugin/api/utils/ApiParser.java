/*
 * Declares an empty class with no members and no behavior.
 */
package com.cisco.aci.vcplugin.api.utils;

public class ApiParser {

}
