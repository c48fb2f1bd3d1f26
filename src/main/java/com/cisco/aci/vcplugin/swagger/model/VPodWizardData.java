/*
 * Holds the settings shared by a whole vPod run (pod, content library item, the two port groups
 * and a passphrase) together with a list of per-host VPodHostConfig entries. Callers fill it
 * through chained fluent methods, through addHostsConfigItem one host at a time, or through
 * Jackson from JSON. Validation cascades into the nested models and into each list element. equals
 * and hashCode cover all six fields, while toString omits the passphrase.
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
 * Contains data needed for running the vPod wizard
 */
@Validated


public class VPodWizardData implements Serializable {
  private static final long serialVersionUID = 1L;

  @JsonProperty("pod")
  private Pod pod = null;

  @JsonProperty("clItem")
  private ContentLibraryItem clItem = null;

  @JsonProperty("hostsConfig")
  @Valid
  private List<VPodHostConfig> hostsConfig = null;

  @JsonProperty("mgmtPg")
  private PortGroup mgmtPg = null;

  @JsonProperty("infraPg")
  private PortGroup infraPg = null;

  @JsonProperty("passphrase")
  private String passphrase = null;

  public VPodWizardData pod(Pod pod) {
    this.pod = pod;
    return this;
  }

   /**
   * Get pod
   * @return pod
  **/
  @ApiModelProperty(value = "")
  @Valid
  public Pod getPod() {
    return pod;
  }

  public void setPod(Pod pod) {
    this.pod = pod;
  }

  public VPodWizardData clItem(ContentLibraryItem clItem) {
    this.clItem = clItem;
    return this;
  }

   /**
   * Get clItem
   * @return clItem
  **/
  @ApiModelProperty(value = "")
  @Valid
  public ContentLibraryItem getClItem() {
    return clItem;
  }

  public void setClItem(ContentLibraryItem clItem) {
    this.clItem = clItem;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show through in
   * this object, and addHostsConfigItem appends into that same list.
   */
  public VPodWizardData hostsConfig(List<VPodHostConfig> hostsConfig) {
    this.hostsConfig = hostsConfig;
    return this;
  }

  /**
   * Creates an ArrayList on first use, so adding to a fresh object works; for example, two calls
   * on a new instance leave a list of size 2. Null items are appended as given.
   */
  public VPodWizardData addHostsConfigItem(VPodHostConfig hostsConfigItem) {
    if (this.hostsConfig == null) {
      this.hostsConfig = new ArrayList<VPodHostConfig>();
    }
    this.hostsConfig.add(hostsConfigItem);
    return this;
  }

   /**
   * Get hostsConfig
   * @return hostsConfig
  **/
  @ApiModelProperty(value = "")
  @Valid
  public List<VPodHostConfig> getHostsConfig() {
    // Returns the live list, or null if nothing was ever set or added, rather than an empty list.
    return hostsConfig;
  }

  public void setHostsConfig(List<VPodHostConfig> hostsConfig) {
    this.hostsConfig = hostsConfig;
  }

  public VPodWizardData mgmtPg(PortGroup mgmtPg) {
    this.mgmtPg = mgmtPg;
    return this;
  }

   /**
   * Get mgmtPg
   * @return mgmtPg
  **/
  @ApiModelProperty(value = "")
  @Valid
  public PortGroup getMgmtPg() {
    return mgmtPg;
  }

  public void setMgmtPg(PortGroup mgmtPg) {
    this.mgmtPg = mgmtPg;
  }

  public VPodWizardData infraPg(PortGroup infraPg) {
    this.infraPg = infraPg;
    return this;
  }

   /**
   * Get infraPg
   * @return infraPg
  **/
  @ApiModelProperty(value = "")
  @Valid
  public PortGroup getInfraPg() {
    return infraPg;
  }

  public void setInfraPg(PortGroup infraPg) {
    this.infraPg = infraPg;
  }

  public VPodWizardData passphrase(String passphrase) {
    this.passphrase = passphrase;
    return this;
  }

   /**
   * Get passphrase
   * @return passphrase
  **/
  @ApiModelProperty(value = "")
  public String getPassphrase() {
    return passphrase;
  }

  public void setPassphrase(String passphrase) {
    this.passphrase = passphrase;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VPodWizardData vpodWizardData = (VPodWizardData) o;
    // The host lists are compared with List.equals, so the same configs in a different order make
    // two wizard data objects unequal.
    return Objects.equals(this.pod, vpodWizardData.pod) &&
        Objects.equals(this.clItem, vpodWizardData.clItem) &&
        Objects.equals(this.hostsConfig, vpodWizardData.hostsConfig) &&
        Objects.equals(this.mgmtPg, vpodWizardData.mgmtPg) &&
        Objects.equals(this.infraPg, vpodWizardData.infraPg) &&
        Objects.equals(this.passphrase, vpodWizardData.passphrase);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields as equals, with the host list hashed element by element in order.
    return Objects.hash(pod, clItem, hostsConfig, mgmtPg, infraPg, passphrase);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VPodWizardData {\n");
    
    sb.append("    pod: ").append(toIndentedString(pod)).append("\n");
    sb.append("    clItem: ").append(toIndentedString(clItem)).append("\n");
    // The whole host list prints through its own toString, and toIndentedString pushes the inner
    // lines of its multi-line entries in by four spaces.
    sb.append("    hostsConfig: ").append(toIndentedString(hostsConfig)).append("\n");
    sb.append("    mgmtPg: ").append(toIndentedString(mgmtPg)).append("\n");
    sb.append("    infraPg: ").append(toIndentedString(infraPg)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
