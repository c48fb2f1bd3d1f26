/*
 * Aggregated health summary made of three integer health figures (average, minimum and maximum)
 * and a nested fault count. It is built by chaining the fluent setters or filled by Jackson from
 * the matching JSON properties. All fields start null, and equals, hashCode and toString each work
 * over all four.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Defines aggregated system health information
 */
@Validated


public class SystemHealth implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Values are stored as given; nothing in this class checks a range, or that the minimum is not
   * above the average and the average not above the maximum.
   */
  @JsonProperty("healthAvg")
  private Integer healthAvg = null;

  @JsonProperty("healthMin")
  private Integer healthMin = null;

  @JsonProperty("healthMax")
  private Integer healthMax = null;

  @JsonProperty("systemFaultsCount")
  private FaultsCount systemFaultsCount = null;

  public SystemHealth healthAvg(Integer healthAvg) {
    this.healthAvg = healthAvg;
    return this;
  }

   /**
   * Get healthAvg
   * @return healthAvg
  **/
  @ApiModelProperty(value = "")
  public Integer getHealthAvg() {
    return healthAvg;
  }

  public void setHealthAvg(Integer healthAvg) {
    this.healthAvg = healthAvg;
  }

  public SystemHealth healthMin(Integer healthMin) {
    this.healthMin = healthMin;
    return this;
  }

   /**
   * Get healthMin
   * @return healthMin
  **/
  @ApiModelProperty(value = "")
  public Integer getHealthMin() {
    return healthMin;
  }

  public void setHealthMin(Integer healthMin) {
    this.healthMin = healthMin;
  }

  public SystemHealth healthMax(Integer healthMax) {
    this.healthMax = healthMax;
    return this;
  }

   /**
   * Get healthMax
   * @return healthMax
  **/
  @ApiModelProperty(value = "")
  public Integer getHealthMax() {
    return healthMax;
  }

  public void setHealthMax(Integer healthMax) {
    this.healthMax = healthMax;
  }

  public SystemHealth systemFaultsCount(FaultsCount systemFaultsCount) {
    this.systemFaultsCount = systemFaultsCount;
    return this;
  }

   /**
   * Get systemFaultsCount
   * @return systemFaultsCount
  **/
  @ApiModelProperty(value = "")
  @Valid
  public FaultsCount getSystemFaultsCount() {
    return systemFaultsCount;
  }

  public void setSystemFaultsCount(FaultsCount systemFaultsCount) {
    this.systemFaultsCount = systemFaultsCount;
  }


  /**
   * Requires an exact class match, then compares field by field with Objects.equals, so two
   * summaries with all fields null are equal. The nested counts must be equal under FaultsCount's
   * own equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SystemHealth systemHealth = (SystemHealth) o;
    return Objects.equals(this.healthAvg, systemHealth.healthAvg) &&
        Objects.equals(this.healthMin, systemHealth.healthMin) &&
        Objects.equals(this.healthMax, systemHealth.healthMax) &&
        Objects.equals(this.systemFaultsCount, systemHealth.systemFaultsCount);
  }

  @Override
  public int hashCode() {
    return Objects.hash(healthAvg, healthMin, healthMax, systemFaultsCount);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SystemHealth {\n");
    
    sb.append("    healthAvg: ").append(toIndentedString(healthAvg)).append("\n");
    sb.append("    healthMin: ").append(toIndentedString(healthMin)).append("\n");
    sb.append("    healthMax: ").append(toIndentedString(healthMax)).append("\n");
    // The nested count's multi-line text goes through toIndentedString, so its inner lines are
    // pushed in by four spaces under this label.
    sb.append("    systemFaultsCount: ").append(toIndentedString(systemFaultsCount)).append("\n");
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
