/*
 * Runs a task's named stages on a thread of its own and holds the task's visible state: status,
 * progress, message, entities and stage completion. The constructor fixes the id, the URL and the
 * thread. A caller sets the input and the task manager, schedule hands the task to the manager,
 * and start launches run, which invokes each stage by reflection until a stage fails or
 * cancellation is requested. failTask, successTask, doCancel and the update methods dispatch
 * events naming the task's APIs and affected model types, so observers can refresh.
 */
package com.cisco.aci.vcplugin.task.engine;

import com.cisco.aci.vcplugin.swagger.model.AciMo;
import com.cisco.aci.vcplugin.swagger.model.EventType;
import com.cisco.aci.vcplugin.swagger.model.ModelObject;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.TaskStage;
import com.cisco.aci.vcplugin.swagger.model.TaskStatus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for tasks. Each stage is a public no-argument method whose name is
 * added with addStage; the stages are invoked by name, in order, on the task's own thread.
 * A stage aborts the task by calling failTask, which throws AbortTaskException.
 */

public abstract class ATask extends Task implements Runnable {

    private static final String TASK_MO = Task.class.getSimpleName();
    private static final String INPUT_MISSING_ERROR = "Task input data is missing";
    private static final String INPUT_INVALID_TYPE_ERROR = "Task input data type is incorrect";
    /**
     * Bound to this task in the constructor; a Java thread can be started only once, so start must
     * not be called twice.
     */
    private final transient Thread _t;
    /**
     * Written by cancel on the caller's thread and read by run on the task thread between stages,
     * which is why it is volatile.
     */
    private transient volatile boolean _canceling = false;
    private transient TaskManager _tm;
    /**
     * The two API paths, the task list and this task's own URL, that are sent with update events.
     */
    private transient String[] _apis;
    /**
     * Null until an AciMo input is set; it then holds the Task type name and that object's type,
     * for example [Task, <mo type>].
     */
    private transient List<String> _affectedMoTypes;
    private transient String _targetMoId = null;
    protected transient Log log;

    public ATask() {

        setId(UUID.randomUUID().toString());
        log = LogFactory.getLog(ATask.class);

        setCreationTime(new Timestamp(System.currentTimeMillis()).getTime());
        setStatus(TaskStatus.CREATED);
        setProgress(0);
        setMoUrl("/tasks/" + this.getId());
        setStages(new LinkedList<>());
        // A copy-on-write list lets readers iterate over the entities while the task thread adds
        // to them.
        setEntities(new CopyOnWriteArrayList<ModelObject>());

        _t = new Thread(this);
        _apis = new String[]{"/tasks", "/tasks/" + this.getId()};
    }

    //This is to intercept input object to modify the list
    //of affected model objects.
    @Override
    public final void setInput(Object input) {
        super.setInput(input);
        // Only an AciMo input changes the affected types; other inputs, such as the fabric id
        // string of UnregisterFabricTask, leave them as they were.
        if (input instanceof AciMo) {
            setAffectedMo((AciMo) input);
        }
    }

    protected void setAffectedMo(final AciMo mo) {
        _affectedMoTypes = (mo == null)
                ? null
                : Arrays.asList(TASK_MO, mo.getMoType());

    }

    public List<String> getAffectedMoTypes() {
        return _affectedMoTypes;
    }

    private void dispatchRefreshEvent() {
        dispatchRefreshEvent(this.getAffectedMoTypes());
    }

    private void dispatchUpdateEvent() {
        newEvent(EventType.MO_UPDATE, _apis, this.getAffectedMoTypes(), this);
    }

    public ATask withTarget(final ModelObject mo) {
        // Unlike addEntity, this adds the object without a duplicate check and without dispatching
        // an event.
        setTargetMoId(mo.getId());
        this.addEntitiesItem(mo);
        return this;
    }

    public ATask withSchedulingProfile(final String profileName) {
        this.setSchedulingProfileName(profileName);
        return this;
    }

    public ATask schedule() {
        // setTaskManager must be called first, because _tm has no default value.
        _tm.scheduleTask(this);
        dispatchUpdateEvent();
        return this;
    }

    public void setTaskManager(final TaskManager tm) {
        _tm = tm;
    }

    public void acknowledge() {
        this.setAcknowledged(true);
        dispatchRefreshEvent();
    }

    public void start() {
        if (this.getInput() != null) {
            log.info("starting task with input:" + this.getInput().toString());
        } else {
            log.info("starting task with null input");
        }
        _t.start();
    }

    public void join() throws InterruptedException {
        _t.join();
    }

    //Marks the task for cancellation; a queued task is cancelled at once.
    public void cancel() {
        if (!this.isCancelable()) {
            log.warn("tried to cancel the task marked as non cancelable!");
            return;
        }
        log.info("marking task for cancellation");
        _canceling = true;

        // For a running task only the flag is set; run checks it before each stage, so the stage
        // in progress is not interrupted here.
        if (this.getStatus() == TaskStatus.QUEUED) {
            doCancel();
        }
    }

