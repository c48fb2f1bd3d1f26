/*
 * Model of a virtual machine tagged "VpodVirtualMachine" that adds a serial string and a host
 * object to the VirtualMachine fields. This constructor runs after the parent's, so its type tag
 * replaces the one the parent set. The fluent setters return this for chaining. Equality, hashing
 * and text output layer the two new fields over the inherited ones.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class VpodVirtualMachine extends VirtualMachine implements Serializable {
	private static final long serialVersionUID = 1L;

	public VpodVirtualMachine() {
		setMoType("VpodVirtualMachine");
	}

	@JsonProperty("serial")
	private String serial = null;

	/**
	 * Typed as the general VMwareMo, so any such object can be the host. It is compared and
	 * printed through that object's own equals and toString.
	 */
	@JsonProperty("host")
	private VMwareMo host = null;

	public VpodVirtualMachine serial(String serial) {
		this.serial = serial;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public VpodVirtualMachine host(VMwareMo host) {
		this.host = host;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public VMwareMo getHost() {
		return host;
	}

	public void setHost(VMwareMo host) {
		this.host = host;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// The exact class match means a plain VirtualMachine with the same inherited fields never
		// equals this subtype, and the reverse holds too.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		VpodVirtualMachine vpodVirtualMachine = (VpodVirtualMachine) o;
		return Objects.equals(this.serial, vpodVirtualMachine.serial)
				&& Objects.equals(this.host, vpodVirtualMachine.host)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		return Objects.hash(serial, host, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class VpodVirtualMachine {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    serial: ").append(toIndentedString(serial)).append("\n");
		sb.append("    host: ").append(toIndentedString(host)).append("\n");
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
