// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): where a property filter goes from an object.
package vim25;

public class SelectionSpec {
}
