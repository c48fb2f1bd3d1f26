/*
 * Lists seven event kinds, each carrying a string identical to its constant name. @JsonValue makes
 * that string the JSON form, and fromValue maps it back, returning null for null or unmatched
 * text.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum EventType {
	MO_ADD("MO_ADD"),
	MO_UPDATE("MO_UPDATE"),
	MO_REMOVE("MO_REMOVE"),
	PROPERTY_UPDATE("PROPERTY_UPDATE"),
	REFRESH("REFRESH"),
	API_SUBSCRIBE("API_SUBSCRIBE"),
	API_UNSUBSCRIBE("API_UNSUBSCRIBE");

	private String value;

	EventType(String value) {
		this.value = value;
	}

	@Override
	@JsonValue
	public String toString() {
		return String.valueOf(value);
	}

	/**
	 * Matching is exact and case-sensitive, so "mo_add" yields null, not MO_ADD.
	 */
	@JsonCreator
	public static EventType fromValue(String text) {
		for (EventType b : EventType.values()) {
			if (String.valueOf(b.value).equals(text)) {
				return b;
			}
		}
		return null;
	}
}
