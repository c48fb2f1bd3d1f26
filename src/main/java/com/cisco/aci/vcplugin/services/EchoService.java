/*
 * Declares a single echo call that takes a message and returns a string.
 */
package com.cisco.aci.vcplugin.services;

public interface EchoService {
	
	public String echo(String message);
	
}
