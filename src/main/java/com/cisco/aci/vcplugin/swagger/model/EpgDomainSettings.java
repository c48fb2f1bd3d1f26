/*
 * EpgDomainSettings is a serializable data holder for the settings that tie an EPG to one domain,
 * read from and written to JSON through Jackson's field-level @JsonProperty mapping. Values enter
 * through either plain setters or chainable same-named methods that return this, and leave through
 * getters that carry Swagger and Bean Validation annotations. Validation is declared on the
 * getters: vmmDomain must be non-null, and the three nested objects are validated recursively.
 * Equality, hashing and the debug string all cover the same eleven fields, so adding a field means
 * touching all three.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.validation.annotation.Validated;

/**
 * EpgDomainSettings
 */
@Validated

public class EpgDomainSettings  implements Serializable {
	
	/**
	 * Java serialization compares this value when reading a stream; changing it makes instances
	 * written before the change fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
  @JsonProperty("name")
  private String name = null;

  @JsonProperty("oid")
  private String oid = null;

  @JsonProperty("mode")
  private String mode = null;

  @JsonProperty("enableAve")
  private String enableAve = null;

  /**
   * Boxed Boolean, so the value has three states: true, false, or null when never set.
   */
  @JsonProperty("allowUSeg")
  private Boolean allowUSeg = null;

  @JsonProperty("encapMode")
  private String encapMode = null;

  @JsonProperty("domainEncapMode")
  private String domainEncapMode = null;

  @JsonProperty("switchingMode")
  private String switchingMode = null;

  @JsonProperty("selectedPortGroup")
  private PortGroup selectedPortGroup = null;

  @JsonProperty("selectedLagPolicy")
  private LagPolicy selectedLagPolicy = null;

  @JsonProperty("vmmDomain")
  private VmmDomain vmmDomain = null;

