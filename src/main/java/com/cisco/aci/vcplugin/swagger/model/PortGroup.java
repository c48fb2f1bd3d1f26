/*
 * Models a port group as a VMwareMo subtype with a distributed flag and a link to its Dvs. The
 * constructor sets the "PortGroup" tag. Equality, hashing and printing cover both fields and then
 * defer to VMwareMo.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class PortGroup extends VMwareMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public PortGroup() {
		setMoType("PortGroup");
	}

	/**
	 * A boxed Boolean has three states: true, false, or null when unset. equals treats null and
	 * false as different.
	 */
	@JsonProperty("distributed")
	private Boolean distributed = null;

	@JsonProperty("dvs")
	private Dvs dvs = null;

	public PortGroup distributed(Boolean distributed) {
		this.distributed = distributed;
		return this;
	}

	/**
	 * Returns the wrapper unchanged, so a caller that unboxes it into a boolean gets a
	 * NullPointerException when the flag was never set.
	 */
	@ApiModelProperty(value = "")
	public Boolean isDistributed() {
		return distributed;
	}

	public void setDistributed(Boolean distributed) {
		this.distributed = distributed;
	}

	public PortGroup dvs(Dvs dvs) {
		this.dvs = dvs;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public Dvs getDvs() {
		return dvs;
	}

	public void setDvs(Dvs dvs) {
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
		PortGroup portGroup = (PortGroup) o;
		return Objects.equals(this.distributed, portGroup.distributed)
				&& Objects.equals(this.dvs, portGroup.dvs)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		return Objects.hash(distributed, dvs, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class PortGroup {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    distributed: ").append(toIndentedString(distributed)).append("\n");
		sb.append("    dvs: ").append(toIndentedString(dvs)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Newlines in the Dvs or superclass output become a newline plus four spaces, which keeps the
	 * nested dump aligned.
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
