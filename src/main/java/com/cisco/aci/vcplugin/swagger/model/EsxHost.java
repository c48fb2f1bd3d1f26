/*
 * EsxHost is a serializable JSON data holder for one host, extending VMwareMo and setting the
 * inherited type tag to EsxHost whenever it is constructed. It has scalar fields for state such as
 * version and power, single nested objects, and four lists, each filled either by handing over a
 * whole list or by appending items one at a time. Getters carry the Swagger and Bean Validation
 * annotations, and @Valid on the nested types makes a validator descend into them. equals,
 * hashCode and toString each combine this class's thirteen fields with the superclass's own
 * result, so the inherited state takes part in comparison and printing.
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
 * EsxHost
 * 
 */
@Validated

public class EsxHost extends VMwareMo implements Serializable {

	/**
	 * The type tag is set inside the no-argument constructor, so every instance gets it, including
	 * one that Jackson creates before it fills the fields from JSON.
	 */
	public EsxHost() {
		super();
		setMoType("EsxHost");
	}

	/**
	 * Java serialization checks this value on read; changing it breaks reading streams written
	 * with the old value.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("version")
	private String version = null;

	@JsonProperty("cluster")
	private EsxCluster cluster = null;

	/**
	 * The three flags are boxed Booleans, so null means unset, which is distinct from false.
	 */
	@JsonProperty("isStandalone")
	private Boolean isStandalone = null;

	@JsonProperty("inMaintenance")
	private Boolean inMaintenance = null;

	@JsonProperty("inQuarantine")
	private Boolean inQuarantine = null;

	@JsonProperty("connectionState")
	private String connectionState = null;

	@JsonProperty("powerState")
	private String powerState = null;

	/**
	 * The list fields default to null rather than an empty list; callers must handle null, and
	 * null and an empty list are not equal under equals.
	 */
	@JsonProperty("dvs")
	@Valid
	private List<Dvs> dvs = null;

	@JsonProperty("datastores")
	@Valid
	private List<Datastore> datastores = null;

	@JsonProperty("domains")
	@Valid
	private List<VmmDomain> domains = null;

	@JsonProperty("ave")
	private AveVirtualMachine ave = null;

	@JsonProperty("aveStatus")
	private Status aveStatus = null;

	@JsonProperty("vpod")
	@Valid
	private List<VpodVirtualMachine> vpod = null;

	public EsxHost version(String version) {
		this.version = version;
		return this;
	}

	/**
	 * Get version
	 * 
	 * @return version
	 **/
	@ApiModelProperty(value = "")
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public EsxHost cluster(EsxCluster cluster) {
		this.cluster = cluster;
		return this;
	}

	/**
	 * Get cluster
	 * 
	 * @return cluster
	 **/
	@ApiModelProperty(value = "")
	@Valid
	public EsxCluster getCluster() {
		return cluster;
	}

	public void setCluster(EsxCluster cluster) {
		this.cluster = cluster;
	}

	public EsxHost isStandalone(Boolean isStandalone) {
		this.isStandalone = isStandalone;
		return this;
	}

	/**
	 * Get isStandalone
	 * 
	 * @return isStandalone
	 **/
	@ApiModelProperty(value = "")
	public Boolean isIsStandalone() {
		return isStandalone;
	}

	public void setIsStandalone(Boolean isStandalone) {
		this.isStandalone = isStandalone;
	}

	public EsxHost inMaintenance(Boolean inMaintenance) {
		this.inMaintenance = inMaintenance;
		return this;
	}

	/**
	 * Get inMaintenance
	 * 
	 * @return inMaintenance
	 **/
	@ApiModelProperty(value = "")
	public Boolean isInMaintenance() {
		return inMaintenance;
	}

	public void setInMaintenance(Boolean inMaintenance) {
		this.inMaintenance = inMaintenance;
	}

	public EsxHost inQuarantine(Boolean inQuarantine) {
		this.inQuarantine = inQuarantine;
		return this;
	}

