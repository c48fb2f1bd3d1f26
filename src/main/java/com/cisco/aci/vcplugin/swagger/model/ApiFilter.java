/*
 * Serializable model of one query filter, a property name and a value, with fluent and plain
 * setters and value-based equality. VCenterSdk.query reads the named property of each result, ORs
 * filters that share a name and requires every name to match.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class ApiFilter implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A vSphere property path; query adds it to the properties it retrieves so the filter can be
	 * checked.
	 */
	@JsonProperty("propName")
	private String propName = null;

	/**
	 * Compared with the property as a string, or by membership when the property is a list.
	 */
	@JsonProperty("value")
	private String value = null;

	public ApiFilter propName(String propName) {
		this.propName = propName;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public ApiFilter value(String value) {
		this.value = value;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ApiFilter apiFilter = (ApiFilter) o;
		// Two filters are equal when both the name and the value match; nulls compare equal.
		return Objects.equals(this.propName, apiFilter.propName) &&
				Objects.equals(this.value, apiFilter.value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(propName, value);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class ApiFilter {\n");
		sb.append("    propName: ").append(toIndentedString(propName)).append("\n");
		sb.append("    value: ").append(toIndentedString(value)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents continuation lines by four spaces, and a null value prints as "null".
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
