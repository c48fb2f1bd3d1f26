/*
 * Holds the settings for one login: a URL, user name, password, fabric name and a nested
 * Certificate, each read from and written to JSON under the same key through Jackson. Each field
 * can be set either by its setter or by a fluent method of the same name that returns this, so
 * calls chain as new LoginSettings().url(u).username(n). equals and hashCode both cover all five
 * fields, and toString prints them as a nested block.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class LoginSettings implements Serializable {
	/**
	 * A fixed serial version id keeps serialized instances readable after recompiles, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("url")
	private String url = null;

	@JsonProperty("username")
	private String username = null;

	@JsonProperty("password")
	private String password = null;

	@JsonProperty("fabricName")
	private String fabricName = null;

	@JsonProperty("certificate")
	private Certificate certificate = null;

	public LoginSettings url(String url) {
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

	public LoginSettings username(String username) {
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

	public LoginSettings password(String password) {
		this.password = password;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public LoginSettings fabricName(String fabricName) {
		this.fabricName = fabricName;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getFabricName() {
		return fabricName;
	}

	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}

	public LoginSettings certificate(Certificate certificate) {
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
		// Comparing getClass() rather than using instanceof means an instance of a subclass never
		// equals a LoginSettings, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		LoginSettings loginSettings = (LoginSettings) o;
		// Objects.equals counts two null fields as equal, so two freshly built instances are
		// equal; hashCode hashes the same five fields, so equal objects share a hash.
		return Objects.equals(this.url, loginSettings.url) &&
				Objects.equals(this.username, loginSettings.username) &&
				Objects.equals(this.password, loginSettings.password) &&
				Objects.equals(this.fabricName, loginSettings.fabricName) &&
				Objects.equals(this.certificate, loginSettings.certificate);
	}

	@Override
	public int hashCode() {
		return Objects.hash(url, username, password, fabricName, certificate);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class LoginSettings {\n");
		sb.append("    url: ").append(toIndentedString(url)).append("\n");
		sb.append("    username: ").append(toIndentedString(username)).append("\n");
		sb.append("    password: ").append(toIndentedString(password)).append("\n");
		sb.append("    fabricName: ").append(toIndentedString(fabricName)).append("\n");
		sb.append("    certificate: ").append(toIndentedString(certificate)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents every line after the first of a nested value's text by four spaces, so a multi-line
	 * Certificate string such as "a {\n  b\n}" lines up inside this block; a null field prints as
	 * the text null.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
