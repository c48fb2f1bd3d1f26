/*
 * Models a single Entry as a serializable data object with nine fields, eight strings and one
 * nullable Boolean, each mapped to a JSON key by @JsonProperty. Each field has a fluent method
 * that returns this for chaining, plus a getter and a setter. All of these store or return the
 * value unchanged, with no parsing or range checks. Port values are kept as strings, so "80" and
 * "080" count as different values. equals, hashCode and toString combine every field with the
 * inherited AciMo state.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Entry
 */
@Validated
public class Entry extends AciMo implements Serializable {
	/**
	 * Kept constant so the serialized form stays readable across builds; every field is a String
	 * or Boolean, both of which are serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers, all null, run before this body, and then the inherited mo type is set to
	 * "Entry" for each instance built through this constructor.
	 */
	public Entry() {
		this.setMoType("Entry");

	}

	@JsonProperty("prot")
	private String prot = null;

	@JsonProperty("etherT")
	private String etherT = null;

	@JsonProperty("tcpRules")
	private String tcpRules = null;

	@JsonProperty("applyToFrag")
	private Boolean applyToFrag = null;

	@JsonProperty("arpOpc")
	private String arpOpc = null;

	/**
	 * Source and destination ports each have a from field and a to field. Nothing here checks that
	 * the values are numeric or that a from value is not above its to value.
	 */
	@JsonProperty("srcFromPort")
	private String srcFromPort = null;

	@JsonProperty("destFromPort")
	private String destFromPort = null;

	@JsonProperty("srcToPort")
	private String srcToPort = null;

	@JsonProperty("destToPort")
	private String destToPort = null;

	/**
	 * Returns this, so an Entry can be built in one chain, e.g. new
	 * Entry().prot(p).srcFromPort("80").srcToPort("90").
	 */
	public Entry prot(String prot) {
		this.prot = prot;
		return this;
	}

	/**
	 * Get prot
	 * 
	 * @return prot
	 **/
	@ApiModelProperty(value = "")

	public String getProt() {
		return prot;
	}

	public void setProt(String prot) {
		this.prot = prot;
	}

	public Entry etherT(String etherT) {
		this.etherT = etherT;
		return this;
	}

	/**
	 * Get etherT
	 * 
	 * @return etherT
	 **/
	@ApiModelProperty(value = "")

	public String getEtherT() {
		return etherT;
	}

	public void setEtherT(String etherT) {
		this.etherT = etherT;
	}

	public Entry tcpRules(String tcpRules) {
		this.tcpRules = tcpRules;
		return this;
	}

	/**
	 * Get tcpRules
	 * 
	 * @return tcpRules
	 **/
	@ApiModelProperty(value = "")

	public String getTcpRules() {
		return tcpRules;
	}

	public void setTcpRules(String tcpRules) {
		this.tcpRules = tcpRules;
	}

	/**
	 * A null flag is kept as a separate state from false, and equals treats the two as different.
	 */
	public Entry applyToFrag(Boolean applyToFrag) {
		this.applyToFrag = applyToFrag;
		return this;
	}

	/**
	 * Get applyToFrag
	 * 
	 * @return applyToFrag
	 **/
	@ApiModelProperty(value = "")

	public Boolean isApplyToFrag() {
		// Returns the boxed value; unboxing a null result into a primitive boolean throws
		// NullPointerException.
		return applyToFrag;
	}

	public void setApplyToFrag(Boolean applyToFrag) {
		this.applyToFrag = applyToFrag;
	}

	public Entry arpOpc(String arpOpc) {
		this.arpOpc = arpOpc;
		return this;
	}

	/**
	 * Get arpOpc
	 * 
	 * @return arpOpc
	 **/
	@ApiModelProperty(value = "")

	public String getArpOpc() {
		return arpOpc;
	}

	public void setArpOpc(String arpOpc) {
		this.arpOpc = arpOpc;
	}

