/*
 * Wraps a map of string keys to string values under the JSON name "roles"; nothing here checks the
 * keys or the values.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class RBAC implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("roles")
	private Map<String, String> roles = null;

	/**
	 * Stores the given map itself, so the caller and this object share any later changes to it.
	 */
	public RBAC roles(Map<String, String> roles) {
		this.roles = roles;
		return this;
	}

	@ApiModelProperty(value = "")
	public Map<String, String> getRoles() {
		return roles;
	}

	public void setRoles(Map<String, String> roles) {
		this.roles = roles;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		RBAC rBAC = (RBAC) o;
		// Map.equals compares entries without regard to insertion order, so {a=x, b=y} equals
		// {b=y, a=x}.
		return Objects.equals(this.roles, rBAC.roles);
	}

	@Override
	public int hashCode() {
		return Objects.hash(roles);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class RBAC {\n");
		sb.append("    roles: ").append(toIndentedString(roles)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Any newline in the map's text gains four spaces of indent, and a null map prints as "null".
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
