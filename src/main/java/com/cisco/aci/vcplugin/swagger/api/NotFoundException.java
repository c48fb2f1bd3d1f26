/*
 * Checked exception that stores an integer code alongside its message.
 */
package com.cisco.aci.vcplugin.swagger.api;

public class NotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int code;

	public NotFoundException(int code, String msg) {
		super(msg);
		this.code = code;
	}
}
