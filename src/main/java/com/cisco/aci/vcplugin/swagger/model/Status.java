/*
 * Has no fields, so every Status equals any other object of exactly this class.
 */
package com.cisco.aci.vcplugin.swagger.model;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class Status implements Serializable {
	private static final long serialVersionUID = 1L;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		return o != null && getClass() == o.getClass();
	}

	@Override
	public int hashCode() {
		// Objects.hash with no arguments always returns 1, which is consistent with every Status
		// being equal.
		return Objects.hash();
	}

	@Override
	public String toString() {
		return "class Status {\n}";
	}
}
