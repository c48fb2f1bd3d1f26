/*
 * Holds a named scheduling profile for JSON exchange: a name, a cap on concurrently running tasks,
 * and a list of Task entries, each bound by name through Jackson. Fluent setters return this, so a
 * profile can be built in one chained expression, while plain getters and setters serve Jackson
 * and bean tooling. Equality, hashing and the text form all cover the same three fields, so two
 * profiles with equal task lists compare equal.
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

@Validated
public class TaskSchedulingProfile implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("name")
	private String name = null;

	@JsonProperty("maxConcurrentTask")
	private Integer maxConcurrentTask = null;

	@JsonProperty("tasks")
	@Valid
	private List<Task> tasks = null;

	public TaskSchedulingProfile name(String name) {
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

	public TaskSchedulingProfile maxConcurrentTask(Integer maxConcurrentTask) {
		this.maxConcurrentTask = maxConcurrentTask;
		return this;
	}

	@ApiModelProperty(value = "")
	public Integer getMaxConcurrentTask() {
		return maxConcurrentTask;
	}

	public void setMaxConcurrentTask(Integer maxConcurrentTask) {
		this.maxConcurrentTask = maxConcurrentTask;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in this profile and
	 * in its hash.
	 */
	public TaskSchedulingProfile tasks(List<Task> tasks) {
		this.tasks = tasks;
		return this;
	}

	/**
	 * Creates an ArrayList lazily when tasks is null, then appends; a null item is accepted and
	 * stored as is.
	 */
	public TaskSchedulingProfile addTasksItem(Task tasksItem) {
		if (this.tasks == null) {
			this.tasks = new ArrayList<Task>();
		}
		this.tasks.add(tasksItem);
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<Task> getTasks() {
		return tasks;
	}

	public void setTasks(List<Task> tasks) {
		this.tasks = tasks;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		TaskSchedulingProfile taskSchedulingProfile = (TaskSchedulingProfile) o;
		return Objects.equals(this.name, taskSchedulingProfile.name) &&
				Objects.equals(this.maxConcurrentTask, taskSchedulingProfile.maxConcurrentTask) &&
				Objects.equals(this.tasks, taskSchedulingProfile.tasks);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, maxConcurrentTask, tasks);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class TaskSchedulingProfile {\n");
		sb.append("    name: ").append(toIndentedString(name)).append("\n");
		sb.append("    maxConcurrentTask: ").append(toIndentedString(maxConcurrentTask)).append("\n");
		sb.append("    tasks: ").append(toIndentedString(tasks)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Returns "null" for null and puts four spaces after every newline, so a nested value's own
	 * multi-line toString, such as one Task inside the list, stays indented under its field label.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
