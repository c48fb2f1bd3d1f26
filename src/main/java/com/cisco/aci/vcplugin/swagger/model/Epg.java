/*
 * Models an Epg as a serializable data object mapped to JSON keys through @JsonProperty. It links
 * one Bd, a parent Tenant and App, and a USegCriterion, and holds lists of EpgDomainSettings,
 * PortGroup and VmmDomain. It also carries a dn string, a type string and two nullable Boolean
 * flags. dn is reached through methods that override inherited ones, so code holding an AciMo
 * reference reads and writes the dn field declared here. Each list is created lazily by its
 * add*Item method, and @Valid cascades bean validation into nested objects. equals, hashCode and
 * toString combine all eleven fields with the inherited state.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Epg
 */
@Validated
public class Epg extends AciMo implements Serializable {
	/**
	 * Kept constant so the serialized form stays readable across builds. Writing an Epg succeeds
	 * only if every referenced Bd, Tenant, App, list element and USegCriterion is serializable
	 * too.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers, all null, run before this body, and then the inherited mo type is set to
	 * "Epg" for each instance built through this constructor.
	 */
	public Epg() {
		this.setMoType("Epg");

	}

	/**
	 * Epg declares its own private dn field. The overrides below read and write this field, and
	 * equals compares it in addition to whatever super.equals checks.
	 */
	@JsonProperty("dn")
	private String dn = null;

	@JsonProperty("type")
	private String type = null;

	@JsonProperty("bd")
	private Bd bd = null;

	@JsonProperty("parentTenant")
	private Tenant parentTenant = null;

	@JsonProperty("parentApp")
	private App parentApp = null;

	/**
	 * Null and empty are distinct states: null means no list was ever set, and equals treats a
	 * null list as different from an empty one.
	 */
	@JsonProperty("epgDomainSettings")
	@Valid
	private List<EpgDomainSettings> epgDomainSettings = null;

	@JsonProperty("portGroups")
	@Valid
	private List<PortGroup> portGroups = null;

	@JsonProperty("useSharedBd")
	private Boolean useSharedBd = null;

	@JsonProperty("isIntraIsolated")
	private Boolean isIntraIsolated = null;

	@JsonProperty("uSegCriterion")
	private USegCriterion uSegCriterion = null;

	@JsonProperty("domainList")
	@Valid
	private List<VmmDomain> domainList = null;

	/**
	 * Overrides the inherited fluent method with an Epg return type, so a chain such as new
	 * Epg().dn(d).type(t) keeps Epg methods available.
	 */
	@Override
	public Epg dn(String dn) {
		this.dn = dn;
		return this;
	}

	/**
	 * Get dn
	 * 
	 * @return dn
	 **/
	@Override
	@ApiModelProperty(value = "")

	public String getDn() {
		// Returns the field declared in this class, including when called through an AciMo
		// reference.
		return dn;
	}

	/**
	 * Stores into this class's dn field, so a setDn call made through an AciMo reference lands
	 * here.
	 */
	@Override
	public void setDn(String dn) {
		this.dn = dn;
	}

	public Epg type(String type) {
		this.type = type;
		return this;
	}

	/**
	 * Get type
	 * 
	 * @return type
	 **/
	@ApiModelProperty(value = "")

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Stores the reference as given; the same Bd object can be shared by several Epg instances,
	 * and changes to it show through each of them.
	 */
	public Epg bd(Bd bd) {
		this.bd = bd;
		return this;
	}

	/**
	 * Get bd
	 * 
	 * @return bd
	 **/
	@ApiModelProperty(value = "")

	@Valid

	public Bd getBd() {
		return bd;
	}

	public void setBd(Bd bd) {
		this.bd = bd;
	}

	public Epg parentTenant(Tenant parentTenant) {
		this.parentTenant = parentTenant;
		return this;
	}

	/**
	 * Get parentTenant
	 * 
	 * @return parentTenant
	 **/
	@ApiModelProperty(value = "")

	@Valid

	public Tenant getParentTenant() {
		return parentTenant;
	}

	public void setParentTenant(Tenant parentTenant) {
		this.parentTenant = parentTenant;
	}

	public Epg parentApp(App parentApp) {
		this.parentApp = parentApp;
		return this;
	}

	/**
	 * Get parentApp
	 * 
	 * @return parentApp
	 **/
	@ApiModelProperty(value = "")

	@Valid

	public App getParentApp() {
		return parentApp;
	}

	public void setParentApp(App parentApp) {
		this.parentApp = parentApp;
	}

	public Epg epgDomainSettings(List<EpgDomainSettings> epgDomainSettings) {
		this.epgDomainSettings = epgDomainSettings;
		return this;
	}

	/**
	 * Creates an ArrayList only while the list is still null, then appends; duplicates are kept.
	 * If a list was supplied through the fluent method or setter, the item goes into that
	 * caller-owned list, and a list that cannot grow throws UnsupportedOperationException.
	 */
	public Epg addEpgDomainSettingsItem(EpgDomainSettings epgDomainSettingsItem) {
		if (this.epgDomainSettings == null) {
			this.epgDomainSettings = new ArrayList<EpgDomainSettings>();
		}
		this.epgDomainSettings.add(epgDomainSettingsItem);
		return this;
	}

	/**
	 * Get epgDomainSettings
	 * 
	 * @return epgDomainSettings
	 **/
	@ApiModelProperty(value = "")

	@Valid

	public List<EpgDomainSettings> getEpgDomainSettings() {
		return epgDomainSettings;
	}

	public void setEpgDomainSettings(List<EpgDomainSettings> epgDomainSettings) {
		this.epgDomainSettings = epgDomainSettings;
	}