  /**
   * Chainable variant of setName: it assigns and returns this, so calls can be strung together as
   * new EpgDomainSettings().name(a).oid(b).mode(c); every other chainable method in the class has
   * the same shape.
   */
  public EpgDomainSettings name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Get name
   * @return name
  **/
  @ApiModelProperty(value = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public EpgDomainSettings oid(String oid) {
    this.oid = oid;
    return this;
  }

   /**
   * Get oid
   * @return oid
  **/
  @ApiModelProperty(value = "")
  public String getOid() {
    return oid;
  }

  public void setOid(String oid) {
    this.oid = oid;
  }

  public EpgDomainSettings mode(String mode) {
    this.mode = mode;
    return this;
  }

   /**
   * Get mode
   * @return mode
  **/
  @ApiModelProperty(value = "")
  public String getMode() {
    return mode;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public EpgDomainSettings enableAve(String enableAve) {
    this.enableAve = enableAve;
    return this;
  }

   /**
   * Get enableAve
   * @return enableAve
  **/
  @ApiModelProperty(value = "")
  public String getEnableAve() {
    return enableAve;
  }

  public void setEnableAve(String enableAve) {
    this.enableAve = enableAve;
  }

  public EpgDomainSettings allowUSeg(Boolean allowUSeg) {
    this.allowUSeg = allowUSeg;
    return this;
  }

   /**
   * Get allowUSeg
   * @return allowUSeg
  **/
  @ApiModelProperty(value = "")
  public Boolean isAllowUSeg() {
    return allowUSeg;
  }

  public void setAllowUSeg(Boolean allowUSeg) {
    this.allowUSeg = allowUSeg;
  }

  public EpgDomainSettings encapMode(String encapMode) {
    this.encapMode = encapMode;
    return this;
  }

   /**
   * Get encapMode
   * @return encapMode
  **/
  @ApiModelProperty(value = "")
  public String getEncapMode() {
    return encapMode;
  }

  public void setEncapMode(String encapMode) {
    this.encapMode = encapMode;
  }

  public EpgDomainSettings domainEncapMode(String domainEncapMode) {
    this.domainEncapMode = domainEncapMode;
    return this;
  }

   /**
   * Get domainEncapMode
   * @return domainEncapMode
  **/
  @ApiModelProperty(value = "")
  public String getDomainEncapMode() {
    return domainEncapMode;
  }

  public void setDomainEncapMode(String domainEncapMode) {
    this.domainEncapMode = domainEncapMode;
  }

  public EpgDomainSettings switchingMode(String switchingMode) {
    this.switchingMode = switchingMode;
    return this;
  }

   /**
   * Get switchingMode
   * @return switchingMode
  **/
  @ApiModelProperty(value = "")
  public String getSwitchingMode() {
    return switchingMode;
  }

  public void setSwitchingMode(String switchingMode) {
    this.switchingMode = switchingMode;
  }

  public EpgDomainSettings selectedPortGroup(PortGroup selectedPortGroup) {
    this.selectedPortGroup = selectedPortGroup;
    return this;
  }

   /**
   * Get selectedPortGroup
   * @return selectedPortGroup
  **/
  @ApiModelProperty(value = "")
  @Valid
  public PortGroup getSelectedPortGroup() {
    // The @Valid on this getter makes a validator also check the constraints declared inside the
    // PortGroup; a null value is accepted because no @NotNull is present here.
    return selectedPortGroup;
  }

  public void setSelectedPortGroup(PortGroup selectedPortGroup) {
    this.selectedPortGroup = selectedPortGroup;
  }

  public EpgDomainSettings selectedLagPolicy(LagPolicy selectedLagPolicy) {
    this.selectedLagPolicy = selectedLagPolicy;
    return this;
  }

   /**
   * Get selectedLagPolicy
   * @return selectedLagPolicy
  **/
  @ApiModelProperty(value = "")
  @Valid
  public LagPolicy getSelectedLagPolicy() {
    return selectedLagPolicy;
  }

  public void setSelectedLagPolicy(LagPolicy selectedLagPolicy) {
    this.selectedLagPolicy = selectedLagPolicy;
  }

  public EpgDomainSettings vmmDomain(VmmDomain vmmDomain) {
    this.vmmDomain = vmmDomain;
    return this;
  }

   /**
   * Get vmmDomain
   * @return vmmDomain
  **/
  @ApiModelProperty(required = true, value = "")
  @NotNull
  @Valid
  public VmmDomain getVmmDomain() {
    // vmmDomain is the only property marked required: a validator reports a violation when it is
    // null, and because of @Valid it also checks the VmmDomain's own constraints when present.
    return vmmDomain;
  }

  public void setVmmDomain(VmmDomain vmmDomain) {
    this.vmmDomain = vmmDomain;
  }


  /**
   * Two instances are equal only when they have the same runtime class and all eleven fields match
   * under Objects.equals, where two nulls count as equal; a subclass instance is never equal to a
   * plain EpgDomainSettings.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof keeps equals symmetric between this class
    // and any subclass.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EpgDomainSettings epgDomainSettings = (EpgDomainSettings) o;
    return Objects.equals(this.name, epgDomainSettings.name) &&
        Objects.equals(this.oid, epgDomainSettings.oid) &&
        Objects.equals(this.mode, epgDomainSettings.mode) &&
        Objects.equals(this.enableAve, epgDomainSettings.enableAve) &&
        Objects.equals(this.allowUSeg, epgDomainSettings.allowUSeg) &&
        Objects.equals(this.encapMode, epgDomainSettings.encapMode) &&
        Objects.equals(this.domainEncapMode, epgDomainSettings.domainEncapMode) &&
        Objects.equals(this.switchingMode, epgDomainSettings.switchingMode) &&
        Objects.equals(this.selectedPortGroup, epgDomainSettings.selectedPortGroup) &&
        Objects.equals(this.selectedLagPolicy, epgDomainSettings.selectedLagPolicy) &&
        Objects.equals(this.vmmDomain, epgDomainSettings.vmmDomain);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal objects always produce equal hash
    // codes, as HashMap and HashSet require.
    return Objects.hash(name, oid, mode, enableAve, allowUSeg, encapMode, domainEncapMode, switchingMode, selectedPortGroup, selectedLagPolicy, vmmDomain);
  }


  /**
   * Produces one line per field inside a class block; nested objects go through toIndentedString
   * so that their own multi-line output stays indented under this block.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EpgDomainSettings {\n");
    
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    oid: ").append(toIndentedString(oid)).append("\n");
    sb.append("    mode: ").append(toIndentedString(mode)).append("\n");
    sb.append("    enableAve: ").append(toIndentedString(enableAve)).append("\n");
    sb.append("    allowUSeg: ").append(toIndentedString(allowUSeg)).append("\n");
    sb.append("    encapMode: ").append(toIndentedString(encapMode)).append("\n");
    sb.append("    domainEncapMode: ").append(toIndentedString(domainEncapMode)).append("\n");
    sb.append("    switchingMode: ").append(toIndentedString(switchingMode)).append("\n");
    sb.append("    selectedPortGroup: ").append(toIndentedString(selectedPortGroup)).append("\n");
    sb.append("    selectedLagPolicy: ").append(toIndentedString(selectedLagPolicy)).append("\n");
    sb.append("    vmmDomain: ").append(toIndentedString(vmmDomain)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field is shown as the text null instead of throwing a NullPointerException on
    // toString.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline, so the first line stays in place and later lines shift
    // right: a nested value printing "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n
    // }".
    return o.toString().replace("\n", "\n    ");
  }
}
