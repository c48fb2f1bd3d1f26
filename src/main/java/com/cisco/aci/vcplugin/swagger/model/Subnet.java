/*
 * Represents a subnet as an AciMo subtype with a single ip string, tagged "Subnet" by its
 * constructor. The ip is stored as given, with no format check. It joins AciMo's state in equals,
 * hashCode and toString.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class Subnet extends AciMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public Subnet() {
		setMoType("Subnet");
	}

	@JsonProperty("ip")
	private String ip = null;

	public Subnet ip(String ip) {
		this.ip = ip;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Subnet subnet = (Subnet) o;
		// Compares ip as plain text, so two strings naming the same address with different spacing
		// or padding count as different subnets.
		return Objects.equals(this.ip, subnet.ip)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		return Objects.hash(ip, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Subnet {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    ip: ").append(toIndentedString(ip)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Null prints as "null"; newlines in the superclass dump gain four spaces of indent.
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