	/**
	 * Get inQuarantine
	 * 
	 * @return inQuarantine
	 **/
	@ApiModelProperty(value = "")
	public Boolean isInQuarantine() {
		return inQuarantine;
	}

	public void setInQuarantine(Boolean inQuarantine) {
		this.inQuarantine = inQuarantine;
	}

	public EsxHost connectionState(String connectionState) {
		this.connectionState = connectionState;
		return this;
	}

	/**
	 * Get connectionState
	 * 
	 * @return connectionState
	 **/
	@ApiModelProperty(value = "")
	public String getConnectionState() {
		return connectionState;
	}

	public void setConnectionState(String connectionState) {
		this.connectionState = connectionState;
	}

	public EsxHost powerState(String powerState) {
		this.powerState = powerState;
		return this;
	}

	/**
	 * Get powerState
	 * 
	 * @return powerState
	 **/
	@ApiModelProperty(value = "")
	public String getPowerState() {
		return powerState;
	}

	public void setPowerState(String powerState) {
		this.powerState = powerState;
	}

	/**
	 * Stores the caller's list reference without copying it, so later changes the caller makes to
	 * that list show up in this host, and the reverse.
	 */
	public EsxHost dvs(List<Dvs> dvs) {
		this.dvs = dvs;
		return this;
	}

	/**
	 * Creates an ArrayList on the first add so the field can stay null until it is needed; if a
	 * list was set earlier through dvs or setDvs, the item is appended to that same list, which
	 * throws UnsupportedOperationException when that list is immutable.
	 */
	public EsxHost addDvsItem(Dvs dvsItem) {
		if (this.dvs == null) {
			this.dvs = new ArrayList<Dvs>();
		}
		this.dvs.add(dvsItem);
		return this;
	}

	/**
	 * Get dvs
	 * 
	 * @return dvs
	 **/
	@ApiModelProperty(value = "")
	@Valid
	public List<Dvs> getDvs() {
		return dvs;
	}

	public void setDvs(List<Dvs> dvs) {
		this.dvs = dvs;
	}

	public EsxHost datastores(List<Datastore> datastores) {
		this.datastores = datastores;
		return this;
	}

	/**
	 * Same lazy-create-then-append rule as addDvsItem, applied to datastores.
	 */
	public EsxHost addDatastoresItem(Datastore datastoresItem) {
		if (this.datastores == null) {
			this.datastores = new ArrayList<Datastore>();
		}
		this.datastores.add(datastoresItem);
		return this;
	}

	/**
	 * Get datastores
	 * 
	 * @return datastores
	 **/
	@ApiModelProperty(value = "")
	@Valid
	public List<Datastore> getDatastores() {
		return datastores;
	}

	public void setDatastores(List<Datastore> datastores) {
		this.datastores = datastores;
	}

	public EsxHost domains(List<VmmDomain> domains) {
		this.domains = domains;
		return this;
	}

	/**
	 * Same lazy-create-then-append rule as addDvsItem, applied to domains.
	 */
	public EsxHost addDomainsItem(VmmDomain domainsItem) {
		if (this.domains == null) {
			this.domains = new ArrayList<VmmDomain>();
		}
		this.domains.add(domainsItem);
		return this;
	}

	/**
	 * Get domains
	 * 
	 * @return domains
	 **/
	@ApiModelProperty(value = "")
	@Valid
	public List<VmmDomain> getDomains() {
		return domains;
	}

	public void setDomains(List<VmmDomain> domains) {
		this.domains = domains;
	}

	public EsxHost ave(AveVirtualMachine ave) {
		this.ave = ave;
		return this;
	}

	/**
	 * Get ave
	 * 
	 * @return ave
	 **/
	@ApiModelProperty(value = "")
	@Valid
	public AveVirtualMachine getAve() {
		return ave;
	}

	public void setAve(AveVirtualMachine ave) {
		this.ave = ave;
	}

	public EsxHost aveStatus(Status aveStatus) {
		this.aveStatus = aveStatus;
		return this;
	}

