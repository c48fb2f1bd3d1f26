// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the state and progress of a vCenter task.
package vim25;

public class TaskInfo {
    protected ManagedObjectReference task;
    protected ManagedObjectReference entity;
    protected Integer progress;
    protected String descriptionId;
    protected TaskInfoState state;

    public ManagedObjectReference getTask() { return task; }
    public void setTask(ManagedObjectReference task) { this.task = task; }
    public ManagedObjectReference getEntity() { return entity; }
    public void setEntity(ManagedObjectReference entity) { this.entity = entity; }
    public Integer getProgress() { return progress; }
    public void setProgress(Integer progress) { this.progress = progress; }
    public String getDescriptionId() { return descriptionId; }
    public void setDescriptionId(String descriptionId) { this.descriptionId = descriptionId; }
    public TaskInfoState getState() { return state; }
    public void setState(TaskInfoState state) { this.state = state; }
}
