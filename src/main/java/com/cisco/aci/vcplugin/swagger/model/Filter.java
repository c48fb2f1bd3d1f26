/*
 * Describes a filter as an AciMo subtype that points to its parent Tenant and holds a list of
 * Entry items. Both fields take part in equals, hashCode and toString along with AciMo's state.
 * Two filters therefore match only when their tenants and entry lists match too.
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
public class Filter extends AciMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public Filter() {
		setMoType("Filter");
	}

	@JsonProperty("parentTenant")
	private Tenant parentTenant = null;

	/**
	 * Entries are compared with List.equals, so order matters: the same entries in a different
	 * order make two filters unequal.
	 */
	@JsonProperty("entries")
	@Valid
	private List<Entry> entries = null;

	public Filter parentTenant(Tenant parentTenant) {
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

	public Filter entries(List<Entry> entries) {
		this.entries = entries;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<Entry> getEntries() {
		return entries;
	}

	public void setEntries(List<Entry> entries) {
		this.entries = entries;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Filter filter = (Filter) o;
		return Objects.equals(this.parentTenant, filter.parentTenant)
				&& Objects.equals(this.entries, filter.entries)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		return Objects.hash(parentTenant, entries, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Filter {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    parentTenant: ").append(toIndentedString(parentTenant)).append("\n");
		sb.append("    entries: ").append(toIndentedString(entries)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Prefixes every line after the first with four spaces, so a nested Tenant or entry dump stays
	 * indented under its label.
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
