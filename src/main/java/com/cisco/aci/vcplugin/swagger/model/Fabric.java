/*
 * Holds one fabric record for JSON exchange: a url, a version string and a list of Apic entries,
 * on top of whatever ModelObject carries. The constructor tags the object "Fabric" through
 * setMoType. equals, hashCode and toString each handle the three local fields first and then fold
 * in the superclass's own result.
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
public class Fabric extends ModelObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Calls setMoType before any field is set, so even an empty Fabric reports the type tag.
	 */
	public Fabric() {
		setMoType("Fabric");
	}

	@JsonProperty("url")
	private String url = null;

	@JsonProperty("version")
	private String version = null;

	@JsonProperty("apics")
	@Valid
	private List<Apic> apics = null;

	public Fabric url(String url) {
		this.url = url;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Fabric version(String version) {
		this.version = version;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later edits to that list show up here.
	 */
	public Fabric apics(List<Apic> apics) {
		this.apics = apics;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<Apic> getApics() {
		return apics;
	}

	public void setApics(List<Apic> apics) {
		this.apics = apics;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// The getClass test, rather than instanceof, means an instance of a subclass compares
		// unequal even when every field matches.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Fabric fabric = (Fabric) o;
		return Objects.equals(this.url, fabric.url)
				&& Objects.equals(this.version, fabric.version)
				&& Objects.equals(this.apics, fabric.apics)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, plus super.hashCode(), so equal fabrics
		// hash alike; a null field contributes 0.
		return Objects.hash(url, version, apics, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Fabric {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    url: ").append(toIndentedString(url)).append("\n");
		sb.append("    version: ").append(toIndentedString(version)).append("\n");
		sb.append("    apics: ").append(toIndentedString(apics)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents nested output so that "a\nb" becomes "a\n    b", keeping continuation lines under
	 * the field label; null prints as "null".
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
