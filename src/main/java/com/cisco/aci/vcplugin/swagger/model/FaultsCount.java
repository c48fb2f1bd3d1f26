/*
 * Carries four nullable integer tallies, named crit, maj, minor and warn, as a ModelObject tagged
 * "FaultsCount". Each tally has a fluent setter that returns this for chaining and a plain setter.
 * Nothing here bounds the counts or adds them up. equals and hashCode cover all four tallies plus
 * the superclass state.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class FaultsCount extends ModelObject implements Serializable {
	private static final long serialVersionUID = 1L;

	public FaultsCount() {
		setMoType("FaultsCount");
	}

	/**
	 * Boxed Integer, so null ("no value") stays distinct from a count of zero.
	 */
	@JsonProperty("crit")
	private Integer crit = null;

	@JsonProperty("maj")
	private Integer maj = null;

	@JsonProperty("minor")
	private Integer minor = null;

	@JsonProperty("warn")
	private Integer warn = null;

	/**
	 * Fluent form of setCrit that returns this so calls chain, e.g. new
	 * FaultsCount().crit(2).maj(0).
	 */
	public FaultsCount crit(Integer crit) {
		this.crit = crit;
		return this;
	}

	@ApiModelProperty(value = "")
	public Integer getCrit() {
		return crit;
	}

	public void setCrit(Integer crit) {
		this.crit = crit;
	}

	public FaultsCount maj(Integer maj) {
		this.maj = maj;
		return this;
	}

	@ApiModelProperty(value = "")
	public Integer getMaj() {
		return maj;
	}

	public void setMaj(Integer maj) {
		this.maj = maj;
	}

	public FaultsCount minor(Integer minor) {
		this.minor = minor;
		return this;
	}

	@ApiModelProperty(value = "")
	public Integer getMinor() {
		return minor;
	}

	public void setMinor(Integer minor) {
		this.minor = minor;
	}

	public FaultsCount warn(Integer warn) {
		this.warn = warn;
		return this;
	}

	@ApiModelProperty(value = "")
	public Integer getWarn() {
		return warn;
	}

	public void setWarn(Integer warn) {
		this.warn = warn;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		FaultsCount faultsCount = (FaultsCount) o;
		// A null tally never equals 0: comparing crit=null with crit=0 makes the whole result
		// false.
		return Objects.equals(this.crit, faultsCount.crit)
				&& Objects.equals(this.maj, faultsCount.maj)
				&& Objects.equals(this.minor, faultsCount.minor)
				&& Objects.equals(this.warn, faultsCount.warn)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Covers all four tallies and super.hashCode(), the same fields that equals checks, so
		// equal counts give equal hashes.
		return Objects.hash(crit, maj, minor, warn, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class FaultsCount {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    crit: ").append(toIndentedString(crit)).append("\n");
		sb.append("    maj: ").append(toIndentedString(maj)).append("\n");
		sb.append("    minor: ").append(toIndentedString(minor)).append("\n");
		sb.append("    warn: ").append(toIndentedString(warn)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Integers print without newlines, so the indenting only affects the superclass block printed
	 * first; null prints as "null".
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