    @Override
    public void run() {
        this.setStartTime(new Timestamp(System.currentTimeMillis()).getTime());
        log.info("task starting execution");
        for (TaskStage stage : this.getStages()) {
            try {
                if (!_canceling) {
                    // getMethod finds only public methods, so a stage name that is not a public
                    // no-argument method throws NoSuchMethodException, which the catch below
                    // treats as a failure.
                    Method stageMethod = this.getClass().getMethod(stage.getName());
                    log.info("invoking stage " + stage.getName());

                    this.setMessage("Running stage " + stage.getName());

                    stageMethod.invoke(this);
                    stage.setCompleted(true);
                    if (this.getStatus() == TaskStatus.RUNNING) {
                        newEvent(EventType.MO_UPDATE, _apis, this.getAffectedMoTypes(), this);
                    }

                    log.info("completed stage " + stage.getName());
                } else {
                    log.info("task is marked for cancelation, skipping remaning stages");
                    break;
                }
            } catch (InvocationTargetException e) {
                // An AbortTaskException means failTask has already set FAILED. Any other exception
                // thrown by the stage is turned into a failure here, with its own message.
                if (e.getCause() instanceof AbortTaskException) {
                    log.info("task was aborted");
                } else {
                    try {
                        failTask(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                    } catch (AbortTaskException ex) {
                        //failTask always throws after marking the task failed
                    }
                }
                break;
            } catch (Exception e) {
                try {
                    failTask(e);
                } catch (AbortTaskException ex) {
                    //failTask always throws after marking the task failed
                }
                break;
            }
        }
        // Runs on every exit from the loop but acts only when cancellation was requested, even if
        // the last stage had already completed; it then sets FAILED, so successTask below is
        // skipped.
        doCancel();
        log.info("task ended execution");
        // A task that failed or was cancelled is FAILED at this point, so only a run that ends
        // still RUNNING is marked completed.
        if (this.getStatus() == TaskStatus.RUNNING) {
            successTask();
        }
        this.setEndTime(new Timestamp(System.currentTimeMillis()).getTime());
    }

    /**
     * Shared by cancel, for queued tasks, and by run; it calls the onCancel hook before marking
     * the task failed and no longer cancelable.
     */
    protected void doCancel() {
        if (_canceling) {
            onCancel();
            this.setStatus(TaskStatus.FAILED);
            this.setCancelable(false);
            this.setMessage("Task was cancelled by a user");
            dispatchRefreshEvent();
        }
    }

    //This method should be overridden to cancel any work in progress
    protected void onCancel() {
        log.info("Generic onCancel()");
    }

    //Marks the task as failed and aborts the current stage.
    protected void failTask(String msg) throws AbortTaskException {
        log.error(msg);
        this.setMessage(msg);
        this.setStatus(TaskStatus.FAILED);
        this.setCancelable(false);
        dispatchRefreshEvent();
        // Stages and helpers call this to stop; run receives the exception wrapped in an
        // InvocationTargetException and only logs it, because the status is already set.
        throw new AbortTaskException(msg);
    }

    protected void failTask(Exception e) throws AbortTaskException {
        log.error(e.getMessage());
        e.printStackTrace();
        this.setMessage(e.getMessage());
        this.setStatus(TaskStatus.FAILED);
        this.setCancelable(false);
        dispatchRefreshEvent();
        throw new AbortTaskException(e.getMessage());
    }

    protected void successTask() {
        this.setProgress(100);
        this.setMessage("Task completed successfully");
        this.setStatus(TaskStatus.COMPLETED);
        this.setCancelable(false);
        dispatchRefreshEvent();
    }

    protected void addStage(String name) {
        TaskStage stage = new TaskStage();
        stage.setName(name);
        stage.setCompleted(false);

        this.getStages().add(stage);
    }

    public void updateProgress(final Integer progress) {
        // Skips null and unchanged values so that no event is sent when nothing changes; for
        // example, calling updateProgress(50) twice dispatches only once.
        if ((progress == null) || (progress.equals(getProgress()))) {
            return;
        }
        this.setProgress(progress);
        dispatchUpdateEvent();
    }

    public void addEntity(final ModelObject mo) {
        if (getEntities().contains(mo)) {
            return;
        }
        this.addEntitiesItem(mo);
        dispatchUpdateEvent();
    }

    public void updateMessage(final String message) {
        // Only an equal non-null message is skipped; passing null always sets the message and
        // sends an event.
        if ((message != null) && (message.equals(getMessage()))) {
            return;
        }
        this.setMessage(message);
        dispatchUpdateEvent();
    }

    public String[] apis() {
        return _apis;
    }

    /**
     * Both checks go through failTask, which throws, so a null input never reaches getClass. For
     * example, expecting String and getting Integer gives "Task input data type is incorrect.
     * Expected input type: String Actual input type: Integer".
     */
    protected void validateInput(final Class cls) throws AbortTaskException {
        final Object input = getInput();
        if (input == null) {
            failTask(INPUT_MISSING_ERROR);
        }
        if (!cls.isInstance(input)) {
            String expectedError = String.format("Expected input type: %s Actual input type: %s",
                    cls.getSimpleName(), input.getClass().getSimpleName());
            String errorMsg =
                    String.format("%s. %s", INPUT_INVALID_TYPE_ERROR, expectedError);
            failTask(errorMsg);
        }
    }

    public String getTargetMoId() {
        return _targetMoId;
    }

    public void setTargetMoId(final String targetMoId) {
        _targetMoId = targetMoId;
    }
}
