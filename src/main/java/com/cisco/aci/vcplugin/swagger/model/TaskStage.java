/*
 * Models one named stage of a task with a completion flag, mapped to JSON by Jackson. Fluent
 * setters return this for chaining, and equals, hashCode and toString all use both fields.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class TaskStage implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("name")
	private String name = null;

	@JsonProperty("completed")
	private Boolean completed = null;

	public TaskStage name(String name) {
		this.name = name;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TaskStage completed(Boolean completed) {
		this.completed = completed;
		return this;
	}

	/**
	 * Returns the boxed value, so a caller that unboxes a null result into a boolean gets a
	 * NullPointerException.
	 */
	@ApiModelProperty(value = "")
	public Boolean isCompleted() {
		return completed;
	}

	public void setCompleted(Boolean completed) {
		this.completed = completed;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		TaskStage taskStage = (TaskStage) o;
		return Objects.equals(this.name, taskStage.name) &&
				Objects.equals(this.completed, taskStage.completed);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, completed);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class TaskStage {\n");
		sb.append("    name: ").append(toIndentedString(name)).append("\n");
		sb.append("    completed: ").append(toIndentedString(completed)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Null prints as the word "null"; newlines in a value get four spaces after them, keeping
	 * nested text under its field.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
