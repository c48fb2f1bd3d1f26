/*
 * Extends AciMo with a parent Tenant, a list of Subnet objects and a Vrf, mapped to JSON keys of
 * the same names. The constructor sets the type string "Bd" through the inherited setMoType, so
 * every instance carries that tag before any field is filled. equals, hashCode and toString join
 * the three fields with the AciMo results.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class Bd extends AciMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public Bd() {
		setMoType("Bd");
	}

	@JsonProperty("parentTenant")
	private Tenant parentTenant = null;

	@JsonProperty("subnetList")
	@Valid
	private List<Subnet> subnetList = null;

	@JsonProperty("vrf")
	private Vrf vrf = null;

	public Bd parentTenant(Tenant parentTenant) {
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

	/**
	 * Keeps the caller's list itself, not a copy, so later edits to that list change this object's
	 * equality and hash.
	 */
	public Bd subnetList(List<Subnet> subnetList) {
		this.subnetList = subnetList;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<Subnet> getSubnetList() {
		return subnetList;
	}

	public void setSubnetList(List<Subnet> subnetList) {
		this.subnetList = subnetList;
	}

	public Bd vrf(Vrf vrf) {
		this.vrf = vrf;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public Vrf getVrf() {
		return vrf;
	}

	public void setVrf(Vrf vrf) {
		this.vrf = vrf;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Bd bd = (Bd) o;
		// List equality compares elements in order, so the same subnets in a different order make
		// two Bd objects unequal.
		return Objects.equals(this.parentTenant, bd.parentTenant)
				&& Objects.equals(this.subnetList, bd.subnetList)
				&& Objects.equals(this.vrf, bd.vrf)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Adds super.hashCode() as one more element, matching the superclass check in equals.
		return Objects.hash(parentTenant, subnetList, vrf, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Bd {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    parentTenant: ").append(toIndentedString(parentTenant)).append("\n");
		sb.append("    subnetList: ").append(toIndentedString(subnetList)).append("\n");
		sb.append("    vrf: ").append(toIndentedString(vrf)).append("\n");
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
