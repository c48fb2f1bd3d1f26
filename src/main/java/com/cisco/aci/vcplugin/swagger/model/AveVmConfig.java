/*
 * Groups six settings under JSON keys matching their field names: a management PortGroup, a
 * Datastore, a ContentLibraryItem, an admin password string, a Boolean vpodMode and a podId
 * string. Jackson fills them on read, and callers can also build a config with the chaining
 * methods. equals, hashCode and toString cover all six fields in the same order.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class AveVmConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("mgmtPg")
	private PortGroup mgmtPg = null;

	@JsonProperty("datastore")
	private Datastore datastore = null;

	@JsonProperty("clItem")
	private ContentLibraryItem clItem = null;

	@JsonProperty("adminPassword")
	private String adminPassword = null;

	/**
	 * A boxed Boolean, so an absent vpodMode stays null rather than false; callers that unbox it
	 * must handle null.
	 */
	@JsonProperty("vpodMode")
	private Boolean vpodMode = null;

	@JsonProperty("podId")
	private String podId = null;

	public AveVmConfig mgmtPg(PortGroup mgmtPg) {
		this.mgmtPg = mgmtPg;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public PortGroup getMgmtPg() {
		return mgmtPg;
	}

	public void setMgmtPg(PortGroup mgmtPg) {
		this.mgmtPg = mgmtPg;
	}

	public AveVmConfig datastore(Datastore datastore) {
		this.datastore = datastore;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public Datastore getDatastore() {
		return datastore;
	}

	public void setDatastore(Datastore datastore) {
		this.datastore = datastore;
	}

	public AveVmConfig clItem(ContentLibraryItem clItem) {
		this.clItem = clItem;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public ContentLibraryItem getClItem() {
		return clItem;
	}

	public void setClItem(ContentLibraryItem clItem) {
		this.clItem = clItem;
	}

	public AveVmConfig adminPassword(String adminPassword) {
		this.adminPassword = adminPassword;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getAdminPassword() {
		return adminPassword;
	}

	public void setAdminPassword(String adminPassword) {
		this.adminPassword = adminPassword;
	}

	public AveVmConfig vpodMode(Boolean vpodMode) {
		this.vpodMode = vpodMode;
		return this;
	}

	@ApiModelProperty(value = "")
	public Boolean isVpodMode() {
		return vpodMode;
	}

	public void setVpodMode(Boolean vpodMode) {
		this.vpodMode = vpodMode;
	}

	public AveVmConfig podId(String podId) {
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
		AveVmConfig aveVmConfig = (AveVmConfig) o;
		// Nested objects compare through their own equals, and fields that are null on both sides
		// match. Two configs that set only the same podId are therefore equal.
		return Objects.equals(this.mgmtPg, aveVmConfig.mgmtPg) &&
				Objects.equals(this.datastore, aveVmConfig.datastore) &&
				Objects.equals(this.clItem, aveVmConfig.clItem) &&
				Objects.equals(this.adminPassword, aveVmConfig.adminPassword) &&
				Objects.equals(this.vpodMode, aveVmConfig.vpodMode) &&
				Objects.equals(this.podId, aveVmConfig.podId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mgmtPg, datastore, clItem, adminPassword, vpodMode, podId);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class AveVmConfig {\n");
		sb.append("    mgmtPg: ").append(toIndentedString(mgmtPg)).append("\n");
		sb.append("    datastore: ").append(toIndentedString(datastore)).append("\n");
		sb.append("    clItem: ").append(toIndentedString(clItem)).append("\n");
		sb.append("    adminPassword: ").append(toIndentedString(adminPassword)).append("\n");
		sb.append("    vpodMode: ").append(toIndentedString(vpodMode)).append("\n");
		sb.append("    podId: ").append(toIndentedString(podId)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents nested toString lines by four spaces so the PortGroup, Datastore and
	 * ContentLibraryItem blocks sit under their labels.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
