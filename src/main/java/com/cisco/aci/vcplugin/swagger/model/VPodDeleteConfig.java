/*
 * Pairs a host, held as a VMwareMo, with a podId string, both bound by name to JSON through
 * Jackson. The host getter carries @Valid, so validation descends into the nested VMwareMo.
 * equals, hashCode and toString cover both fields, and the host comparison goes through
 * VMwareMo.equals, which also compares its ModelObject part.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class VPodDeleteConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("host")
	private VMwareMo host = null;

	@JsonProperty("podId")
	private String podId = null;

	public VPodDeleteConfig host(VMwareMo host) {
		this.host = host;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public VMwareMo getHost() {
		return host;
	}

	public void setHost(VMwareMo host) {
		this.host = host;
	}

	public VPodDeleteConfig podId(String podId) {
		this.podId = podId;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getPodId() {
		return podId;
	}

	public void setPodId(String podId) {
		this.podId = podId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// Two configs differ if any field of their hosts differs, inherited ModelObject fields
		// included, since VMwareMo.equals checks them.
		VPodDeleteConfig vPodDeleteConfig = (VPodDeleteConfig) o;
		return Objects.equals(this.host, vPodDeleteConfig.host) &&
				Objects.equals(this.podId, vPodDeleteConfig.podId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(host, podId);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class VPodDeleteConfig {\n");
		// The host's multi-line text is indented one level by toIndentedString.
		sb.append("    host: ").append(toIndentedString(host)).append("\n");
		sb.append("    podId: ").append(toIndentedString(podId)).append("\n");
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
