/*
 * Holds saved connection details: a hostname, a port, a protocol string, a username and a
 * Certificate, with no password field among them. All five are nullable values, each with a fluent
 * setter and a standard setter. equals, hashCode and toString cover every one of them. It extends
 * no model base class, so no type tag is set.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class StoredApicSettings implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("hostname")
	private String hostname = null;

	/**
	 * Boxed Integer with no range check here; null means unset and stays distinct from any number,
	 * including 0.
	 */
	@JsonProperty("port")
	private Integer port = null;

	/**
	 * Free-text protocol that nothing here restricts to particular values or letter case.
	 */
	@JsonProperty("protocol")
	private String protocol = null;

	@JsonProperty("username")
	private String username = null;

	@JsonProperty("certificate")
	private Certificate certificate = null;

	/**
	 * Each fluent method returns this so the settings can be built in one chain, e.g. new
	 * StoredApicSettings().hostname(h).port(443).
	 */
	public StoredApicSettings hostname(String hostname) {
		this.hostname = hostname;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public StoredApicSettings port(Integer port) {
		this.port = port;
		return this;
	}

	@ApiModelProperty(value = "")
	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public StoredApicSettings protocol(String protocol) {
		this.protocol = protocol;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public StoredApicSettings username(String username) {
		this.username = username;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public StoredApicSettings certificate(Certificate certificate) {
		this.certificate = certificate;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public Certificate getCertificate() {
		return certificate;
	}

	public void setCertificate(Certificate certificate) {
		this.certificate = certificate;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		StoredApicSettings storedApicSettings = (StoredApicSettings) o;
		// Every field takes part, so settings that differ only in the certificate are unequal.
		return Objects.equals(this.hostname, storedApicSettings.hostname) &&
				Objects.equals(this.port, storedApicSettings.port) &&
				Objects.equals(this.protocol, storedApicSettings.protocol) &&
				Objects.equals(this.username, storedApicSettings.username) &&
				Objects.equals(this.certificate, storedApicSettings.certificate);
	}

	@Override
	public int hashCode() {
		// Uses the same five fields as equals, so equal settings keep equal hashes.
		return Objects.hash(hostname, port, protocol, username, certificate);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class StoredApicSettings {\n");
		sb.append("    hostname: ").append(toIndentedString(hostname)).append("\n");
		sb.append("    port: ").append(toIndentedString(port)).append("\n");
		sb.append("    protocol: ").append(toIndentedString(protocol)).append("\n");
		sb.append("    username: ").append(toIndentedString(username)).append("\n");
		sb.append("    certificate: ").append(toIndentedString(certificate)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Shifts every line after the first by four spaces, so multi-line field text stays under its
	 * label.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
