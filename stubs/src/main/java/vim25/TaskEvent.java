// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the event of a vCenter task.
package vim25;

public class TaskEvent extends Event {
    protected TaskInfo info;

    public TaskInfo getInfo() { return info; }
    public void setInfo(TaskInfo info) { this.info = info; }
}
