/*
 * Wraps a single Integer, serialized under the JSON key value. It stays null until set, so callers
 * must check for null before unboxing it.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class Count implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("value")
	private Integer value = null;

	public Count value(Integer value) {
		this.value = value;
		return this;
	}

	@ApiModelProperty(value = "")
	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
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
		Count count = (Count) o;
		// Two Count objects are equal when both values are equal or both are null.
		return Objects.equals(this.value, count.value);
	}

	@Override
	public int hashCode() {
		// Objects.hash(v) is 31 + v.hashCode(): a value of 5 gives 31 + 5 = 36, and null gives 31.
		return Objects.hash(value);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Count {\n");
		sb.append("    value: ").append(toIndentedString(value)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
