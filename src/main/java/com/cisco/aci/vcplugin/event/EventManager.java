/*
 * Declares the event manager contract, which adds nothing to Observer.
 */
package com.cisco.aci.vcplugin.event;

public interface EventManager extends Observer {
}
