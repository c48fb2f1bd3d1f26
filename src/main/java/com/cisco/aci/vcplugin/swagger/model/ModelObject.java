/*
 * Base model for managed objects sent and received as JSON, carrying an id, name, description, URL
 * and type tag. When reading, Jackson uses the moType property to choose which listed subclass to
 * build, so a document with moType "Tenant" becomes a Tenant. Because the type info is declared
 * visible, the same string is also stored in the moType field. Fluent methods set one field and
 * return this for chaining, while the plain getters and setters serve Jackson and bean validation.
 * Equality, hashing and the text form all cover the same five fields.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.cisco.aci.vcplugin.event.VcpObserver;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.constraints.NotNull;

import org.springframework.validation.annotation.Validated;

/**
 * The names listed below are the moType strings Jackson matches when reading polymorphic JSON; for
 * example, a value of "Epg" selects Epg and "VirtualMachine" selects VirtualMachine.
 */
@Validated
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "moType", visible = true)
@JsonSubTypes({ @JsonSubTypes.Type(value = App.class, name = "App"),
  @JsonSubTypes.Type(value = Dvs.class, name = "Dvs"),
  @JsonSubTypes.Type(value = Task.class, name = "Task"),
  @JsonSubTypes.Type(value = Fault.class, name = "Fault"),
  @JsonSubTypes.Type(value = Vrf.class, name = "Vrf"),
  @JsonSubTypes.Type(value = Endpoint.class, name = "Endpoint"),
  @JsonSubTypes.Type(value = VNode.class, name = "VNode"),
  @JsonSubTypes.Type(value = ContentLibraryItem.class, name = "ContentLibraryItem"),
  @JsonSubTypes.Type(value = Pod.class, name = "Pod"),
  @JsonSubTypes.Type(value = AciMo.class, name = "AciMo"),
  @JsonSubTypes.Type(value = Datastore.class, name = "Datastore"),
  @JsonSubTypes.Type(value = EsxHost.class, name = "EsxHost"),
  @JsonSubTypes.Type(value = Subnet.class, name = "Subnet"),
  @JsonSubTypes.Type(value = Fabric.class, name = "Fabric"),
  @JsonSubTypes.Type(value = Contract.class, name = "Contract"),
  @JsonSubTypes.Type(value = VirtualMachine.class, name = "VirtualMachine"),
  @JsonSubTypes.Type(value = PortGroup.class, name = "PortGroup"),
  @JsonSubTypes.Type(value = FaultsCount.class, name = "FaultsCount"),
  @JsonSubTypes.Type(value = Entry.class, name = "Entry"),
  @JsonSubTypes.Type(value = LagPolicy.class, name = "LagPolicy"),
  @JsonSubTypes.Type(value = Tenant.class, name = "Tenant"),
  @JsonSubTypes.Type(value = AveVirtualMachine.class, name = "AveVirtualMachine"),
  @JsonSubTypes.Type(value = VpodVirtualMachine.class, name = "VpodVirtualMachine"),
  @JsonSubTypes.Type(value = Bd.class, name = "Bd"),
  @JsonSubTypes.Type(value = VmmDomain.class, name = "VmmDomain"),
  @JsonSubTypes.Type(value = Filter.class, name = "Filter"),
  @JsonSubTypes.Type(value = VMwareMo.class, name = "VMwareMo"),
  @JsonSubTypes.Type(value = Datacenter.class, name = "Datacenter"),
  @JsonSubTypes.Type(value = EsxCluster.class, name = "EsxCluster"),
  @JsonSubTypes.Type(value = Epg.class, name = "Epg") })

public class ModelObject extends VcpObserver implements Serializable {
  private static final long serialVersionUID = 1L;

  @JsonProperty("id")
  private String id = null;

  @JsonProperty("name")
  private String name = null;

  @JsonProperty("descr")
  private String descr = null;

  @JsonProperty("moUrl")
  private String moUrl = null;

  // Holds the type tag as plain data: when reading, it is filled from the same JSON property that
  // chose the subclass, and nothing in this class keeps it in step with the object's actual class.
  @JsonProperty("moType")
  private String moType = null;

  // Builder-style setter that assigns and returns this, so calls can chain, as in new
  // ModelObject().id("a").name("b").
  public ModelObject id(String id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(required = true, value = "")
  @NotNull
  public String getId() {
    return id;
  }

  // id, moUrl and moType carry @NotNull on their getters, so a validator reports a violation when
  // any of them is null; the setters themselves accept null without complaint.
  public void setId(String id) {
    this.id = id;
  }

  public ModelObject name(String name) {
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

  public ModelObject descr(String descr) {
    this.descr = descr;
    return this;
  }

   /**
   * Get descr
   * @return descr
  **/
  @ApiModelProperty(value = "")
  public String getDescr() {
    return descr;
  }

  public void setDescr(String descr) {
    this.descr = descr;
  }

  public ModelObject moUrl(String moUrl) {
    this.moUrl = moUrl;
    return this;
  }

   /**
   * Get moUrl
   * @return moUrl
  **/
  @ApiModelProperty(required = true, value = "")
  @NotNull
  public String getMoUrl() {
    return moUrl;
  }

  public void setMoUrl(String moUrl) {
    this.moUrl = moUrl;
  }

  public ModelObject moType(String moType) {
    this.moType = moType;
    return this;
  }

   /**
   * Get moType
   * @return moType
  **/
  @ApiModelProperty(required = true, value = "")
  @NotNull
  public String getMoType() {
    return moType;
  }

  public void setMoType(String moType) {
    this.moType = moType;
  }


  // Uses getClass rather than instanceof, so a subclass object never equals a plain ModelObject or
  // a different subclass, even with the same five fields. A subclass that adds fields is compared
  // on these five only, unless it overrides this method.
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ModelObject modelObject = (ModelObject) o;
    return Objects.equals(this.id, modelObject.id) &&
        Objects.equals(this.name, modelObject.name) &&
        Objects.equals(this.descr, modelObject.descr) &&
        Objects.equals(this.moUrl, modelObject.moUrl) &&
        Objects.equals(this.moType, modelObject.moType);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal objects get equal hashes;
    // Objects.hash accepts nulls.
    return Objects.hash(id, name, descr, moUrl, moType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ModelObject {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    descr: ").append(toIndentedString(descr)).append("\n");
    sb.append("    moUrl: ").append(toIndentedString(moUrl)).append("\n");
    sb.append("    moType: ").append(toIndentedString(moType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the word null. Otherwise each newline in a nested value's text gains four
    // spaces, so "a\nb" becomes "a\n    b" and lines up under its field label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
