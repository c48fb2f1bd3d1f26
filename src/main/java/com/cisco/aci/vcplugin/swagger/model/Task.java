/*
 * Describes one unit of work: the operation it runs, its status and progress, its stages, the
 * model objects it touches, its raw input and its timing data. Every field has a fluent setter
 * that returns this and a plain setter, and addEntitiesItem creates the entity list the first time
 * it is needed. equals and hashCode cover all fourteen fields plus ModelObject's state, so a
 * task's hash shifts whenever its status, progress or times change. acknowledged is the only field
 * that starts non-null.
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
 * A task run by the task engine; task.engine.ATask extends it.
 */
@Validated
public class Task extends ModelObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Calls setMoType("Task") so every task carries the "Task" tag, including one built through a
	 * subclass, unless that subclass sets its own.
	 */
	public Task() {
		setMoType("Task");
	}

	@JsonProperty("operation")
	private TaskOperation operation = null;

	@JsonProperty("status")
	private TaskStatus status = null;

	/**
	 * Boxed and unbounded here: nothing keeps it within 0 to 100 or stops it from moving
	 * backwards.
	 */
	@JsonProperty("progress")
	private Integer progress = null;

	@JsonProperty("message")
	private String message = null;

	@JsonProperty("stages")
	@Valid
	private List<TaskStage> stages = null;

	/**
	 * Typed as the ModelObject base, so one list can hold Fabric, FaultsCount and other
	 * ModelObject subclasses side by side.
	 */
	@JsonProperty("entities")
	@Valid
	private List<ModelObject> entities = null;

	/**
	 * An untyped Object; when read from JSON, Jackson fills it with generic maps, lists and scalar
	 * values.
	 */
	@JsonProperty("input")
	private Object input = null;

	@JsonProperty("initiator")
	private String initiator = null;

	/**
	 * Boxed Boolean: isCancelable returns null when the flag is unset, and unboxing that null into
	 * a boolean throws.
	 */
	@JsonProperty("cancelable")
	private Boolean cancelable = null;

	/**
	 * Starts false: TaskApiController compares it by reference with the acked filter,
	 * so acked=false must match tasks never acknowledged.
	 */
	@JsonProperty("acknowledged")
	private Boolean acknowledged = false;

	/**
	 * Three boxed Long times; nothing here forces creationTime, startTime and endTime into order
	 * or fills them in.
	 */
	@JsonProperty("creationTime")
	private Long creationTime = null;

	@JsonProperty("startTime")
	private Long startTime = null;

	@JsonProperty("endTime")
	private Long endTime = null;

	/**
	 * Free-text name that nothing here checks against any stored profile.
	 */
	@JsonProperty("schedulingProfileName")
	private String schedulingProfileName = null;

	public Task operation(TaskOperation operation) {
		this.operation = operation;
		return this;
	}

	@ApiModelProperty(value = "")
	public TaskOperation getOperation() {
		return operation;
	}

	public void setOperation(TaskOperation operation) {
		this.operation = operation;
	}

	public Task status(TaskStatus status) {
		this.status = status;
		return this;
	}

	@ApiModelProperty(value = "")
	public TaskStatus getStatus() {
		return status;
	}

	public void setStatus(TaskStatus status) {
		this.status = status;
	}

	public Task progress(Integer progress) {
		this.progress = progress;
		return this;
	}

	@ApiModelProperty(value = "")
	public Integer getProgress() {
		return progress;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public Task message(String message) {
		this.message = message;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Task stages(List<TaskStage> stages) {
		this.stages = stages;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<TaskStage> getStages() {
		return stages;
	}

	public void setStages(List<TaskStage> stages) {
		this.stages = stages;
	}

	public Task entities(List<ModelObject> entities) {
		this.entities = entities;
		return this;
	}

	/**
	 * Creates an ArrayList on first use, so adding works while entities is null. Otherwise it
	 * appends to the list already held, which may be the caller's own list passed to entities() or
	 * setEntities().
	 */
	public Task addEntitiesItem(ModelObject entitiesItem) {
		if (this.entities == null) {
			this.entities = new ArrayList<ModelObject>();
		}
		this.entities.add(entitiesItem);
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<ModelObject> getEntities() {
		return entities;
	}

	public void setEntities(List<ModelObject> entities) {
		this.entities = entities;
	}

	public Task input(Object input) {
		this.input = input;
		return this;
	}

	@ApiModelProperty(value = "")
	public Object getInput() {
		return input;
	}

	public void setInput(Object input) {
		this.input = input;
	}

	public Task initiator(String initiator) {
		this.initiator = initiator;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getInitiator() {
		return initiator;
	}

	public void setInitiator(String initiator) {
		this.initiator = initiator;
	}

	public Task cancelable(Boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	@ApiModelProperty(value = "")
	public Boolean isCancelable() {
		return cancelable;
	}

	public void setCancelable(Boolean cancelable) {
		this.cancelable = cancelable;
	}

	/**
	 * Accepts null as well, which replaces the initial false and then prints as "null".
	 */
	public Task acknowledged(Boolean acknowledged) {
		this.acknowledged = acknowledged;
		return this;
	}

	@ApiModelProperty(value = "")
	public Boolean isAcknowledged() {
		return acknowledged;
	}

	public void setAcknowledged(Boolean acknowledged) {
		this.acknowledged = acknowledged;
	}

	public Task creationTime(Long creationTime) {
		this.creationTime = creationTime;
		return this;
	}

	@ApiModelProperty(value = "")
	public Long getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Long creationTime) {
		this.creationTime = creationTime;
	}

	public Task startTime(Long startTime) {
		this.startTime = startTime;
		return this;
	}

	@ApiModelProperty(value = "")
	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Task endTime(Long endTime) {
		this.endTime = endTime;
		return this;
	}

	@ApiModelProperty(value = "")
	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public Task schedulingProfileName(String schedulingProfileName) {
		this.schedulingProfileName = schedulingProfileName;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getSchedulingProfileName() {
		return schedulingProfileName;
	}

	public void setSchedulingProfileName(String schedulingProfileName) {
		this.schedulingProfileName = schedulingProfileName;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Task task = (Task) o;
		// Compares all fourteen fields and then ModelObject's state; List.equals makes the order
		// of stages and entities significant.
		return Objects.equals(this.operation, task.operation) &&
				Objects.equals(this.status, task.status) &&
				Objects.equals(this.progress, task.progress) &&
				Objects.equals(this.message, task.message) &&
				Objects.equals(this.stages, task.stages) &&
				Objects.equals(this.entities, task.entities) &&
				Objects.equals(this.input, task.input) &&
				Objects.equals(this.initiator, task.initiator) &&
				Objects.equals(this.cancelable, task.cancelable) &&
				Objects.equals(this.acknowledged, task.acknowledged) &&
				Objects.equals(this.creationTime, task.creationTime) &&
				Objects.equals(this.startTime, task.startTime) &&
				Objects.equals(this.endTime, task.endTime) &&
				Objects.equals(this.schedulingProfileName, task.schedulingProfileName) && super.equals(o);
	}

	@Override
	public int hashCode() {
		// The hash includes fields that change during a run, such as status and progress, so a
		// task must not be changed while it is a HashSet element or a HashMap key.
		return Objects.hash(operation, status, progress, message, stages, entities, input, initiator, cancelable, acknowledged, creationTime, startTime, endTime, schedulingProfileName, super.hashCode());
	}

	@Override
	public String toString() {
		// Prints the ModelObject block first, then one labelled line per field in declaration
		// order.
		StringBuilder sb = new StringBuilder();
		sb.append("class Task {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    operation: ").append(toIndentedString(operation)).append("\n");
		sb.append("    status: ").append(toIndentedString(status)).append("\n");
		sb.append("    progress: ").append(toIndentedString(progress)).append("\n");
		sb.append("    message: ").append(toIndentedString(message)).append("\n");
		sb.append("    stages: ").append(toIndentedString(stages)).append("\n");
		sb.append("    entities: ").append(toIndentedString(entities)).append("\n");
		sb.append("    input: ").append(toIndentedString(input)).append("\n");
		sb.append("    initiator: ").append(toIndentedString(initiator)).append("\n");
		sb.append("    cancelable: ").append(toIndentedString(cancelable)).append("\n");
		sb.append("    acknowledged: ").append(toIndentedString(acknowledged)).append("\n");
		sb.append("    creationTime: ").append(toIndentedString(creationTime)).append("\n");
		sb.append("    startTime: ").append(toIndentedString(startTime)).append("\n");
		sb.append("    endTime: ").append(toIndentedString(endTime)).append("\n");
		sb.append("    schedulingProfileName: ").append(toIndentedString(schedulingProfileName)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Nested stage and entity lists print their own multi-line text, and each newline gains four
	 * spaces so that text nests under its label.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
