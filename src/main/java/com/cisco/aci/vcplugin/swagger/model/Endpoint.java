/*
 * Extends AciMo with a MAC string, an IP string, an encap string and a VirtualMachine, all mapped
 * to JSON keys of the same names. The constructor sets the type string "Endpoint" through
 * setMoType. mac, ip and encap have chaining methods, while vm has only a plain setter. equals,
 * hashCode and toString include all four fields plus the AciMo results.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class Endpoint extends AciMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public Endpoint() {
		setMoType("Endpoint");
	}

	@JsonProperty("mac")
	private String mac = null;

	@JsonProperty("ip")
	private String ip = null;

	@JsonProperty("encap")
	private String encap = null;

	/**
	 * Declared as VirtualMachine, so it may hold a subclass such as AveVirtualMachine; equality
	 * then depends on that object's exact-class check.
	 */
	@JsonProperty("vm")
	private VirtualMachine vm = null;

	public Endpoint mac(String mac) {
		this.mac = mac;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public Endpoint ip(String ip) {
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

	public Endpoint encap(String encap) {
		this.encap = encap;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getEncap() {
		return encap;
	}

	public void setEncap(String encap) {
		this.encap = encap;
	}

	@ApiModelProperty(value = "The VM whose MAC is the endpoint's")
	public VirtualMachine getVm() {
		return vm;
	}

	public void setVm(VirtualMachine vm) {
		this.vm = vm;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Endpoint endpoint = (Endpoint) o;
		// The nested vm compares with its own equals, so two endpoints whose VMs have equal state
		// but different runtime classes are unequal.
		return Objects.equals(this.mac, endpoint.mac)
				&& Objects.equals(this.ip, endpoint.ip)
				&& Objects.equals(this.encap, endpoint.encap)
				&& Objects.equals(this.vm, endpoint.vm)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mac, ip, encap, vm, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Endpoint {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    mac: ").append(toIndentedString(mac)).append("\n");
		sb.append("    ip: ").append(toIndentedString(ip)).append("\n");
		sb.append("    encap: ").append(toIndentedString(encap)).append("\n");
		// Indents the vm's multi-line text so it nests under the vm label.
		sb.append("    vm: ").append(toIndentedString(vm)).append("\n");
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
