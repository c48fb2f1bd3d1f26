/*
 * Extends VMwareMo with an item name and a library name, both mapped to JSON keys of the same
 * names. The constructor sets the type string "ContentLibraryItem" through the inherited
 * setMoType. equals and hashCode combine the two names with the VMwareMo results, and toString
 * places the superclass text above the two names.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class ContentLibraryItem extends VMwareMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public ContentLibraryItem() {
		setMoType("ContentLibraryItem");
	}

	@JsonProperty("itemName")
	private String itemName = null;

	@JsonProperty("libraryName")
	private String libraryName = null;

	public ContentLibraryItem itemName(String itemName) {
		this.itemName = itemName;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public ContentLibraryItem libraryName(String libraryName) {
		this.libraryName = libraryName;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getLibraryName() {
		return libraryName;
	}

	public void setLibraryName(String libraryName) {
		this.libraryName = libraryName;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// Both names must match, then the superclass state. Because && stops at the first
		// mismatch, super.equals runs only when both names agree.
		ContentLibraryItem contentLibraryItem = (ContentLibraryItem) o;
		return Objects.equals(this.itemName, contentLibraryItem.itemName)
				&& Objects.equals(this.libraryName, contentLibraryItem.libraryName)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Includes super.hashCode() so the hash covers everything equals checks and equal items
		// land in the same hash bucket.
		return Objects.hash(itemName, libraryName, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class ContentLibraryItem {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
		sb.append("    libraryName: ").append(toIndentedString(libraryName)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents continuation lines by four spaces, pushing the nested superclass block one level in.
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
