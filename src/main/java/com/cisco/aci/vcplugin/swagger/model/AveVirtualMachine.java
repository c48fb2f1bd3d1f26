/*
 * Subtypes VirtualMachine without adding any fields. The constructor sets the type string
 * "AveVirtualMachine". equals and hashCode defer to VirtualMachine after checking for the exact
 * class.
 */
package com.cisco.aci.vcplugin.swagger.model;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class AveVirtualMachine extends VirtualMachine implements Serializable {
	private static final long serialVersionUID = 1L;

	public AveVirtualMachine() {
		setMoType("AveVirtualMachine");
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
		// Objects.hash of a single value h gives 31 + h, so this hash is the superclass hash plus
		// 31.
		return Objects.hash(super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class AveVirtualMachine {\n");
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
