// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the state of a vCenter task.
package vim25;

public enum TaskInfoState {
    QUEUED,
    RUNNING,
    SUCCESS,
    ERROR
}
