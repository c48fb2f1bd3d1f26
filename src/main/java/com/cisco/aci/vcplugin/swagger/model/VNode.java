/*
 * An AciMo tagged as "VNode" that adds a serial string and a nested VpodVirtualMachine. The vm
 * getter carries @Valid, so bean validation cascades into the nested machine when a VNode is
 * validated. Equality needs the exact same class, equal serial and vm, and a true AciMo.equals;
 * hashCode and toString fold in the parent's result the same way.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class VNode extends AciMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public VNode() {
		setMoType("VNode");
	}

	@JsonProperty("serial")
	private String serial = null;

	/**
	 * Holds a reference, not a copy: changing the machine after it is set changes this node's
	 * equality and hash.
	 */
	@JsonProperty("vm")
	private VpodVirtualMachine vm = null;

	public VNode serial(String serial) {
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

	public VNode vm(VpodVirtualMachine vm) {
		this.vm = vm;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public VpodVirtualMachine getVm() {
		return vm;
	}

	public void setVm(VpodVirtualMachine vm) {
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
		VNode vNode = (VNode) o;
		return Objects.equals(this.serial, vNode.serial)
				&& Objects.equals(this.vm, vNode.vm)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Mixes in super.hashCode() so the inherited fields that equals checks also shape the
		// hash.
		return Objects.hash(serial, vm, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class VNode {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    serial: ").append(toIndentedString(serial)).append("\n");
		// The machine's own multi-line toString is indented under its label by toIndentedString.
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
