/*
 * Model of a managed object tagged "Vrf" on construction that holds its parent Tenant and a
 * pcEnfPref string. Both are Jackson-mapped and stay null until set. The fluent setters return
 * this for chaining. equals, hashCode and toString fold both fields into the inherited AciMo
 * behaviour.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class Vrf extends AciMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public Vrf() {
		setMoType("Vrf");
	}

	/**
	 * Compared and hashed through Tenant's own equals and hashCode, so Tenant decides what counts
	 * as the same parent.
	 */
	@JsonProperty("parentTenant")
	private Tenant parentTenant = null;

	/**
	 * Kept as free text with no check against allowed values; the policy tests send "unenforced"
	 * and read it back.
	 */
	@JsonProperty("pcEnfPref")
	private String pcEnfPref = null;

	public Vrf parentTenant(Tenant parentTenant) {
		this.parentTenant = parentTenant;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public Tenant getParentTenant() {
		return parentTenant;
	}

	public void setParentTenant(Tenant parentTenant) {
		this.parentTenant = parentTenant;
	}

	public Vrf pcEnfPref(String pcEnfPref) {
		this.pcEnfPref = pcEnfPref;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getPcEnfPref() {
		return pcEnfPref;
	}

	public void setPcEnfPref(String pcEnfPref) {
		this.pcEnfPref = pcEnfPref;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Vrf vrf = (Vrf) o;
		return Objects.equals(this.parentTenant, vrf.parentTenant)
				&& Objects.equals(this.pcEnfPref, vrf.pcEnfPref)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Uses the same three inputs as equals, so any two equal objects also get equal hashes.
		return Objects.hash(parentTenant, pcEnfPref, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Vrf {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    parentTenant: ").append(toIndentedString(parentTenant)).append("\n");
		sb.append("    pcEnfPref: ").append(toIndentedString(pcEnfPref)).append("\n");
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
