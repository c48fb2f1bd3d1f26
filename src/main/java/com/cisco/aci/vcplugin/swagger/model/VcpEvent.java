/*
 * Models one event: an id, a Long date, an EventType, a free-form data payload, lists of affected
 * mo types and APIs, and a source string, all bound by name to JSON through Jackson. An emitter
 * object may be attached at runtime; it is ignored by Jackson and transient for Java
 * serialization, and equals, hashCode and toString leave it out too. Fluent methods return this so
 * an event can be built in one chain before it is handed on.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class VcpEvent implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty("id")
	private String id = null;

	/**
	 * A boxed Long, so null means no date was set; nothing here fixes a unit or epoch.
	 */
	@JsonProperty("date")
	private Long date = null;

	@JsonProperty("eventType")
	private EventType eventType = null;

	/**
	 * Typed Object, so Jackson picks the concrete type when reading; equality and hashing rely on
	 * that object's own equals and hashCode.
	 */
	@JsonProperty("data")
	private Object data = null;

	/**
	 * Holds the caller's list as is, and stays null when the JSON has no such property.
	 */
	@JsonProperty("affectedMoTypes")
	@Valid
	private List<String> affectedMoTypes = null;

	@JsonProperty("affectedApis")
	@Valid
	private List<String> affectedApis = null;

	@JsonProperty("source")
	private String source = null;

	/**
	 * The runtime object that emitted the event: neither JSON nor serialized.
	 */
	@JsonIgnore
	private transient Object emitter = null;

	public VcpEvent id(String id) {
		this.id = id;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public VcpEvent date(Long date) {
		this.date = date;
		return this;
	}

	@ApiModelProperty(value = "")
	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public VcpEvent eventType(EventType eventType) {
		this.eventType = eventType;
		return this;
	}

	@ApiModelProperty(value = "")
	public EventType getEventType() {
		return eventType;
	}

	public void setEventType(EventType eventType) {
		this.eventType = eventType;
	}

	public VcpEvent data(Object data) {
		this.data = data;
		return this;
	}

	@ApiModelProperty(value = "")
	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public VcpEvent affectedMoTypes(List<String> affectedMoTypes) {
		this.affectedMoTypes = affectedMoTypes;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<String> getAffectedMoTypes() {
		return affectedMoTypes;
	}

	public void setAffectedMoTypes(List<String> affectedMoTypes) {
		this.affectedMoTypes = affectedMoTypes;
	}

	public VcpEvent affectedApis(List<String> affectedApis) {
		this.affectedApis = affectedApis;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<String> getAffectedApis() {
		return affectedApis;
	}

	public void setAffectedApis(List<String> affectedApis) {
		this.affectedApis = affectedApis;
	}

	public VcpEvent source(String source) {
		this.source = source;
		return this;
	}

	@ApiModelProperty(value = "")
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@JsonIgnore
	public Object getEmitter() {
		return emitter;
	}

	/**
	 * Sets a runtime-only reference; because the field is transient, a Java-deserialized copy
	 * comes back with emitter null.
	 */
	public void setEmitter(Object emitter) {
		this.emitter = emitter;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// emitter is left out, so two events that differ only in their emitter are equal.
		VcpEvent vcpEvent = (VcpEvent) o;
		return Objects.equals(this.id, vcpEvent.id) &&
				Objects.equals(this.date, vcpEvent.date) &&
				Objects.equals(this.eventType, vcpEvent.eventType) &&
				Objects.equals(this.data, vcpEvent.data) &&
				Objects.equals(this.affectedMoTypes, vcpEvent.affectedMoTypes) &&
				Objects.equals(this.affectedApis, vcpEvent.affectedApis) &&
				Objects.equals(this.source, vcpEvent.source);
	}

	@Override
	public int hashCode() {
		// Hashes exactly the seven fields equals compares, again without emitter.
		return Objects.hash(id, date, eventType, data, affectedMoTypes, affectedApis, source);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class VcpEvent {\n");
		sb.append("    id: ").append(toIndentedString(id)).append("\n");
		sb.append("    date: ").append(toIndentedString(date)).append("\n");
		sb.append("    eventType: ").append(toIndentedString(eventType)).append("\n");
		sb.append("    data: ").append(toIndentedString(data)).append("\n");
		sb.append("    affectedMoTypes: ").append(toIndentedString(affectedMoTypes)).append("\n");
		sb.append("    affectedApis: ").append(toIndentedString(affectedApis)).append("\n");
		sb.append("    source: ").append(toIndentedString(source)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Multi-line values, such as a data object or a list, get four spaces after each newline; null
	 * prints as "null".
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
