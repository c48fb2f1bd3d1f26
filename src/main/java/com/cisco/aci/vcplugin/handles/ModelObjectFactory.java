/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.cisco.aci.vcplugin.handles;

public class ModelObjectFactory {
}
