/*
 * Lists the task lifecycle states, each carrying the exact string Jackson writes and reads for it.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TaskStatus {
	CREATED("CREATED"),
	QUEUED("QUEUED"),
	RUNNING("RUNNING"),
	COMPLETED("COMPLETED"),
	FAILED("FAILED");

	private String value;

	TaskStatus(String value) {
		this.value = value;
	}

	@Override
	@JsonValue
	public String toString() {
		return String.valueOf(value);
	}

	/**
	 * Scans values() for an exact, case-sensitive string match; any other input, including null,
	 * yields null rather than an exception.
	 */
	@JsonCreator
	public static TaskStatus fromValue(String text) {
		for (TaskStatus b : TaskStatus.values()) {
			if (String.valueOf(b.value).equals(text)) {
				return b;
			}
		}
		return null;
	}
}
