/*
 * Bundles three linked objects, an EsxHost, a VmmDomain and an AveVmConfig, into one JSON payload.
 * It extends no model base class, so it sets no type tag. equals, hashCode and toString look only
 * at these three references.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class HostAveConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("host")
	private EsxHost host = null;

	@JsonProperty("domain")
	private VmmDomain domain = null;

	@JsonProperty("config")
	private AveVmConfig config = null;

	public HostAveConfig host(EsxHost host) {
		this.host = host;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public EsxHost getHost() {
		return host;
	}

	public void setHost(EsxHost host) {
		this.host = host;
	}

	public HostAveConfig domain(VmmDomain domain) {
		this.domain = domain;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public VmmDomain getDomain() {
		return domain;
	}

	public void setDomain(VmmDomain domain) {
		this.domain = domain;
	}

	public HostAveConfig config(AveVmConfig config) {
		this.config = config;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public AveVmConfig getConfig() {
		return config;
	}

	public void setConfig(AveVmConfig config) {
		this.config = config;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		HostAveConfig hostAveConfig = (HostAveConfig) o;
		// All three fields must match by their own equals, so two configs with every field null
		// are equal.
		return Objects.equals(this.host, hostAveConfig.host) &&
				Objects.equals(this.domain, hostAveConfig.domain) &&
				Objects.equals(this.config, hostAveConfig.config);
	}

	@Override
	public int hashCode() {
		// Objects.hash over the same three fields that equals compares, so equal configs give
		// equal hashes.
		return Objects.hash(host, domain, config);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class HostAveConfig {\n");
		sb.append("    host: ").append(toIndentedString(host)).append("\n");
		sb.append("    domain: ").append(toIndentedString(domain)).append("\n");
		sb.append("    config: ").append(toIndentedString(config)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents the nested objects' multi-line toString output by adding four spaces to each
	 * continuation line.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
