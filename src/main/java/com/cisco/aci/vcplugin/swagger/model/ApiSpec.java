/*
 * Holds a request specification that Jackson maps from the JSON keys parentType, parentId, idList
 * and filters. Every field starts as null, so an absent key stays null. Values arrive through the
 * chaining methods, which return this, or through the plain setters, and leave through the
 * getters. equals, hashCode and toString all use the same four fields, so a new field must be
 * added to all three.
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
public class ApiSpec implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("parentType")
	private String parentType = null;

	@JsonProperty("parentId")
	private String parentId = null;

	@JsonProperty("idList")
	@Valid
	private List<String> idList = null;

	@JsonProperty("filters")
	@Valid
	private List<ApiFilter> filters = null;

	public ApiSpec parentType(String parentType) {
		this.parentType = parentType;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getParentType() {
		return parentType;
	}

	public void setParentType(String parentType) {
		this.parentType = parentType;
	}

	public ApiSpec parentId(String parentId) {
		this.parentId = parentId;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later edits to that list show through
	 * getIdList and change equals and hashCode.
	 */
	public ApiSpec idList(List<String> idList) {
		this.idList = idList;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<String> getIdList() {
		return idList;
	}

	public void setIdList(List<String> idList) {
		this.idList = idList;
	}

	public ApiSpec filters(List<ApiFilter> filters) {
		this.filters = filters;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<ApiFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<ApiFilter> filters) {
		this.filters = filters;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ApiSpec apiSpec = (ApiSpec) o;
		// Objects.equals treats two null fields as equal, so two freshly built specs compare
		// equal.
		return Objects.equals(this.parentType, apiSpec.parentType) &&
				Objects.equals(this.parentId, apiSpec.parentId) &&
				Objects.equals(this.idList, apiSpec.idList) &&
				Objects.equals(this.filters, apiSpec.filters);
	}

	@Override
	public int hashCode() {
		return Objects.hash(parentType, parentId, idList, filters);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class ApiSpec {\n");
		sb.append("    parentType: ").append(toIndentedString(parentType)).append("\n");
		sb.append("    parentId: ").append(toIndentedString(parentId)).append("\n");
		sb.append("    idList: ").append(toIndentedString(idList)).append("\n");
		sb.append("    filters: ").append(toIndentedString(filters)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Adds four spaces after every line break so a nested multi-line toString sits under its
	 * label. For example, "class X {\n    a: 1\n}" gets four more spaces on each inner line. A
	 * null value prints as the word null.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
