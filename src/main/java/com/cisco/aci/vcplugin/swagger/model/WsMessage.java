/*
 * Jackson-mapped message made of an action tag, an untyped data payload and a list of VcpEvent
 * entries, built with the chaining setters. It extends no model base, so equals, hashCode and
 * toString use exactly these three fields. All three start as null.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class WsMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Incoming JSON with an unknown action name leaves this null, because
	 * WsMessageAction.fromValue returns null instead of throwing.
	 */
	@JsonProperty("action")
	private WsMessageAction action = null;

	/**
	 * Declared as Object, so Jackson fills it with its default untyped forms, such as maps, lists,
	 * strings and numbers. Equality then rests on those forms' equals.
	 */
	@JsonProperty("data")
	private Object data = null;

	@JsonProperty("events")
	@Valid
	private List<VcpEvent> events = null;

	public WsMessage action(WsMessageAction action) {
		this.action = action;
		return this;
	}

	@ApiModelProperty(value = "")
	public WsMessageAction getAction() {
		return action;
	}

	public void setAction(WsMessageAction action) {
		this.action = action;
	}

	public WsMessage data(Object data) {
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

	public WsMessage events(List<VcpEvent> events) {
		this.events = events;
		return this;
	}

	@ApiModelProperty(value = "")
	@Valid
	public List<VcpEvent> getEvents() {
		return events;
	}

	public void setEvents(List<VcpEvent> events) {
		this.events = events;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		WsMessage wsMessage = (WsMessage) o;
		return Objects.equals(this.action, wsMessage.action) &&
				Objects.equals(this.data, wsMessage.data) &&
				Objects.equals(this.events, wsMessage.events);
	}

	@Override
	public int hashCode() {
		return Objects.hash(action, data, events);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class WsMessage {\n");
		sb.append("    action: ").append(toIndentedString(action)).append("\n");
		sb.append("    data: ").append(toIndentedString(data)).append("\n");
		sb.append("    events: ").append(toIndentedString(events)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Null fields print as the word null instead of failing, and multi-line values are pushed four
	 * spaces deeper.
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
