/*
 * Bundle of settings for one host: the pod, content library item, EsxHost and datastore objects,
 * spine and leaf serials and ids as strings, two port groups and a passphrase. Each field has a
 * fluent method that returns this for chaining, plus a plain getter and setter used by Jackson.
 * @Valid on the object-typed getters makes validation cascade into those nested models, while the
 * string fields carry no constraints. equals and hashCode cover all eleven fields, while toString
 * prints every field except the passphrase.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Defines a vpod host configuration.
 */
@Validated


public class VPodHostConfig implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * All fields start null and stay null until set, and getters return them unchanged, so callers
   * must handle null for any field the sender left out.
   */
  @JsonProperty("pod")
  private Pod pod = null;

  @JsonProperty("clItem")
  private ContentLibraryItem clItem = null;

  @JsonProperty("host")
  private EsxHost host = null;

  @JsonProperty("datastore")
  private Datastore datastore = null;

  /**
   * Spine and leaf identifiers are plain strings; no format, and no pairing between a serial and
   * its id, is checked here.
   */
  @JsonProperty("spineSerial")
  private String spineSerial = null;

  @JsonProperty("leafSerial")
  private String leafSerial = null;

  @JsonProperty("spineId")
  private String spineId = null;

  @JsonProperty("leafId")
  private String leafId = null;

  /**
   * mgmtPg and infraPg are separate references and may point to the same PortGroup; nothing here
   * requires them to differ.
   */
  @JsonProperty("mgmtPg")
  private PortGroup mgmtPg = null;

  @JsonProperty("infraPg")
  private PortGroup infraPg = null;

  /**
   * Included in equals and hashCode, so two configs that differ only in passphrase are unequal,
   * but left out of toString, so the text form never shows it.
   */
  @JsonProperty("passphrase")
  private String passphrase = null;

  /**
   * Fluent setter; for example, new VPodHostConfig().pod(p).host(h).leafId("101") sets three
   * fields in one expression.
   */
  public VPodHostConfig pod(Pod pod) {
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

  /**
   * Plain setter for Jackson and bean tooling; unlike pod(Pod), it returns nothing and cannot be
   * chained.
   */
  public void setPod(Pod pod) {
    this.pod = pod;
  }

  public VPodHostConfig clItem(ContentLibraryItem clItem) {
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

  public VPodHostConfig host(EsxHost host) {
    this.host = host;
    return this;
  }

   /**
   * Get host
   * @return host
  **/
  @ApiModelProperty(value = "")
  @Valid
  public EsxHost getHost() {
    return host;
  }

  public void setHost(EsxHost host) {
    this.host = host;
  }

  public VPodHostConfig datastore(Datastore datastore) {
    this.datastore = datastore;
    return this;
  }

   /**
   * Get datastore
   * @return datastore
  **/
  @ApiModelProperty(value = "")
  @Valid
  public Datastore getDatastore() {
    return datastore;
  }

  public void setDatastore(Datastore datastore) {
    this.datastore = datastore;
  }

  public VPodHostConfig spineSerial(String spineSerial) {
    this.spineSerial = spineSerial;
    return this;
  }

   /**
   * Get spineSerial
   * @return spineSerial
  **/
  @ApiModelProperty(value = "")
  public String getSpineSerial() {
    return spineSerial;
  }

  public void setSpineSerial(String spineSerial) {
    this.spineSerial = spineSerial;
  }

  public VPodHostConfig leafSerial(String leafSerial) {
    this.leafSerial = leafSerial;
    return this;
  }

   /**
   * Get leafSerial
   * @return leafSerial
  **/
  @ApiModelProperty(value = "")
  public String getLeafSerial() {
    return leafSerial;
  }

  public void setLeafSerial(String leafSerial) {
    this.leafSerial = leafSerial;
  }

  public VPodHostConfig spineId(String spineId) {
    this.spineId = spineId;
    return this;
  }

   /**
   * Get spineId
   * @return spineId
  **/
  @ApiModelProperty(value = "")
  public String getSpineId() {
    return spineId;
  }

  public void setSpineId(String spineId) {
    this.spineId = spineId;
  }

  public VPodHostConfig leafId(String leafId) {
    this.leafId = leafId;
    return this;
  }

   /**
   * Get leafId
   * @return leafId
  **/
  @ApiModelProperty(value = "")
  public String getLeafId() {
    return leafId;
  }

  public void setLeafId(String leafId) {
    this.leafId = leafId;
  }

  public VPodHostConfig mgmtPg(PortGroup mgmtPg) {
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

  public VPodHostConfig infraPg(PortGroup infraPg) {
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

  public VPodHostConfig passphrase(String passphrase) {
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


  /**
   * Requires exactly the same class, then compares each field with Objects.equals, so nested
   * models are compared by their own equals and two null fields count as equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VPodHostConfig vpodHostConfig = (VPodHostConfig) o;
    return Objects.equals(this.pod, vpodHostConfig.pod) &&
        Objects.equals(this.clItem, vpodHostConfig.clItem) &&
        Objects.equals(this.host, vpodHostConfig.host) &&
        Objects.equals(this.datastore, vpodHostConfig.datastore) &&
        Objects.equals(this.spineSerial, vpodHostConfig.spineSerial) &&
        Objects.equals(this.leafSerial, vpodHostConfig.leafSerial) &&
        Objects.equals(this.spineId, vpodHostConfig.spineId) &&
        Objects.equals(this.leafId, vpodHostConfig.leafId) &&
        Objects.equals(this.mgmtPg, vpodHostConfig.mgmtPg) &&
        Objects.equals(this.infraPg, vpodHostConfig.infraPg) &&
        Objects.equals(this.passphrase, vpodHostConfig.passphrase);
  }

  /**
   * Hashes the same eleven fields as equals, in the same order, so equal configs always hash
   * alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(pod, clItem, host, datastore, spineSerial, leafSerial, spineId, leafId, mgmtPg, infraPg, passphrase);
  }


  /**
   * Produces ten lines, one per field other than passphrase, with each nested model rendered
   * through its own toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VPodHostConfig {\n");
    
    sb.append("    pod: ").append(toIndentedString(pod)).append("\n");
    sb.append("    clItem: ").append(toIndentedString(clItem)).append("\n");
    sb.append("    host: ").append(toIndentedString(host)).append("\n");
    sb.append("    datastore: ").append(toIndentedString(datastore)).append("\n");
    sb.append("    spineSerial: ").append(toIndentedString(spineSerial)).append("\n");
    sb.append("    leafSerial: ").append(toIndentedString(leafSerial)).append("\n");
    sb.append("    spineId: ").append(toIndentedString(spineId)).append("\n");
    sb.append("    leafId: ").append(toIndentedString(leafId)).append("\n");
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
    // Null becomes the text null. Any other value gets four spaces after each newline, so
    // multi-line nested output, such as a Pod's, sits under its label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
