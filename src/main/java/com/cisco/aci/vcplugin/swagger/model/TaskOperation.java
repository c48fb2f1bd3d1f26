/*
 * Fixed set of task operation codes, each carrying a string equal to its constant name; Jackson
 * writes that string as the JSON value and reads it back through fromValue.
 */
package com.cisco.aci.vcplugin.swagger.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Task Operation type.
 */
public enum TaskOperation {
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

  private String value;

  TaskOperation(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TaskOperation fromValue(String text) {
    // Scans all constants in turn. Text that matches none of them, including null, yields null
    // instead of an exception, so callers must check the result before using it.
    for (TaskOperation b : TaskOperation.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
