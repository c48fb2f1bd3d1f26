// Stand-in for the vSphere web-services types (JAX-WS style, lists not arrays): a property filter's step from an object of a type along one of its properties.
package vim25;

public class TraversalSpec extends SelectionSpec {
    protected String type;
    protected String path;
    protected Boolean skip;

    public void setType(String type) { this.type = type; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public void setSkip(Boolean skip) { this.skip = skip; }
}
