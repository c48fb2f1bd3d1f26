/*
 * Closed set of message actions. Each constant's JSON form is its value string, through @JsonValue
 * on toString, and incoming text is parsed back through fromValue.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum WsMessageAction {
	REQUEST_AUTH("REQUEST_AUTH"),
	AUTH("AUTH"),
	HELLO("HELLO"),
	EVENTS("EVENTS");

	private String value;

	WsMessageAction(String value) {
		this.value = value;
	}

	@Override
	@JsonValue
	public String toString() {
		return String.valueOf(value);
	}

	@JsonCreator
	public static WsMessageAction fromValue(String text) {
		for (WsMessageAction b : WsMessageAction.values()) {
			if (String.valueOf(b.value).equals(text)) {
				return b;
			}
		}
		// Unknown text, including null, yields null rather than an exception.
		return null;
	}
}
