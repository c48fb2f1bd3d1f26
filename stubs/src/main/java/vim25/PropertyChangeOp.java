// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the kind of a property change.
package vim25;

public enum PropertyChangeOp {
    ASSIGN
}
