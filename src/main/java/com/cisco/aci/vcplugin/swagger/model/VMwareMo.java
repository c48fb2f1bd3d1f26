/*
 * Extends ModelObject with three string fields, vcId, oid and vmwType, and stamps moType as
 * "VMwareMo" when constructed. Equality requires the exact same runtime class, equal own fields
 * and a true ModelObject.equals. The hash and the text form likewise fold in the parent's result,
 * so they cover inherited state as well.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class VMwareMo extends ModelObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Each instance starts with moType "VMwareMo"; the field declarations below still take effect
	 * before this body runs, because Java runs instance initializers first.
	 */
	public VMwareMo() {
		setMoType("VMwareMo");
	}

	@JsonProperty("vcId")
	private String vcId = null;

	@JsonProperty("oid")
	private String oid = null;

	@JsonProperty("vmwType")
	private String vmwType = null;

	public VMwareMo vcId(String vcId) {
		this.vcId = vcId;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getVcId() {
		return vcId;
	}

	public void setVcId(String vcId) {
		this.vcId = vcId;
	}

	public VMwareMo oid(String oid) {
		this.oid = oid;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public VMwareMo vmwType(String vmwType) {
		this.vmwType = vmwType;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getVmwType() {
		return vmwType;
	}

	public void setVmwType(String vmwType) {
		this.vmwType = vmwType;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// Own fields are compared first, and super.equals runs only if they all match.
		VMwareMo vMwareMo = (VMwareMo) o;
		return Objects.equals(this.vcId, vMwareMo.vcId)
				&& Objects.equals(this.oid, vMwareMo.oid)
				&& Objects.equals(this.vmwType, vMwareMo.vmwType)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Adds super.hashCode() as one more element, so inherited fields affect the hash the same
		// way they affect equals.
		return Objects.hash(vcId, oid, vmwType, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class VMwareMo {\n");
		// The parent's text is nested first and indented one level, ahead of the three own fields.
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    vcId: ").append(toIndentedString(vcId)).append("\n");
		sb.append("    oid: ").append(toIndentedString(oid)).append("\n");
		sb.append("    vmwType: ").append(toIndentedString(vmwType)).append("\n");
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
