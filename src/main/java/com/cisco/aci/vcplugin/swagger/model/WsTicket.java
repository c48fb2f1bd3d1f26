/*
 * Jackson-mapped ticket record of an id, a user name and a validUntil number, built with chaining
 * setters and compared field by field. It extends no model base, so equals, hashCode and toString
 * cover exactly these three fields.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class WsTicket implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("id")
	private String id = null;

	@JsonProperty("user")
	private String user = null;

	/**
	 * Boxed as a Long so an absent value stays null instead of defaulting to 0. This class does
	 * not fix its unit.
	 */
	@JsonProperty("validUntil")
	private Long validUntil = null;

	public WsTicket id(String id) {
		this.id = id;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public WsTicket user(String user) {
		this.user = user;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public WsTicket validUntil(Long validUntil) {
		this.validUntil = validUntil;
		return this;
	}

	@ApiModelProperty(value = "")
	public Long getValidUntil() {
		return validUntil;
	}

	public void setValidUntil(Long validUntil) {
		this.validUntil = validUntil;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		WsTicket wsTicket = (WsTicket) o;
		// Objects.equals treats two nulls as equal, so two tickets with nothing set compare equal.
		return Objects.equals(this.id, wsTicket.id) &&
				Objects.equals(this.user, wsTicket.user) &&
				Objects.equals(this.validUntil, wsTicket.validUntil);
	}

	@Override
	public int hashCode() {
		// The array hash starts at 1 and folds in each field as 31*h + fieldHash, with null adding
		// 0. An empty ticket therefore hashes to 31*(31*(31*1+0)+0)+0 = 29791.
		return Objects.hash(id, user, validUntil);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class WsTicket {\n");
		sb.append("    id: ").append(toIndentedString(id)).append("\n");
		sb.append("    user: ").append(toIndentedString(user)).append("\n");
		sb.append("    validUntil: ").append(toIndentedString(validUntil)).append("\n");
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
