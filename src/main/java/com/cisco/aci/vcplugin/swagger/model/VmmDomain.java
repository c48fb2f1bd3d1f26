/*
 * Model of a domain object, tagged "VmmDomain" on construction, that carries its vcenters and its
 * dvs entries as Jackson-mapped, bean-validated lists. Both lists start as null, not empty, so
 * readers must check for null. Equality, hashing and text output combine both lists with the
 * inherited AciMo state.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class VmmDomain extends AciMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public VmmDomain() {
		setMoType("VmmDomain");
	}

	@JsonProperty("vcenters")
	@Valid
	private List<Vcenter> vcenters = null;

	@JsonProperty("dvs")
	@Valid
	private List<Dvs> dvs = null;

	/**
	 * Stores the caller's own list, not a copy, and returns this for chaining. Unlike dvs, this
	 * list has no add-item helper.
	 */
	public VmmDomain vcenters(List<Vcenter> vcenters) {
		this.vcenters = vcenters;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<Vcenter> getVcenters() {
		return vcenters;
	}

	public void setVcenters(List<Vcenter> vcenters) {
		this.vcenters = vcenters;
	}

	/**
	 * Creates the list on first use, so a domain filled only through this method never has a null
	 * dvs. Null items and duplicates are appended as given.
	 */
	public VmmDomain addDvsItem(Dvs dvsItem) {
		if (this.dvs == null) {
			this.dvs = new ArrayList<Dvs>();
		}
		this.dvs.add(dvsItem);
		return this;
	}

	@ApiModelProperty(value = "The DVS of the same name in each linked vCenter")
	@Valid
	public List<Dvs> getDvs() {
		return dvs;
	}

	public void setDvs(List<Dvs> dvs) {
		this.dvs = dvs;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		VmmDomain vmmDomain = (VmmDomain) o;
		return Objects.equals(this.vcenters, vmmDomain.vcenters)
				&& Objects.equals(this.dvs, vmmDomain.dvs)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		return Objects.hash(vcenters, dvs, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class VmmDomain {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    vcenters: ").append(toIndentedString(vcenters)).append("\n");
		sb.append("    dvs: ").append(toIndentedString(dvs)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents every line after the first by four spaces so nested output lines up; for example,
	 * "a\nb" becomes "a\n    b". A null value prints as the word null.
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