	public Entry srcFromPort(String srcFromPort) {
		this.srcFromPort = srcFromPort;
		return this;
	}

	/**
	 * Get srcFromPort
	 * 
	 * @return srcFromPort
	 **/
	@ApiModelProperty(value = "")

	public String getSrcFromPort() {
		return srcFromPort;
	}

	public void setSrcFromPort(String srcFromPort) {
		this.srcFromPort = srcFromPort;
	}

	public Entry destFromPort(String destFromPort) {
		this.destFromPort = destFromPort;
		return this;
	}

	/**
	 * Get destFromPort
	 * 
	 * @return destFromPort
	 **/
	@ApiModelProperty(value = "")

	public String getDestFromPort() {
		return destFromPort;
	}

	public void setDestFromPort(String destFromPort) {
		this.destFromPort = destFromPort;
	}

	public Entry srcToPort(String srcToPort) {
		this.srcToPort = srcToPort;
		return this;
	}

	/**
	 * Get srcToPort
	 * 
	 * @return srcToPort
	 **/
	@ApiModelProperty(value = "")

	public String getSrcToPort() {
		return srcToPort;
	}

	public void setSrcToPort(String srcToPort) {
		this.srcToPort = srcToPort;
	}

	public Entry destToPort(String destToPort) {
		this.destToPort = destToPort;
		return this;
	}

	/**
	 * Get destToPort
	 * 
	 * @return destToPort
	 **/
	@ApiModelProperty(value = "")

	public String getDestToPort() {
		return destToPort;
	}

	public void setDestToPort(String destToPort) {
		this.destToPort = destToPort;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// The exact-class test means a subclass instance never equals an Entry, even with
		// identical fields.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Entry entry = (Entry) o;
		// Strings compare with String.equals, so case and formatting matter: "tcp" versus "TCP",
		// or "80" versus "080", makes two entries unequal. The inherited comparison runs last.
		return Objects.equals(this.prot, entry.prot) && Objects.equals(this.etherT, entry.etherT) && Objects.equals(this.tcpRules, entry.tcpRules)
				&& Objects.equals(this.applyToFrag, entry.applyToFrag) && Objects.equals(this.arpOpc, entry.arpOpc)
				&& Objects.equals(this.srcFromPort, entry.srcFromPort) && Objects.equals(this.destFromPort, entry.destFromPort)
				&& Objects.equals(this.srcToPort, entry.srcToPort) && Objects.equals(this.destToPort, entry.destToPort) && super.equals(o);
	}

	@Override
	public int hashCode() {
		// Hashes the same nine fields plus the inherited hash, keeping it consistent with equals;
		// changing a field after insertion into a hash-based collection changes its hash.
		return Objects.hash(prot, etherT, tcpRules, applyToFrag, arpOpc, srcFromPort, destFromPort, srcToPort, destToPort, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Entry {\n");
		// Inherited fields print first, on their own indented line, before the local fields.
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    prot: ").append(toIndentedString(prot)).append("\n");
		sb.append("    etherT: ").append(toIndentedString(etherT)).append("\n");
		sb.append("    tcpRules: ").append(toIndentedString(tcpRules)).append("\n");
		sb.append("    applyToFrag: ").append(toIndentedString(applyToFrag)).append("\n");
		sb.append("    arpOpc: ").append(toIndentedString(arpOpc)).append("\n");
		sb.append("    srcFromPort: ").append(toIndentedString(srcFromPort)).append("\n");
		sb.append("    destFromPort: ").append(toIndentedString(destFromPort)).append("\n");
		sb.append("    srcToPort: ").append(toIndentedString(srcToPort)).append("\n");
		sb.append("    destToPort: ").append(toIndentedString(destToPort)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(java.lang.Object o) {
		// Turns a multi-line value such as "a\nb" into "a\n    b" so nested lines stay under their
		// label; null prints as "null".
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
