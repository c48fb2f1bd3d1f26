/*
 * Wraps a single pluginVersion string mapped to JSON under the same name, with a fluent setter for
 * chaining and bean accessors for Jackson.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class Version implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("pluginVersion")
	private String pluginVersion = null;

	/**
	 * Returns this so the value can be set within an expression, for example new
	 * Version().pluginVersion(s).
	 */
	public Version pluginVersion(String pluginVersion) {
		this.pluginVersion = pluginVersion;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getPluginVersion() {
		return pluginVersion;
	}

	public void setPluginVersion(String pluginVersion) {
		this.pluginVersion = pluginVersion;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Version version = (Version) o;
		// Two instances are equal when both strings match or both are null.
		return Objects.equals(this.pluginVersion, version.pluginVersion);
	}

	@Override
	public int hashCode() {
		// Objects.hash on one field hashes a one-element array, giving 31 plus the string's hash,
		// or 31 when the value is null.
		return Objects.hash(pluginVersion);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Version {\n");
		sb.append("    pluginVersion: ").append(toIndentedString(pluginVersion)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Null becomes the text "null"; other values get four spaces after each newline.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
