/*
 * Models a Contract as a serializable data object whose fields Jackson maps to and from the JSON
 * keys named in each @JsonProperty. It holds a parent Tenant, lists of Filter, consumer Epg and
 * provider Epg objects, and two nullable Boolean flags. Every field starts null. The fluent
 * methods and setters replace a value, and the add*Item methods grow a list, creating it on first
 * use. equals, hashCode and toString each combine these fields with the inherited AciMo state, so
 * both layers must match for two contracts to be equal.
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

/**
 * Contract
 */
@Validated
public class Contract extends AciMo implements Serializable {
	/**
	 * Kept constant so the serialized form stays readable across builds. Writing a Contract
	 * succeeds only if every referenced Tenant, Filter and Epg is serializable too.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run before this body even though they appear below it, so every field is
	 * already null when the inherited mo type is set to "Contract".
	 */
	public Contract() {
		this.setMoType("Contract");

	}

	@JsonProperty("parentTenant")
	private Tenant parentTenant = null;

	/**
	 * Null and empty are distinct states: null means no list was ever set, and equals treats a
	 * null list as different from an empty one.
	 */
	@JsonProperty("filters")
	@Valid
	private List<Filter> filters = null;

	@JsonProperty("consumers")
	@Valid
	private List<Epg> consumers = null;

	@JsonProperty("providers")
	@Valid
	private List<Epg> providers = null;

	@JsonProperty("isBidirectional")
	private Boolean isBidirectional = null;

	@JsonProperty("hasMultipleSubjects")
	private Boolean hasMultipleSubjects = null;

	/**
	 * Fluent form of setParentTenant that returns this so calls can chain, e.g. new
	 * Contract().parentTenant(t).addFiltersItem(f).
	 */
	public Contract parentTenant(Tenant parentTenant) {
		this.parentTenant = parentTenant;
		return this;
	}

	/**
	 * Get parentTenant
	 * 
	 * @return parentTenant
	 **/
	@ApiModelProperty(value = "")

	@Valid

	public Tenant getParentTenant() {
		return parentTenant;
	}

	public void setParentTenant(Tenant parentTenant) {
		this.parentTenant = parentTenant;
	}

	public Contract filters(List<Filter> filters) {
		this.filters = filters;
		return this;
	}

	/**
	 * Creates an ArrayList only while filters is still null, then appends; duplicates are kept. If
	 * a list was passed to filters or setFilters, the item goes into that same caller-owned list,
	 * and a list that cannot grow throws UnsupportedOperationException.
	 */
	public Contract addFiltersItem(Filter filtersItem) {
		if (this.filters == null) {
			this.filters = new ArrayList<Filter>();
		}
		this.filters.add(filtersItem);
		return this;
	}

	/**
	 * Get filters
	 * 
	 * @return filters
	 **/
	@ApiModelProperty(value = "")

	@Valid

	public List<Filter> getFilters() {
		// Returns the stored reference, not a copy, so changes made through it change this
		// Contract and its hashCode.
		return filters;
	}

	public void setFilters(List<Filter> filters) {
		this.filters = filters;
	}

	public Contract consumers(List<Epg> consumers) {
		this.consumers = consumers;
		return this;
	}

	public Contract addConsumersItem(Epg consumersItem) {
		if (this.consumers == null) {
			this.consumers = new ArrayList<Epg>();
		}
		this.consumers.add(consumersItem);
		return this;
	}

	/**
	 * Get consumers
	 * 
	 * @return consumers
	 **/
	@ApiModelProperty(value = "")

	@Valid

	public List<Epg> getConsumers() {
		return consumers;
	}

	public void setConsumers(List<Epg> consumers) {
		this.consumers = consumers;
	}

	public Contract providers(List<Epg> providers) {
		this.providers = providers;
		return this;
	}

	public Contract addProvidersItem(Epg providersItem) {
		if (this.providers == null) {
			this.providers = new ArrayList<Epg>();
		}
		this.providers.add(providersItem);
		return this;
	}

	/**
	 * Get providers
	 * 
	 * @return providers
	 **/
	@ApiModelProperty(value = "")

	@Valid

	public List<Epg> getProviders() {
		return providers;
	}

	public void setProviders(List<Epg> providers) {
		this.providers = providers;
	}

	/**
	 * A null flag is kept as a third state, and equals treats it as different from false.
	 */
	public Contract isBidirectional(Boolean isBidirectional) {
		this.isBidirectional = isBidirectional;
		return this;
	}

	/**
	 * Get isBidirectional
	 * 
	 * @return isBidirectional
	 **/
	@ApiModelProperty(value = "")

	public Boolean isIsBidirectional() {
		return isBidirectional;
	}

	public void setIsBidirectional(Boolean isBidirectional) {
		this.isBidirectional = isBidirectional;
	}

	public Contract hasMultipleSubjects(Boolean hasMultipleSubjects) {
		this.hasMultipleSubjects = hasMultipleSubjects;
		return this;
	}

	/**
	 * Get hasMultipleSubjects
	 * 
	 * @return hasMultipleSubjects
	 **/
	@ApiModelProperty(value = "")

	public Boolean isHasMultipleSubjects() {
		return hasMultipleSubjects;
	}

	public void setHasMultipleSubjects(Boolean hasMultipleSubjects) {
		this.hasMultipleSubjects = hasMultipleSubjects;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// The exact-class test means a subclass instance never equals a Contract, even with
		// identical fields.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Contract contract = (Contract) o;
		// Lists compare element by element in order, so the same filters added in a different
		// order make two contracts unequal. The inherited comparison runs last, only after every
		// local field matches.
		return Objects.equals(this.parentTenant, contract.parentTenant) && Objects.equals(this.filters, contract.filters)
				&& Objects.equals(this.consumers, contract.consumers) && Objects.equals(this.providers, contract.providers)
				&& Objects.equals(this.isBidirectional, contract.isBidirectional)
				&& Objects.equals(this.hasMultipleSubjects, contract.hasMultipleSubjects) && super.equals(o);
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields plus the inherited hash, which keeps it consistent with
		// equals. Mutating any field, or a list obtained from a getter, changes the hash while the
		// object sits in a hash-based collection.
		return Objects.hash(parentTenant, filters, consumers, providers, isBidirectional, hasMultipleSubjects, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Contract {\n");
		// Inherited fields print first, on their own indented line, before the local fields.
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    parentTenant: ").append(toIndentedString(parentTenant)).append("\n");
		sb.append("    filters: ").append(toIndentedString(filters)).append("\n");
		sb.append("    consumers: ").append(toIndentedString(consumers)).append("\n");
		sb.append("    providers: ").append(toIndentedString(providers)).append("\n");
		sb.append("    isBidirectional: ").append(toIndentedString(isBidirectional)).append("\n");
		sb.append("    hasMultipleSubjects: ").append(toIndentedString(hasMultipleSubjects)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(java.lang.Object o) {
		// Turns a multi-line value such as "a\nb" into "a\n    b" so nested lines stay indented
		// under their label; null prints as "null".
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
