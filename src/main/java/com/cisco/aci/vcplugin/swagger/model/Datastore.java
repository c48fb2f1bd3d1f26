/*
 * Sets the type string "Datastore" on a VMwareMo in its constructor and adds no fields. Equality
 * therefore rests on the exact class plus whatever VMwareMo.equals compares.
 */
package com.cisco.aci.vcplugin.swagger.model;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class Datastore extends VMwareMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public Datastore() {
		setMoType("Datastore");
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Objects.hash of a single value h is 31 + h, so the hash is the superclass hash shifted
		// by 31.
		return Objects.hash(super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Datastore {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("}");
		return sb.toString();
	}

	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
