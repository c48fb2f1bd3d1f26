// Stand-in for a vCenter server: an in-memory inventory loaded from a JSON seed, with its users, sessions, event log and tasks.
package vim25.sim;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.net.NoRouteToHostException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import vim25.ArrayOfManagedObjectReference;
import vim25.EnteredMaintenanceModeEvent;
import vim25.Event;
import vim25.EventFilterSpec;
import vim25.ExitMaintenanceModeEvent;
import vim25.HostEventArgument;
import vim25.HostSystemConnectionState;
import vim25.HostSystemPowerState;
import vim25.ManagedObjectReference;
import vim25.TaskEvent;
import vim25.TaskInfo;
import vim25.TaskInfoState;
import vim25.VimPortType;

/**
 * The vCenters served are named by the system property vcenter.servers, comma-separated
 * host:port=seedFile entries. Inventory objects keep their properties by vim25 property path.
 */
public class VCenterSim {
    private static Map<String, VCenterSim> servers;

    static class Mo {
        final String type;
        final String id;
        final Mo parent;
        final Map<String, Object> props = new HashMap<>();

        Mo(String type, String id, Mo parent) {
            this.type = type;
            this.id = id;
            this.parent = parent;
        }

        ManagedObjectReference mor() {
            return VCenterSim.mor(type, id);
        }

        boolean isUnder(String ancestor) {
            for (Mo m = parent; m != null; m = m.parent) {
                if (m.id.equals(ancestor)) {
                    return true;
                }
            }
            return false;
        }
    }

    final Map<String, Mo> mos = new LinkedHashMap<>();
    final List<Event> events = new ArrayList<>();
    final Mo root;
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** The seed's "about": AboutInfo fields (instanceUuid, version, apiVersion...) that SdkEndpoint answers. */
    final JsonNode about;
    private int next;

    /** The vCenter at url's host and port (443 when none); an unserved address fails as an unreachable host does. */
    public static synchronized VCenterSim at(String url) throws IOException {
        if (servers == null) {
            servers = new HashMap<>();
            for (String server : System.getProperty("vcenter.servers", "vcenter1.example:443=stubs/vcenter-seed.json,localhost:443=stubs/vcenter-seed.json").split(",")) {
                String[] s = server.trim().split("=", 2);
                servers.put(s[0], new VCenterSim(new ObjectMapper().readTree(new File(s[1]))));
            }
        }
        URI uri = URI.create(url.contains("://") ? url : "https://" + url);
        String address = uri.getHost() + ":" + (uri.getPort() < 0 ? 443 : uri.getPort());
        if (!servers.containsKey(address)) {
            throw new NoRouteToHostException("No route to host: " + address);
        }
        return servers.get(address);
    }

    private VCenterSim(JsonNode seed) {
        seed.get("users").fields().forEachRemaining(u -> users.put(u.getKey(), u.getValue().asText()));
        about = seed.path("about");
        root = add("Folder", "group-d", null, "Datacenters");
        // Datastores, networks, switches, portgroups, clusters, hosts and VMs are all made
        // children of the datacenter itself; a vCenter puts them in the datacenter's datastore,
        // network, host and vm folders instead.
        for (JsonNode d : seed.path("datacenters")) {
            Mo dc = add("Datacenter", "datacenter-", root, d.get("name").asText());
            for (JsonNode n : d.path("datastores")) {
                add("Datastore", "datastore-", dc, n.asText());
            }
            for (JsonNode n : d.path("networks")) {
                add("Network", "network-", dc, n.asText());
            }
            for (JsonNode s : d.path("dvs")) {
                Mo dvs = add("VmwareDistributedVirtualSwitch", "dvs-", dc, s.get("name").asText());
                dvs.props.put("summary.hostMember", new ArrayOfManagedObjectReference());
                for (JsonNode n : s.path("portgroups")) {
                    add("DistributedVirtualPortgroup", "dvportgroup-", dc, n.asText()).props.put("config.distributedVirtualSwitch", dvs.mor());
                }
            }
            for (JsonNode c : d.path("clusters")) {
                Mo cluster = add("ClusterComputeResource", "domain-c", dc, c.get("name").asText());
                for (JsonNode h : c.path("hosts")) {
                    addHost(cluster, h);
                }
            }
            for (JsonNode h : d.path("hosts")) {
                addHost(add("ComputeResource", "domain-s", dc, h.get("name").asText()), h);
            }
            for (JsonNode v : d.path("vms")) {
                Mo vm = add("VirtualMachine", "vm-", dc, v.get("name").asText());
                vm.props.put("runtime.host", find(dc, v.get("host").asText(), "HostSystem").mor());
                vm.props.put("network", refs(dc, v.path("networks"), "Network", "DistributedVirtualPortgroup"));
                // the MACs of the VM's network cards, as listed in the seed
                List<String> macs = new ArrayList<>();
                v.path("macs").forEach(m -> macs.add(m.asText()));
                // "macs" is not a vim25 property path; a vCenter exposes a VM's MAC addresses only
                // through its network devices under config.hardware.device.
                vm.props.put("macs", macs);
            }
        }
        for (JsonNode l : seed.path("libraries")) {
            Mo library = add("ContentLibrary", "library-", null, l.get("name").asText());
            for (JsonNode i : l.path("items")) {
                add("ContentLibraryItem", "item-", library, i.asText());
            }
        }
    }

