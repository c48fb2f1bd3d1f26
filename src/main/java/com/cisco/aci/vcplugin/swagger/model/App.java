/*
 * Extends AciMo with one reference to a parent Tenant. The constructor stamps the type string
 * "App" through the inherited setMoType. equals, hashCode and toString each combine parentTenant
 * with the AciMo result.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class App extends AciMo implements Serializable {
	private static final long serialVersionUID = 1L;

	public App() {
		setMoType("App");
	}

	@JsonProperty("parentTenant")
	private Tenant parentTenant = null;

	public App parentTenant(Tenant parentTenant) {
		this.parentTenant = parentTenant;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public Tenant getParentTenant() {
		return parentTenant;
	}

	public void setParentTenant(Tenant parentTenant) {
		this.parentTenant = parentTenant;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		App app = (App) o;
		// Both parentTenant and the inherited state must match; because && stops early,
		// super.equals runs only when parentTenant already matches.
		return Objects.equals(this.parentTenant, app.parentTenant)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		return Objects.hash(parentTenant, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class App {\n");
		// Embeds the superclass text as an indented nested block ahead of parentTenant.
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    parentTenant: ").append(toIndentedString(parentTenant)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
