// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): the entity part of an event filter.
package vim25;

public class EventFilterSpecByEntity {
    protected ManagedObjectReference entity;
    protected EventFilterSpecRecursionOption recursion;

    public ManagedObjectReference getEntity() { return entity; }
    public void setEntity(ManagedObjectReference entity) { this.entity = entity; }
    public void setRecursion(EventFilterSpecRecursionOption recursion) { this.recursion = recursion; }
}
