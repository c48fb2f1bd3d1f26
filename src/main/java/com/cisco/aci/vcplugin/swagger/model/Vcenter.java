/*
 * Describes one vCenter connection: guid, name, url, version, username, password and a session
 * cookie, each mapped by name to JSON through Jackson. Fluent methods set one field and return
 * this for chaining, and bean getters and setters serve Jackson and frameworks. equals and
 * hashCode cover only the first five fields, leaving password and sessionCookie out, and toString
 * omits those same two, so identity and printed form rest on guid, name, url, version and username
 * alone.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class Vcenter implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("guid")
	private String guid = null;

	@JsonProperty("name")
	private String name = null;

	@JsonProperty("url")
	private String url = null;

	@JsonProperty("version")
	private String version = null;

	@JsonProperty("username")
	private String username = null;

	/**
	 * Serialized with the rest of the JSON, but it plays no part in equals, hashCode or toString.
	 */
	@JsonProperty("password")
	private String password = null;

	/**
	 * Like password: carried in JSON, outside equality, hashing and the text form.
	 */
	@JsonProperty("sessionCookie")
	private String sessionCookie = null;

	public Vcenter guid(String guid) {
		this.guid = guid;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public Vcenter name(String name) {
		this.name = name;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Vcenter url(String url) {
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

	public Vcenter version(String version) {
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

	public Vcenter username(String username) {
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

	public Vcenter password(String password) {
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

	/**
	 * Changing the cookie leaves equals and hashCode unchanged, so an instance already used as a
	 * HashSet entry or HashMap key stays findable.
	 */
	public Vcenter sessionCookie(String sessionCookie) {
		this.sessionCookie = sessionCookie;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getSessionCookie() {
		return sessionCookie;
	}

	public void setSessionCookie(String sessionCookie) {
		this.sessionCookie = sessionCookie;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// Example: two Vcenter objects with the same guid, name, url, version and username but
		// different passwords or cookies are equal.
		Vcenter vcenter = (Vcenter) o;
		return Objects.equals(this.guid, vcenter.guid) &&
				Objects.equals(this.name, vcenter.name) &&
				Objects.equals(this.url, vcenter.url) &&
				Objects.equals(this.version, vcenter.version) &&
				Objects.equals(this.username, vcenter.username);
	}

	@Override
	public int hashCode() {
		// Hashes the same five fields equals compares, so equal objects hash alike.
		return Objects.hash(guid, name, url, version, username);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Vcenter {\n");
		sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
		sb.append("    name: ").append(toIndentedString(name)).append("\n");
		sb.append("    url: ").append(toIndentedString(url)).append("\n");
		sb.append("    version: ").append(toIndentedString(version)).append("\n");
		sb.append("    username: ").append(toIndentedString(username)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
