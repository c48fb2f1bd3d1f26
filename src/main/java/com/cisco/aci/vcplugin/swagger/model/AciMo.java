/*
 * Serializable model for an ACI managed object, extending ModelObject with a fabric id, dn,
 * create-only flag, health and fault counts. Each field has a plain getter and setter plus a
 * fluent setter that returns this for chaining, and Jackson binds the fields by their JsonProperty
 * names. equals, hashCode and toString each cover this class's fields and then defer to
 * ModelObject, so the superclass state takes part too.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class AciMo extends ModelObject implements Serializable {
	private static final long serialVersionUID = 1L;

	public AciMo() {
		// Tags each new instance with the type name "AciMo" through ModelObject's setter.
		setMoType("AciMo");
	}

	@JsonProperty("fabricId")
	private String fabricId = null;

	@JsonProperty("dn")
	private String dn = null;

	/**
	 * Defaults to false rather than null, so a fresh object reports false.
	 */
	@JsonProperty("createOnly")
	private Boolean createOnly = false;

	@JsonProperty("health")
	private Integer health = null;

	@JsonProperty("faultsCount")
	private FaultsCount faultsCount = null;

	/**
	 * Fluent setters return AciMo, so a chain started on a subclass continues with AciMo's type.
	 */
	public AciMo fabricId(String fabricId) {
		this.fabricId = fabricId;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getFabricId() {
		return fabricId;
	}

	public void setFabricId(String fabricId) {
		this.fabricId = fabricId;
	}

	public AciMo dn(String dn) {
		this.dn = dn;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public AciMo createOnly(Boolean createOnly) {
		this.createOnly = createOnly;
		return this;
	}

	/**
	 * The getter is named isCreateOnly, but the JsonProperty annotation on the field keeps
	 * "createOnly" in the JSON.
	 */
	@ApiModelProperty(value = "")
	public Boolean isCreateOnly() {
		return createOnly;
	}

	public void setCreateOnly(Boolean createOnly) {
		this.createOnly = createOnly;
	}

	public AciMo health(Integer health) {
		this.health = health;
		return this;
	}

	@ApiModelProperty(value = "")
	public Integer getHealth() {
		return health;
	}

	public void setHealth(Integer health) {
		this.health = health;
	}

	public AciMo faultsCount(FaultsCount faultsCount) {
		this.faultsCount = faultsCount;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public FaultsCount getFaultsCount() {
		return faultsCount;
	}

	public void setFaultsCount(FaultsCount faultsCount) {
		this.faultsCount = faultsCount;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// Comparing classes means an AciMo never equals an instance of a subclass, and the other
		// way round.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		AciMo aciMo = (AciMo) o;
		return Objects.equals(this.fabricId, aciMo.fabricId)
				&& Objects.equals(this.dn, aciMo.dn)
				&& Objects.equals(this.createOnly, aciMo.createOnly)
				&& Objects.equals(this.health, aciMo.health)
				&& Objects.equals(this.faultsCount, aciMo.faultsCount)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Includes super.hashCode() so the hash stays consistent with equals, which also checks
		// the superclass.
		return Objects.hash(fabricId, dn, createOnly, health, faultsCount, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class AciMo {\n");
		// The superclass's text is nested first, with its continuation lines indented.
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    fabricId: ").append(toIndentedString(fabricId)).append("\n");
		sb.append("    dn: ").append(toIndentedString(dn)).append("\n");
		sb.append("    createOnly: ").append(toIndentedString(createOnly)).append("\n");
		sb.append("    health: ").append(toIndentedString(health)).append("\n");
		sb.append("    faultsCount: ").append(toIndentedString(faultsCount)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents every continuation line by four spaces so that nested objects line up inside this
	 * block; a null value prints as "null".
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
