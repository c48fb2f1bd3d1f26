/*
 * HostAveRemoveConfig is a serializable JSON data holder for a removal request on one host: two
 * optional flags plus the target EsxHost and VmmDomain, each set through a plain setter or a
 * chainable method that returns this. No property is marked @NotNull, so a validator accepts any
 * of them being null, but it checks the nested host and domain when they are present.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * HostAveRemoveConfig
 *
 */
@Validated

public class HostAveRemoveConfig implements Serializable {
	
	/**
	 * Java serialization checks this value on read; changing it breaks reading previously
	 * serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both flags are boxed Booleans, so a request can leave either one null, which is distinct
	 * from false.
	 */
	@JsonProperty("enterMaintenance")
	private Boolean enterMaintenance = null;

	@JsonProperty("ignoreActiveVMs")
	private Boolean ignoreActiveVMs = null;

	@JsonProperty("host")
	private EsxHost host = null;

	@JsonProperty("domain")
	private VmmDomain domain = null;

	public HostAveRemoveConfig enterMaintenance(Boolean enterMaintenance) {
		this.enterMaintenance = enterMaintenance;
		return this;
	}

	/**
	 * Get enterMaintenance 
	 * @return enterMaintenance
	 **/
	@ApiModelProperty(value = "")
	public Boolean isEnterMaintenance() {
		return enterMaintenance;
	}

	public void setEnterMaintenance(Boolean enterMaintenance) {
		this.enterMaintenance = enterMaintenance;
	}

	public HostAveRemoveConfig ignoreActiveVMs(Boolean ignoreActiveVMs) {
		this.ignoreActiveVMs = ignoreActiveVMs;
		return this;
	}

	/**
	 * Get ignoreActiveVMs 
	 * @return ignoreActiveVMs
	 **/
	@ApiModelProperty(value = "")
	public Boolean isIgnoreActiveVMs() {
		return ignoreActiveVMs;
	}

	public void setIgnoreActiveVMs(Boolean ignoreActiveVMs) {
		this.ignoreActiveVMs = ignoreActiveVMs;
	}

	public HostAveRemoveConfig host(EsxHost host) {
		this.host = host;
		return this;
	}

	/**
	 * Get host 
	 * @return host
	 **/
	@ApiModelProperty(value = "")
	@Valid
	public EsxHost getHost() {
		// @Valid on this getter makes a validator check the EsxHost's own constraints; a null host
		// passes because nothing marks it required.
		return host;
	}

	public void setHost(EsxHost host) {
		this.host = host;
	}

	public HostAveRemoveConfig domain(VmmDomain domain) {
		this.domain = domain;
		return this;
	}

	/**
	 * Get domain 
	 * @return domain
	 **/
	@ApiModelProperty(value = "")
	@Valid
	public VmmDomain getDomain() {
		return domain;
	}

	public void setDomain(VmmDomain domain) {
		this.domain = domain;
	}

	/**
	 * Equality requires the same runtime class and all four fields equal under Objects.equals, so
	 * the nested host and domain are compared through their own equals methods.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		HostAveRemoveConfig hostAveRemoveConfig = (HostAveRemoveConfig) o;
		return Objects.equals(this.enterMaintenance, hostAveRemoveConfig.enterMaintenance) &&
				Objects.equals(this.ignoreActiveVMs, hostAveRemoveConfig.ignoreActiveVMs) &&
				Objects.equals(this.host, hostAveRemoveConfig.host) &&
				Objects.equals(this.domain, hostAveRemoveConfig.domain);
	}

	@Override
	public int hashCode() {
		// Uses the same four fields as equals, keeping equal objects on equal hash codes.
		return Objects.hash(enterMaintenance, ignoreActiveVMs, host, domain);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class HostAveRemoveConfig {\n");

		sb.append("    enterMaintenance: ").append(toIndentedString(enterMaintenance)).append("\n");
		sb.append("    ignoreActiveVMs: ").append(toIndentedString(ignoreActiveVMs)).append("\n");
		sb.append("    host: ").append(toIndentedString(host)).append("\n");
		sb.append("    domain: ").append(toIndentedString(domain)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		// Indents every line after the first by four spaces, so a multi-line nested value such as
		// the host's block stays aligned under its label.
		return o.toString().replace("\n", "\n    ");
	}
}