	public Epg portGroups(List<PortGroup> portGroups) {
		this.portGroups = portGroups;
		return this;
	}

	/**
	 * Same lazy creation as the other add*Item methods: the first call makes an ArrayList, and
	 * later calls append to whatever list is stored.
	 */
	public Epg addPortGroupsItem(PortGroup portGroupsItem) {
		if (this.portGroups == null) {
			this.portGroups = new ArrayList<PortGroup>();
		}
		this.portGroups.add(portGroupsItem);
		return this;
	}

	/**
	 * Get portGroups
	 * 
	 * @return portGroups
	 **/
	@ApiModelProperty(value = "")

	@Valid

	public List<PortGroup> getPortGroups() {
		// Returns the stored reference, not a copy, so changes through it alter this Epg and its
		// hashCode.
		return portGroups;
	}

	public void setPortGroups(List<PortGroup> portGroups) {
		this.portGroups = portGroups;
	}

	/**
	 * A null flag is kept as a third state, and equals treats it as different from false.
	 */
	public Epg useSharedBd(Boolean useSharedBd) {
		this.useSharedBd = useSharedBd;
		return this;
	}

	/**
	 * Get useSharedBd
	 * 
	 * @return useSharedBd
	 **/
	@ApiModelProperty(value = "")

	public Boolean isUseSharedBd() {
		return useSharedBd;
	}

	public void setUseSharedBd(Boolean useSharedBd) {
		this.useSharedBd = useSharedBd;
	}

	public Epg isIntraIsolated(Boolean isIntraIsolated) {
		this.isIntraIsolated = isIntraIsolated;
		return this;
	}

	/**
	 * Get isIntraIsolated
	 * 
	 * @return isIntraIsolated
	 **/
	@ApiModelProperty(value = "")

	public Boolean isIsIntraIsolated() {
		return isIntraIsolated;
	}

	public void setIsIntraIsolated(Boolean isIntraIsolated) {
		this.isIntraIsolated = isIntraIsolated;
	}

	public Epg uSegCriterion(USegCriterion uSegCriterion) {
		this.uSegCriterion = uSegCriterion;
		return this;
	}

	/**
	 * Get uSegCriterion
	 * 
	 * @return uSegCriterion
	 **/
	@ApiModelProperty(value = "")

	@Valid

	public USegCriterion getUSegCriterion() {
		return uSegCriterion;
	}

	public void setUSegCriterion(USegCriterion uSegCriterion) {
		this.uSegCriterion = uSegCriterion;
	}

	public Epg domainList(List<VmmDomain> domainList) {
		this.domainList = domainList;
		return this;
	}

	/**
	 * Lazily creates the list and then appends, so adding the same VmmDomain twice leaves two
	 * entries.
	 */
	public Epg addDomainListItem(VmmDomain domainListItem) {
		if (this.domainList == null) {
			this.domainList = new ArrayList<VmmDomain>();
		}
		this.domainList.add(domainListItem);
		return this;
	}

	/**
	 * Get domainList
	 * 
	 * @return domainList
	 **/
	@ApiModelProperty(value = "")

	@Valid

	public List<VmmDomain> getDomainList() {
		return domainList;
	}

	public void setDomainList(List<VmmDomain> domainList) {
		this.domainList = domainList;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// The exact-class test means a subclass instance never equals an Epg, even with identical
		// fields.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Epg epg = (Epg) o;
		// Nested objects compare through their own equals, and lists compare element by element in
		// order, so the same port groups added in a different order make two Epgs unequal. The
		// inherited comparison runs last.
		return Objects.equals(this.dn, epg.dn) && Objects.equals(this.type, epg.type) && Objects.equals(this.bd, epg.bd)
				&& Objects.equals(this.parentTenant, epg.parentTenant) && Objects.equals(this.parentApp, epg.parentApp)
				&& Objects.equals(this.epgDomainSettings, epg.epgDomainSettings) && Objects.equals(this.portGroups, epg.portGroups) && Objects.equals(this.useSharedBd, epg.useSharedBd)
				&& Objects.equals(this.isIntraIsolated, epg.isIntraIsolated) && Objects.equals(this.uSegCriterion, epg.uSegCriterion) && Objects.equals(this.domainList, epg.domainList)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Hashes the same eleven fields plus the inherited hash, keeping it consistent with
		// equals. Any change to a nested object or list changes the result.
		return Objects.hash(dn, type, bd, parentTenant, parentApp, epgDomainSettings, portGroups, useSharedBd, isIntraIsolated, uSegCriterion, domainList, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class Epg {\n");
		// Inherited fields print first, on their own indented line, before the local fields.
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    dn: ").append(toIndentedString(dn)).append("\n");
		sb.append("    type: ").append(toIndentedString(type)).append("\n");
		sb.append("    bd: ").append(toIndentedString(bd)).append("\n");
		sb.append("    parentTenant: ").append(toIndentedString(parentTenant)).append("\n");
		sb.append("    parentApp: ").append(toIndentedString(parentApp)).append("\n");
		sb.append("    epgDomainSettings: ").append(toIndentedString(epgDomainSettings)).append("\n");
		sb.append("    portGroups: ").append(toIndentedString(portGroups)).append("\n");
		sb.append("    useSharedBd: ").append(toIndentedString(useSharedBd)).append("\n");
		sb.append("    isIntraIsolated: ").append(toIndentedString(isIntraIsolated)).append("\n");
		sb.append("    uSegCriterion: ").append(toIndentedString(uSegCriterion)).append("\n");
		sb.append("    domainList: ").append(toIndentedString(domainList)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(java.lang.Object o) {
		// Turns a multi-line value such as "a\nb" into "a\n    b", so a nested Bd or list spanning
		// several lines stays indented under its label; null prints as "null".
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
