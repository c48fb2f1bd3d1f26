/*
 * Carries three string fields, name, address and version, read from and written to JSON under the
 * same keys. Each field starts null and is set through a chaining method that returns this or
 * through a plain setter. equals, hashCode and toString all cover the same three fields.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class Apic implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("name")
	private String name = null;

	@JsonProperty("address")
	private String address = null;

	@JsonProperty("version")
	private String version = null;

	public Apic name(String name) {
		this.name = name;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Apic address(String address) {
		this.address = address;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Apic version(String version) {
		this.version = version;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// Checking the exact class keeps equality symmetric: a subclass instance never equals an
		// Apic, even with the same three values.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Apic apic = (Apic) o;
		// Fields that are null on both sides compare equal, so two Apic objects with only the same
		// name set are equal.
		return Objects.equals(this.name, apic.name)
				&& Objects.equals(this.address, apic.address)
				&& Objects.equals(this.version, apic.version);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, so equal objects hash alike, as HashMap and
		// HashSet keys require.
		return Objects.hash(name, address, version);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Apic {\n");
		sb.append("    name: ").append(toIndentedString(name)).append("\n");
		sb.append("    address: ").append(toIndentedString(address)).append("\n");
		sb.append("    version: ").append(toIndentedString(version)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents the lines of nested values by four spaces; a null field prints as null.
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