	/**
	 * Get aveStatus
	 * 
	 * @return aveStatus
	 **/
	@ApiModelProperty(value = "")
	@Valid
	public Status getAveStatus() {
		return aveStatus;
	}

	public void setAveStatus(Status aveStatus) {
		this.aveStatus = aveStatus;
	}

	public EsxHost vpod(List<VpodVirtualMachine> vpod) {
		this.vpod = vpod;
		return this;
	}

	/**
	 * Same lazy-create-then-append rule as addDvsItem, applied to vpod.
	 */
	public EsxHost addVpodItem(VpodVirtualMachine vpodItem) {
		if (this.vpod == null) {
			this.vpod = new ArrayList<VpodVirtualMachine>();
		}
		this.vpod.add(vpodItem);
		return this;
	}

	/**
	 * Get vpod
	 * 
	 * @return vpod
	 **/
	@ApiModelProperty(value = "")
	@Valid
	public List<VpodVirtualMachine> getVpod() {
		return vpod;
	}

	public void setVpod(List<VpodVirtualMachine> vpod) {
		this.vpod = vpod;
	}

	@Override
	public boolean equals(Object o) {
		// Requiring the exact same runtime class keeps equals symmetric, because the superclass
		// part is compared through super.equals.
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		EsxHost esxHost = (EsxHost) o;
		// Own fields are compared first and super.equals last, so the check stops at the first
		// mismatch; the list fields use List.equals, which depends on order, so hosts whose
		// datastores hold the same items in a different order are not equal.
		return Objects.equals(this.version, esxHost.version) && Objects.equals(this.cluster, esxHost.cluster)
				&& Objects.equals(this.isStandalone, esxHost.isStandalone)
				&& Objects.equals(this.inMaintenance, esxHost.inMaintenance)
				&& Objects.equals(this.inQuarantine, esxHost.inQuarantine)
				&& Objects.equals(this.connectionState, esxHost.connectionState)
				&& Objects.equals(this.powerState, esxHost.powerState) && Objects.equals(this.dvs, esxHost.dvs)
				&& Objects.equals(this.datastores, esxHost.datastores)
				&& Objects.equals(this.domains, esxHost.domains) && Objects.equals(this.ave, esxHost.ave)
				&& Objects.equals(this.aveStatus, esxHost.aveStatus) && Objects.equals(this.vpod, esxHost.vpod)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Mixes super.hashCode into the same fields that equals compares, so hosts that are equal
		// under equals, including the superclass part, always hash alike.
		return Objects.hash(version, cluster, isStandalone, inMaintenance, inQuarantine, connectionState, powerState, dvs,
				datastores, domains, ave, aveStatus, vpod, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class EsxHost {\n");
		// The superclass's string is placed on an indented line of its own, unlabelled, before
		// this class's fields.
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    version: ").append(toIndentedString(version)).append("\n");
		sb.append("    cluster: ").append(toIndentedString(cluster)).append("\n");
		sb.append("    isStandalone: ").append(toIndentedString(isStandalone)).append("\n");
		sb.append("    inMaintenance: ").append(toIndentedString(inMaintenance)).append("\n");
		sb.append("    inQuarantine: ").append(toIndentedString(inQuarantine)).append("\n");
		sb.append("    connectionState: ").append(toIndentedString(connectionState)).append("\n");
		sb.append("    powerState: ").append(toIndentedString(powerState)).append("\n");
		sb.append("    dvs: ").append(toIndentedString(dvs)).append("\n");
		sb.append("    datastores: ").append(toIndentedString(datastores)).append("\n");
		sb.append("    domains: ").append(toIndentedString(domains)).append("\n");
		sb.append("    ave: ").append(toIndentedString(ave)).append("\n");
		sb.append("    aveStatus: ").append(toIndentedString(aveStatus)).append("\n");
		sb.append("    vpod: ").append(toIndentedString(vpod)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(Object o) {
		// A null value prints as the text null, and any other value is shifted four spaces on
		// every line after its first, so nested output stays inside the enclosing block.
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
