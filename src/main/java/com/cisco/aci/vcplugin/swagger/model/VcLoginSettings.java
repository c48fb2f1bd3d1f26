/*
 * Groups one password string with a list of Vcenter entries, both mapped by name to JSON through
 * Jackson. The servers list carries @Valid, so validation cascades into each Vcenter. equals and
 * hashCode compare the list through Vcenter.equals, which ignores each server's password and
 * session cookie, so lists that differ only there still count as equal.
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
public class VcLoginSettings implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("password")
	private String password = null;

	@JsonProperty("servers")
	@Valid
	private List<Vcenter> servers = null;

	public VcLoginSettings password(String password) {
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
	 * Keeps the caller's list rather than a copy; there is no add method, so a null list stays
	 * null until one is passed in.
	 */
	public VcLoginSettings servers(List<Vcenter> servers) {
		this.servers = servers;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<Vcenter> getServers() {
		return servers;
	}

	public void setServers(List<Vcenter> servers) {
		this.servers = servers;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		VcLoginSettings vcLoginSettings = (VcLoginSettings) o;
		return Objects.equals(this.password, vcLoginSettings.password) &&
				Objects.equals(this.servers, vcLoginSettings.servers);
	}

	@Override
	public int hashCode() {
		return Objects.hash(password, servers);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class VcLoginSettings {\n");
		sb.append("    password: ").append(toIndentedString(password)).append("\n");
		// The list prints through each Vcenter's toString, which leaves out per-server passwords
		// and cookies.
		sb.append("    servers: ").append(toIndentedString(servers)).append("\n");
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
