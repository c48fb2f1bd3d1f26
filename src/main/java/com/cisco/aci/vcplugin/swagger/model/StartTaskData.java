/*
 * Carries a request to start a task: the operation to run and a free-form input object.
 * OperationEnum turns each JSON string into a constant through fromValue and back into a string
 * through toString. The two fields are compared, hashed and printed as a unit. Nothing here checks
 * that the input suits the chosen operation.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
public class StartTaskData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Same constants in the same order as TaskOperation: TaskApiController maps them by ordinal.
	 */
	public enum OperationEnum {
		REGISTER_FABRIC("REGISTER_FABRIC"),
		UNREGISTER_FABRIC("UNREGISTER_FABRIC"),
		AUTH_VC("AUTH_VC"),
		NEW_AVE("NEW_AVE"),
		REMOVE_AVE("REMOVE_AVE"),
		NEW_VPOD("NEW_VPOD"),
		REMOVE_VPOD("REMOVE_VPOD"),
		CREATE_TENANT("CREATE_TENANT"),
		DELETE_TENANT("DELETE_TENANT"),
		CREATE_APP("CREATE_APP"),
		DELETE_APP("DELETE_APP"),
		CREATE_CONTRACT("CREATE_CONTRACT"),
		DELETE_CONTRACT("DELETE_CONTRACT"),
		CREATE_FILTER("CREATE_FILTER"),
		DELETE_FILTER("DELETE_FILTER"),
		CREATE_BD("CREATE_BD"),
		DELETE_BD("DELETE_BD"),
		MOCK_OPERATION("MOCK_OPERATION"),
		CREATE_VRF("CREATE_VRF"),
		DELETE_VRF("DELETE_VRF"),
		CREATE_EPG("CREATE_EPG"),
		DELETE_EPG("DELETE_EPG");

		/**
		 * Each constant's string equals its own name, so the JSON text and name() agree.
		 */
		private String value;

		OperationEnum(String value) {
			this.value = value;
		}

		@Override
		@JsonValue
		public String toString() {
			return String.valueOf(value);
		}

		/**
		 * Jackson calls this to read the operation. It scans every constant in declaration order
		 * and returns null, not an exception, when nothing matches, so "create_epg" in lower case
		 * leaves operation null.
		 */
		@JsonCreator
		public static OperationEnum fromValue(String text) {
			for (OperationEnum b : OperationEnum.values()) {
				if (String.valueOf(b.value).equals(text)) {
					return b;
				}
			}
			return null;
		}
	}

	@JsonProperty("operation")
	private OperationEnum operation = null;

	/**
	 * Declared as Object, so Jackson fills it with generic maps, lists, strings, numbers or
	 * booleans rather than a typed model.
	 */
	@JsonProperty("input")
	private Object input = null;

	public StartTaskData operation(OperationEnum operation) {
		this.operation = operation;
		return this;
	}

	@ApiModelProperty(value = "")
	public OperationEnum getOperation() {
		return operation;
	}

	public void setOperation(OperationEnum operation) {
		this.operation = operation;
	}

	public StartTaskData input(Object input) {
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

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		StartTaskData startTaskData = (StartTaskData) o;
		// Both fields must match, and comparing input relies on the equals of whatever object it
		// holds.
		return Objects.equals(this.operation, startTaskData.operation) &&
				Objects.equals(this.input, startTaskData.input);
	}

	@Override
	public int hashCode() {
		return Objects.hash(operation, input);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class StartTaskData {\n");
		sb.append("    operation: ").append(toIndentedString(operation)).append("\n");
		sb.append("    input: ").append(toIndentedString(input)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