    private void addHost(Mo parent, JsonNode h) {
        Mo dc = parent.parent;
        Mo host = add("HostSystem", "host-", parent, h.get("name").asText());
        host.props.put("config.product.version", h.get("version").asText());
        host.props.put("runtime.connectionState", HostSystemConnectionState.fromValue(h.path("connectionState").asText("connected")));
        host.props.put("runtime.powerState", HostSystemPowerState.fromValue(h.path("powerState").asText("poweredOn")));
        host.props.put("runtime.inMaintenanceMode", h.path("inMaintenance").asBoolean());
        host.props.put("datastore", refs(dc, h.path("datastores"), "Datastore"));
        ArrayOfManagedObjectReference networks = refs(dc, h.path("networks"), "Network");
        for (JsonNode n : h.path("dvs")) {
            Mo dvs = find(dc, n.asText(), "VmwareDistributedVirtualSwitch");
            ((ArrayOfManagedObjectReference) dvs.props.get("summary.hostMember")).getManagedObjectReference().add(host.mor());
            for (Mo pg : mos.values()) {
                if (pg.props.get("config.distributedVirtualSwitch") instanceof ManagedObjectReference r && r.getValue().equals(dvs.id)) {
                    networks.getManagedObjectReference().add(pg.mor());
                }
            }
        }
        host.props.put("network", networks);
    }

    Mo add(String type, String prefix, Mo parent, String name) {
        Mo mo = new Mo(type, prefix + ++next, parent);
        mo.props.put("name", name);
        if (parent != null) {
            mo.props.put("parent", parent.mor());
        }
        mos.put(mo.id, mo);
        return mo;
    }

    private Mo find(Mo dc, String name, String... types) {
        for (Mo m : mos.values()) {
            if (Arrays.asList(types).contains(m.type) && m.isUnder(dc.id) && name.equals(m.props.get("name"))) {
                return m;
            }
        }
        throw new IllegalArgumentException("vCenter seed: no " + types[0] + " named " + name);
    }

    private ArrayOfManagedObjectReference refs(Mo dc, JsonNode names, String... types) {
        ArrayOfManagedObjectReference refs = new ArrayOfManagedObjectReference();
        for (JsonNode n : names) {
            refs.getManagedObjectReference().add(find(dc, n.asText(), types).mor());
        }
        return refs;
    }

    /** A new client connection, not logged in. */
    public VimPortType newPort() {
        return new SimPort(this);
    }

    /** Opens a session of the user and answers its key; a wrong password is refused as the vCenter refuses it. */
    public synchronized String login(String user, String password) throws Exception {
        if (password == null || !password.equals(users.get(user))) {
            throw new Exception("Cannot complete login due to an incorrect user name or password.");
        }
        String key = UUID.randomUUID().toString();
        sessions.put(key, user);
        return key;
    }

