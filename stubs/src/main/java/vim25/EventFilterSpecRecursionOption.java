// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): how far an event filter reaches below its entity.
package vim25;

public enum EventFilterSpecRecursionOption {
    CHILDREN
}
