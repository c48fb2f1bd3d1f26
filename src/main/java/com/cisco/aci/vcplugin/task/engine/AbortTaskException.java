package com.cisco.aci.vcplugin.task.engine;

/**
 * Thrown by failTask after marking the task FAILED. run() treats it as an already-handled abort.
 */
public class AbortTaskException extends Exception {

    public AbortTaskException(String errorMessage) {
        super(errorMessage);
    }
}
/*
    This exception is thrown by task stage methods to complete task in the failed state.
*/
