/*
 * Runs two stages without touching any device. validate only checks that the input is a String.
 * mockOperation moves progress to 20, 60 and 90, pausing after each step.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;

public class MockTask extends ATask {
    private transient String _input;

    public MockTask() {
        setName("Mock");
        setCancelable(true);
        addStage("validate");
        addStage("mockOperation");
    }


    public void validate() throws AbortTaskException {
        validateInput(String.class);
        setProgress(20);
    }

    public void mockOperation() throws AbortTaskException {
        try {
            setProgress(20);
            // The three pauses add up to 300 + 300 + 350 = 950 milliseconds. An interrupt or other
            // exception while sleeping becomes a task failure.
            Thread.sleep(300);
            setProgress(60);
            Thread.sleep(300);
            setProgress(90);
            Thread.sleep(350);
        } catch (Exception e) {
            e.printStackTrace();
            failTask(e.getMessage());
        }
    }

}