    /** The user of an open session, null when the session is not open. */
    synchronized String user(String session) {
        return session == null ? null : sessions.get(session);
    }

    void check(String session) throws Exception {
        if (user(session) == null) {
            throw new Exception("The session is not authenticated.");
        }
    }

    /** Changes a user's password; the user's open sessions end. */
    public synchronized void setPassword(String user, String password) {
        users.put(user, password);
        sessions.values().removeIf(user::equals);
    }

    /** Puts a host into or out of maintenance mode and logs the event. */
    public synchronized void setMaintenance(String hostId, boolean on) {
        Mo host = mos.get(hostId);
        host.props.put("runtime.inMaintenanceMode", on);
        Event e = on ? new EnteredMaintenanceModeEvent() : new ExitMaintenanceModeEvent();
        e.setHost(new HostEventArgument());
        e.getHost().setHost(host.mor());
        e.setFullFormattedMessage("Host " + host.props.get("name") + (on ? " has entered" : " has exited") + " maintenance mode");
        log(e);
    }

    /** A new task (an object of type Task whose "info" is its TaskInfo) on the entity, listed in the entity's recentTask. */
    synchronized TaskInfo newTask(ManagedObjectReference entity, String type, TaskInfoState state) throws Exception {
        Mo target = mos.get(entity.getValue());
        if (target == null) {
            throw new Exception("The object '" + entity.getValue() + "' has already been deleted or has not been completely created");
        }
        Mo task = add("Task", "task-", null, type);
        TaskInfo info = new TaskInfo();
        info.setTask(task.mor());
        info.setEntity(target.mor());
        info.setDescriptionId(type);
        info.setState(state);
        info.setProgress(0);
        task.props.put("info", info);
        ((ArrayOfManagedObjectReference) target.props.computeIfAbsent("recentTask", k -> new ArrayOfManagedObjectReference()))
                .getManagedObjectReference().add(task.mor());
        return info;
    }

    /** Appends an event to the log, keyed by its place, and wakes the waiting update calls. */
    public synchronized void log(Event e) {
        e.setKey(events.size() + 1);
        events.add(e);
        notifyAll();
    }

    /** The last ten logged events of the filter's types about its entity or an object below it. */
    synchronized List<Event> latestPage(EventFilterSpec filter) {
        // Only the entity and the event types of the filter are applied; the entity spec's
        // recursion and the time, user and other criteria of EventFilterSpec are ignored, so
        // objects anywhere below the entity always count.
        String entity = filter.getEntity() == null ? root.id : filter.getEntity().getEntity().getValue();
        List<Event> page = new ArrayList<>();
        for (Event e : events) {
            ManagedObjectReference about = e.getHost() != null ? e.getHost().getHost()
                    : e instanceof TaskEvent t ? t.getInfo().getEntity() : null;
            boolean below = entity.equals(root.id) || about != null
                    && (about.getValue().equals(entity) || mos.get(about.getValue()).isUnder(entity));
            if (below && (filter.getType().isEmpty() || filter.getType().contains(e.getClass().getSimpleName()))) {
                page.add(e);
            }
        }
        return page.subList(Math.max(0, page.size() - 10), page.size());
    }

    /** The objects of the types in the container (below it, or only its children when not recursive). */
    synchronized List<Mo> members(String container, List<String> types, boolean recursive) throws Exception {
        if (!mos.containsKey(container)) {
            throw new Exception("The object '" + container + "' has already been deleted or has not been completely created");
        }
        List<Mo> found = new ArrayList<>();
        for (Mo m : mos.values()) {
            // Types must match exactly, and an empty type list finds nothing; a vCenter container
            // view also matches subtypes and takes an empty type list as all types.
            if (types.contains(m.type) && (recursive ? m.isUnder(container) : m.parent != null && m.parent.id.equals(container))) {
                found.add(m);
            }
        }
        return found;
    }

    static ManagedObjectReference mor(String type, String value) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType(type);
        mor.setValue(value);
        return mor;
    }
}
