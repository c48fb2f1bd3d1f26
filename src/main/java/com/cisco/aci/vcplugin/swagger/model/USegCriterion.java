/*
 * Carries one criterion as three strings, type, operator and value, each bound by name to JSON
 * through Jackson. Fluent methods set a field and return this so a criterion can be built in one
 * chain, and the bean getters and setters do the same work for frameworks. All three fields take
 * part in equals, hashCode and toString, and none is checked here, so any string or null is
 * accepted.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class USegCriterion implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("type")
	private String type = null;

	@JsonProperty("operator")
	private String operator = null;

	@JsonProperty("value")
	private String value = null;

	public USegCriterion type(String type) {
		this.type = type;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public USegCriterion operator(String operator) {
		this.operator = operator;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public USegCriterion value(String value) {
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
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// Compares field by field with Objects.equals, so two nulls in the same field count as
		// equal.
		USegCriterion uSegCriterion = (USegCriterion) o;
		return Objects.equals(this.type, uSegCriterion.type)
				&& Objects.equals(this.operator, uSegCriterion.operator)
				&& Objects.equals(this.value, uSegCriterion.value);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields equals compares, so equal criteria always produce the same
		// hash.
		return Objects.hash(type, operator, value);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class USegCriterion {\n");
		sb.append("    type: ").append(toIndentedString(type)).append("\n");
		sb.append("    operator: ").append(toIndentedString(operator)).append("\n");
		sb.append("    value: ").append(toIndentedString(value)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Null becomes the text "null"; any other value gets four spaces after each newline so it
	 * lines up under its label.
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
