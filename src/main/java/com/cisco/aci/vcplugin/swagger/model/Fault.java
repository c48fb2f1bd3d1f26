/*
 * Represents a fault as an AciMo subtype with a code and a severity, both free-text strings that
 * nothing here checks. The constructor tags it "Fault". Equality, hashing and printing cover the
 * two strings and then defer to AciMo's versions.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class Fault extends AciMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public Fault() {
		setMoType("Fault");
	}

	@JsonProperty("code")
	private String code = null;

	/**
	 * Severity is an unchecked string, so equals treats different spellings or letter case as
	 * different faults.
	 */
	@JsonProperty("severity")
	private String severity = null;

	public Fault code(String code) {
		this.code = code;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Fault severity(String severity) {
		this.severity = severity;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Fault fault = (Fault) o;
		return Objects.equals(this.code, fault.code)
				&& Objects.equals(this.severity, fault.severity)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, in the same order, so equal faults hash alike; two
		// faults whose code and severity are both null differ only by what AciMo contributes.
		return Objects.hash(code, severity, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Fault {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    code: ").append(toIndentedString(code)).append("\n");
		sb.append("    severity: ").append(toIndentedString(severity)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Returns "null" for a missing value, and otherwise the text with every newline followed by
	 * four spaces.
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
