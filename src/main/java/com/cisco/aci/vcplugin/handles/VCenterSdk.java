/*
 * Reads one vCenter's inventory, content library and tasks for one user, and turns the results
 * into the plugin's model objects. Each handle gets a shared Sessions holder from a static map
 * keyed by username and vCenter URL. Methods that talk to the vCenter go through vim() or
 * libraryItems, which log in first when the shared session is missing or closed. Every inventory
 * read goes through query: it opens a container view under the spec's parent, asks the property
 * collector for the named properties, filters the results by the spec's ids and filters, and
 * destroys the view. fill, prop, refs and byId turn the results into model objects and oid lookup
 * tables, which the public getters join, for example hosts to their clusters, DVSes, datastores
 * and AVE VMs.
 */
package com.cisco.aci.vcplugin.handles;

import com.cisco.aci.vcplugin.api.builders.PageQueryBuilder;
import com.cisco.aci.vcplugin.swagger.model.ApiFilter;
import com.cisco.aci.vcplugin.swagger.model.ApiSpec;
import com.cisco.aci.vcplugin.swagger.model.AveVirtualMachine;
import com.cisco.aci.vcplugin.swagger.model.ContentLibraryItem;
import com.cisco.aci.vcplugin.swagger.model.Datacenter;
import com.cisco.aci.vcplugin.swagger.model.Datastore;
import com.cisco.aci.vcplugin.swagger.model.Dvs;
import com.cisco.aci.vcplugin.swagger.model.EsxCluster;
import com.cisco.aci.vcplugin.swagger.model.EsxHost;
import com.cisco.aci.vcplugin.swagger.model.PortGroup;
import com.cisco.aci.vcplugin.swagger.model.VMwareMo;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.swagger.model.VirtualMachine;
import com.cisco.aci.vcplugin.swagger.model.VmmDomain;
import com.cisco.aci.vcplugin.swagger.model.VpodVirtualMachine;
import com.cisco.aciPluginServices.vim.VimConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import vim25.ArrayOfManagedObjectReference;
import vim25.DynamicProperty;
import vim25.HostSystemConnectionState;
import vim25.HostSystemPowerState;
import vim25.ManagedObjectReference;
import vim25.ObjectContent;
import vim25.ObjectSpec;
import vim25.PropertyFilterSpec;
import vim25.PropertySpec;
import vim25.ServiceContent;
import vim25.TaskInfo;
import vim25.TaskInfoState;
import vim25.TraversalSpec;
import vim25.VimPortType;
import vim25.sim.ContentLibraryService;

/**
 * One user's handle on one vCenter: its inventory through VimConnection, its content library and
 * its tasks. The sessions are cached per user and vCenter, so every handle of that user on that
 * vCenter shares them.
 */
public class VCenterSdk {
    /**
     * One Sessions per username and URL for the whole JVM. computeIfAbsent on the concurrent map
     * gives every handle built for the same key the same holder, even when handles are built
     * concurrently.
     */
    private static final Map<String, Sessions> SESSIONS = new ConcurrentHashMap<>();
    /**
     * Property path list for reads that only need names; fill reads "name" from each result.
     */
    private static final List<String> NAME = Collections.singletonList("name");

    /**
     * Holder for the shared sessions. The fields are volatile so that a session stored by one
     * thread's connect call is seen by other handles reading it on other threads.
     */
    private static class Sessions {
        private volatile VimConnection vim;
        private volatile ContentLibraryService cis;
    }

    private final String _username;
    private final Vcenter _vcInfo;
    private final Sessions _sessions;
    /**
     * Per handle, not shared. Null means "use the vCenter's stored password and reuse an open
     * cached session"; non-null makes every connect call log in again.
     */
    private String _password;

    public VCenterSdk(String username, Vcenter vcInfo) {
        _username = username;
        _vcInfo = vcInfo;
        // The key joins the username and URL with "|", so the same user on two vCenters, or two
        // users on one vCenter, get separate holders.
        _sessions = SESSIONS.computeIfAbsent(username + "|" + vcInfo.getUrl(), k -> new Sessions());
    }

    public String getUsername() {
        return _username;
    }

    public Vcenter getVcenterInfo() {
        return _vcInfo;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String password) {
        _password = password;
    }

    /** A handle on the same vCenter and user that shares this handle's cached sessions. */
    public VCenterSdk newHandle() {
        VCenterSdk handle = new VCenterSdk(_username, _vcInfo);
        // The password is copied so the new handle connects the same way as this one, with a fresh
        // login rather than the cached session.
        handle._password = _password;
        return handle;
    }

    /** Logs in with the password; without one, keeps the cached session while it is open, else logs in with the vCenter's stored password. */
    public void connectVIM() throws Exception {
        // When a password is set, this check is skipped and a new connection always replaces the
        // shared one.
        if (_password == null && _sessions.vim != null && _sessions.vim.isConnected()) {
            return;
        }
        // Writing to the shared field switches every handle with this key to the new connection.
        _sessions.vim = new VimConnection(_vcInfo.getUrl(), _username, _password != null ? _password : _vcInfo.getPassword());
    }

    /** Logs in to the content-library service, as connectVIM does to the vCenter. */
    public void connectCIS() throws Exception {
        if (_password == null && _sessions.cis != null && _sessions.cis.isConnected()) {
            return;
        }
        // The session is stored only after login returns; if login throws, the previous cached
        // session stays in place.
        ContentLibraryService cis = new ContentLibraryService(_vcInfo.getUrl());
        cis.login(_username, _password != null ? _password : _vcInfo.getPassword());
        _sessions.cis = cis;
    }

    /**
     * Clears the fields for every handle sharing this holder, so the next vim() or libraryItems
     * call logs in again.
     */
    public void invalidateCachedSessions() {
        _sessions.vim = null;
        _sessions.cis = null;
    }

    public VimConnection getVim() {
        return _sessions.vim;
    }

    public List<Datacenter> getDatacenters(ApiSpec spec) throws Exception {
        List<Datacenter> dcs = new ArrayList<>();
        for (ObjectContent oc : query(spec, NAME, "Datacenter")) {
            dcs.add(fill(new Datacenter(), oc));
        }
        return dcs;
    }

    public List<EsxHost> getEsxHosts(ApiSpec spec) throws Exception {
        return getEsxHosts(spec, null, null);
    }

    /**
     * The hosts the spec selects, each with its cluster, state, DVSes and the VMM domains named
     * as those DVSes; only those on the DVS of the domain when one is given. Includes: "datastore"
     * adds the host's datastores, "ave" its AVE VM (named ave-DOMAIN-HOST; any domain when none is
     * given).
     */
    public List<EsxHost> getEsxHosts(ApiSpec spec, List<String> include, String domain) throws Exception {
        // Include flags only add extra lookups; with a null include list, neither datastores nor
        // AVE VMs are fetched.
        boolean ave = include != null && include.contains("ave");
        boolean datastore = include != null && include.contains("datastore");
        // An empty spec makes the lookup queries below cover the whole inventory, whatever the
        // caller's spec filters, so every selected host can find its cluster, DVSes, datastores
        // and VMs.
        ApiSpec all = new ApiSpec();
        // Clusters by oid. A host whose parent is not a cluster misses in this map and is marked
        // standalone.
        Map<String, ObjectContent> parents = byId(query(all, NAME, "ClusterComputeResource"));
        List<ObjectContent> dvses = query(all, Arrays.asList("name", "summary.hostMember"), "VmwareDistributedVirtualSwitch");
        // Datastores and VMs are fetched only when included, which saves a whole-inventory query
        // each.
        Map<String, ObjectContent> datastores = datastore ? byId(query(all, NAME, "Datastore")) : null;
        List<ObjectContent> vms = ave ? query(all, Arrays.asList("name", "runtime.host"), "VirtualMachine") : null;
        List<EsxHost> hosts = new ArrayList<>();
        for (ObjectContent oc : query(spec, Arrays.asList("name", "parent", "config.product.version", "runtime.connectionState",
                "runtime.powerState", "runtime.inMaintenanceMode", "datastore"), "HostSystem")) {
            EsxHost host = fill(new EsxHost(), oc);
            ObjectContent cluster = parents.get(((ManagedObjectReference) prop(oc, "parent")).getValue());
            host.setIsStandalone(cluster == null);
            if (cluster != null) {
                host.setCluster(fill(new EsxCluster(), cluster));
            }
            host.setVersion((String) prop(oc, "config.product.version"));
            host.setConnectionState(((HostSystemConnectionState) prop(oc, "runtime.connectionState")).value());
            host.setPowerState(((HostSystemPowerState) prop(oc, "runtime.powerState")).value());
            host.setInMaintenance((Boolean) prop(oc, "runtime.inMaintenanceMode"));
            // With no domain, every host passes. Otherwise a host passes only when one of its
            // DVSes has the domain's name. For example, with domain "D1", a host on DVSes D1 and
            // D2 is kept with both listed, and a host only on D2 is dropped.
            boolean inDomain = domain == null;
            for (ObjectContent dvs : dvses) {
                if (refs(dvs, "summary.hostMember").contains(host.getOid())) {
                    Dvs d = fill(new Dvs(), dvs);
                    host.addDvsItem(d);
                    VmmDomain dom = new VmmDomain();
                    dom.setName(d.getName());
                    host.addDomainsItem(dom);
                    inDomain |= d.getName().equals(domain);
                }
            }
            // Dropped hosts skip the datastore and AVE work below.
            if (!inDomain) {
                continue;
            }
            if (datastore) {
                for (String id : refs(oc, "datastore")) {
                    host.addDatastoresItem(fill(new Datastore(), datastores.get(id)));
                }
            }
            if (ave) {
                for (ObjectContent vm : vms) {
                    String name = (String) prop(vm, "name");
                    // A VM counts only when it runs on this host. For host "h1" with no domain,
                    // "ave-x-h1" matches; with domain "d", only "ave-d-h1" does. If several VMs
                    // match, the last one in the result order is kept.
                    if (((ManagedObjectReference) prop(vm, "runtime.host")).getValue().equals(host.getOid())
                            && (domain == null ? name.startsWith("ave-") && name.endsWith("-" + host.getName())
                                    : name.equals("ave-" + domain + "-" + host.getName()))) {
                        host.setAve(fill(new AveVirtualMachine(), vm));
                    }
                }
            }
            hosts.add(host);
        }
        return hosts;
    }

    /** The oid of the datacenter that holds the host, null when none does. */
    public String getHostDatacenter(String hostOid) throws Exception {
        // Runs one host query scoped to each datacenter in turn and returns the first datacenter
        // whose scope holds the host's oid, so the cost grows with the number of datacenters.
        for (Datacenter dc : getDatacenters(new ApiSpec())) {
            ApiSpec spec = new ApiSpec().parentType("Datacenter").parentId(dc.getOid()).idList(Collections.singletonList(hostOid));
            if (!query(spec, NAME, "HostSystem").isEmpty()) {
                return dc.getOid();
            }
        }
        return null;
    }

    public List<ContentLibraryItem> getAveItems() throws Exception {
        return libraryItems("ave");
    }

    public List<ContentLibraryItem> getVPodItems() throws Exception {
        return libraryItems("vpod");
    }

    /** Port groups ordered by name; page N of the given size when the page is not -1. */
    public List<PortGroup> getCommonPortgroups(List<String> hosts, String propValue, PageQueryBuilder pqb) throws Exception {
        List<PortGroup> pgs = commonPortgroups(hosts, propValue);
        // Page -1 means no paging: the whole sorted list.
        if (pqb.getPageNumber() == -1) {
            return pgs;
        }
        // Pages start at zero. With 25 groups and size 10, page 2 gives items 20 to 24; page 5
        // starts at min(50, 25) = 25 and gives an empty list. The sublist is copied so the result
        // is not a view of pgs.
        int from = Math.min(pqb.getPageNumber() * pqb.getPageSize(), pgs.size());
        return new ArrayList<>(pgs.subList(from, Math.min(from + pqb.getPageSize(), pgs.size())));
    }

    /**
     * Builds the full filtered list only to count it, so it costs as much as an unpaged fetch.
     */
    public int getCommonPortgroupsCount(List<String> hosts, String propValue) throws Exception {
        return commonPortgroups(hosts, propValue).size();
    }

    public List<Dvs> getDvses(ApiSpec spec) throws Exception {
        List<Dvs> dvses = new ArrayList<>();
        for (ObjectContent oc : query(spec, NAME, "VmwareDistributedVirtualSwitch")) {
            dvses.add(fill(new Dvs(), oc));
        }
        return dvses;
    }

    /** The DVS port groups the spec selects, each with its DVS. */
    public List<PortGroup> getPortGroups(ApiSpec spec) throws Exception {
        // DVSes by oid, so each port group can carry its switch.
        Map<String, ObjectContent> dvses = byId(query(new ApiSpec(), NAME, "VmwareDistributedVirtualSwitch"));
        List<PortGroup> pgs = new ArrayList<>();
        for (ObjectContent oc : query(spec, Arrays.asList("name", "config.distributedVirtualSwitch"), "DistributedVirtualPortgroup")) {
            ManagedObjectReference dvs = (ManagedObjectReference) prop(oc, "config.distributedVirtualSwitch");
            // Only DistributedVirtualPortgroup objects are queried here, so distributed is set to
            // true for each one.
            pgs.add(fill(new PortGroup(), oc).distributed(true).dvs(fill(new Dvs(), dvses.get(dvs.getValue()))));
        }
        return pgs;
    }

    /** The VMs the spec selects; a filter on "macs" keeps the VMs with a network card of that MAC. */
    public List<VirtualMachine> getVirtualMachines(ApiSpec spec) throws Exception {
        List<VirtualMachine> vms = new ArrayList<>();
        // Any spec filters, such as one on "macs", are applied inside query, which also adds the
        // filtered property to the properties it reads.
        for (ObjectContent oc : query(spec, NAME, "VirtualMachine")) {
            vms.add(fill(new VirtualMachine(), oc));
        }
        return vms;
    }

    /** Opens a vCenter task of the type on the entity. */
    public TaskInfo createTask(ManagedObjectReference entity, String taskTypeId, String initiatedBy, boolean cancelable) throws Exception {
        VimConnection vim = vim();
        // Tasks are created through the TaskManager listed in the service content.
        return vim.getStub().createTask(vim.getServiceContent().getTaskManager(), entity, taskTypeId, initiatedBy, cancelable);
    }

    public void setTaskState(TaskInfo taskInfo, TaskInfoState state) throws Exception {
        vim().getStub().setTaskState(taskInfo.getTask(), state);
    }

    /** The task's current info, read from the vCenter. */
    public TaskInfo getTaskInfo(ManagedObjectReference task) throws Exception {
        VimConnection vim = vim();
        PropertySpec ps = new PropertySpec();
        ps.setType(task.getType());
        ps.getPathSet().add("info");
        ObjectSpec os = new ObjectSpec();
        os.setObj(task);
        PropertyFilterSpec filter = new PropertyFilterSpec();
        filter.getPropSet().add(ps);
        filter.getObjectSet().add(os);
        // Reads only the "info" property of this one task and takes the first result.
        return (TaskInfo) prop(vim.getStub().retrieveProperties(vim.getServiceContent().getPropertyCollector(), Collections.singletonList(filter)).get(0), "info");
    }

    /** The VMs of the virtual pod (those whose extra config names the pod), each with its serial and host. */
    @SuppressWarnings("unchecked")
    public List<VpodVirtualMachine> getVpodVMs(String podId) throws Exception {
        // Hosts by oid, so each matching VM can carry its host.
        Map<String, ObjectContent> hosts = byId(query(new ApiSpec(), NAME, "HostSystem"));
        List<VpodVirtualMachine> vms = new ArrayList<>();
        for (ObjectContent oc : query(new ApiSpec(), Arrays.asList("name", "runtime.host", "config.extraConfig"), "VirtualMachine")) {
            Map<String, String> extra = (Map<String, String>) prop(oc, "config.extraConfig");
            // Calling equals on podId means a VM whose extra config lacks "podId" does not match.
            if (extra != null && podId.equals(extra.get("podId"))) {
                VpodVirtualMachine vm = fill(new VpodVirtualMachine(), oc);
                vm.setSerial(extra.get("serial"));
                vm.setHost(fill(new VMwareMo(), hosts.get(((ManagedObjectReference) prop(oc, "runtime.host")).getValue())));
                vms.add(vm);
            }
        }
        return vms;
    }

    private VimConnection vim() throws Exception {
        // Connects when there is no session or it has closed. With a password set, connectVIM logs
        // in again even if another handle just did.
        if (_sessions.vim == null || !_sessions.vim.isConnected()) {
            connectVIM();
        }
        return _sessions.vim;
    }

    /** The port groups that every given host is on and whose name holds propValue. */
    private List<PortGroup> commonPortgroups(List<String> hosts, String propValue) throws Exception {
        // Null means "no host seen yet". The first host's list seeds the intersection, and
        // retainAll narrows it with each further host. For example, {n1,n2,n3} and {n2,n3,n4}
        // leave {n2,n3}.
        List<String> common = null;
        // Restricts the query to the given host oids. Oids that match no host are simply absent,
        // and if none match, common stays null.
        for (ObjectContent host : query(new ApiSpec().idList(hosts), Collections.singletonList("network"), "HostSystem")) {
            List<String> networks = refs(host, "network");
            if (common == null) {
                common = networks;
            } else {
                common.retainAll(networks);
            }
        }
        Map<String, ObjectContent> dvses = byId(query(new ApiSpec(), NAME, "VmwareDistributedVirtualSwitch"));
        List<PortGroup> pgs = new ArrayList<>();
        // A null intersection becomes an empty id list, which query reads as "keep nothing", so
        // the result is empty rather than every network.
        ApiSpec spec = new ApiSpec().idList(common == null ? new ArrayList<>() : common);
        // Networks that are not on a DVS have no config.distributedVirtualSwitch property, so prop
        // returns null for them below.
        for (ObjectContent oc : query(spec, Arrays.asList("name", "config.distributedVirtualSwitch"), "Network", "DistributedVirtualPortgroup")) {
            PortGroup pg = fill(new PortGroup(), oc);
            ManagedObjectReference dvs = (ManagedObjectReference) prop(oc, "config.distributedVirtualSwitch");
            pg.setDistributed(dvs != null);
            if (dvs != null) {
                pg.setDvs(fill(new Dvs(), dvses.get(dvs.getValue())));
            }
            // Plain substring match, case-sensitive. An empty propValue keeps every group.
            if (pg.getName().contains(propValue)) {
                pgs.add(pg);
            }
        }
        // Sorting after filtering gives stable page boundaries for getCommonPortgroups.
        pgs.sort(Comparator.comparing(PortGroup::getName));
        return pgs;
    }

    /** The content library items whose name holds the word. */
    private List<ContentLibraryItem> libraryItems(String word) throws Exception {
        // Connects lazily, the same way vim() does for the inventory session.
        if (_sessions.cis == null || !_sessions.cis.isConnected()) {
            connectCIS();
        }
        ContentLibraryService cis = _sessions.cis;
        List<ContentLibraryItem> items = new ArrayList<>();
        for (String library : cis.listLibraries()) {
            for (String id : cis.listItems(library)) {
                String name = cis.getName(id);
                // Only the item name is lowercased, so the word must be lowercase. For example,
                // "AVE-Template" matches "ave".
                if (name.toLowerCase().contains(word)) {
                    ContentLibraryItem item = new ContentLibraryItem();
                    item.setId(id);
                    // Id and oid both take the library item id, as fill does with the inventory
                    // oid.
                    item.setOid(id);
                    item.setName(name);
                    item.setItemName(name);
                    // Looks the library name up once for each matching item.
                    item.setLibraryName(cis.getName(library));
                    item.setVcId(_vcInfo.getGuid());
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * The objects of the types below the spec's parent (the root folder when none) with the given
     * properties, kept when their oid is in the spec's id list and their properties match its
     * filters (filters of one property name: any; of different names: all; a list property matches when it holds the value).
     */
    private List<ObjectContent> query(ApiSpec spec, List<String> paths, String... types) throws Exception {
        VimConnection vim = vim();
        VimPortType port = vim.getStub();
        ServiceContent sc = vim.getServiceContent();
        // Without a parent type, the search starts at the root folder, which covers the whole
        // inventory.
        ManagedObjectReference container = sc.getRootFolder();
        if (spec.getParentType() != null) {
            container = new ManagedObjectReference();
            container.setType(spec.getParentType());
            // The parent is named only by type and id; its existence is checked only by the
            // vCenter when the view is made.
            container.setValue(spec.getParentId());
        }
        // A recursive container view holding every object of the listed types under the container.
        ManagedObjectReference view = port.createContainerView(sc.getViewManager(), container, Arrays.asList(types), true);
        // The finally block destroys the view even when retrieval or filtering throws.
        try {
            PropertyFilterSpec filter = new PropertyFilterSpec();
            for (String type : types) {
                PropertySpec ps = new PropertySpec();
                ps.setType(type);
                ps.getPathSet().addAll(paths);
                if (spec.getFilters() != null) {
                    // Filtered properties are requested too, so prop can read them during
                    // matching.
                    spec.getFilters().forEach(f -> ps.getPathSet().add(f.getPropName()));
                }
                filter.getPropSet().add(ps);
            }
            ObjectSpec os = new ObjectSpec();
            os.setObj(view);
            // Skip keeps the view object itself out of the results; the traversal through its
            // "view" property yields the contained objects.
            os.setSkip(true);
            TraversalSpec ts = new TraversalSpec();
            ts.setType("ContainerView");
            ts.setPath("view");
            ts.setSkip(false);
            os.getSelectSet().add(ts);
            filter.getObjectSet().add(os);
            List<ObjectContent> found = new ArrayList<>();
            for (ObjectContent oc : port.retrieveProperties(sc.getPropertyCollector(), Collections.singletonList(filter))) {
                // The id list is checked on the client after retrieval. A null list keeps
                // everything, and an empty list keeps nothing.
                if (spec.getIdList() != null && !spec.getIdList().contains(oc.getObj().getValue())) {
                    continue;
                }
                // Results are grouped by property name: filters on the same name are ORed, and the
                // groups must all hold. For example, name=a, name=b and x=1 keep an object named a
                // or b whose x is 1. With no filters the map stays empty and the object is kept.
                Map<String, Boolean> matched = new HashMap<>();
                if (spec.getFilters() != null) {
                    for (ApiFilter f : spec.getFilters()) {
                        Object val = prop(oc, f.getPropName());
                        // A list property matches when it contains the value. Any other value is
                        // compared as a string, so a missing property reads as "null".
                        matched.merge(f.getPropName(), val instanceof List<?> l ? l.contains(f.getValue()) : f.getValue().equals(String.valueOf(val)), Boolean::logicalOr);
                    }
                }
                if (!matched.containsValue(false)) {
                    found.add(oc);
                }
            }
            return found;
        } finally {
            port.destroyView(view);
        }
    }

    /**
     * Id and oid both take the managed object value, and the name is null when "name" was not
     * requested.
     */
    private <T extends VMwareMo> T fill(T mo, ObjectContent oc) {
        mo.setId(oc.getObj().getValue());
        mo.setOid(oc.getObj().getValue());
        mo.setVmwType(oc.getObj().getType());
        mo.setName((String) prop(oc, "name"));
        mo.setVcId(_vcInfo.getGuid());
        return mo;
    }

    /**
     * Linear search over the returned properties; null when the property was not returned.
     */
    private static Object prop(ObjectContent oc, String name) {
        for (DynamicProperty p : oc.getPropSet()) {
            if (p.getName().equals(name)) {
                return p.getVal();
            }
        }
        return null;
    }

    /** The oids a property holding references lists. */
    private static List<String> refs(ObjectContent oc, String name) {
        List<String> oids = new ArrayList<>();
        // Returns a new, empty list when the property is absent, and the list is mutable, which
        // commonPortgroups relies on for retainAll.
        ArrayOfManagedObjectReference refs = (ArrayOfManagedObjectReference) prop(oc, name);
        if (refs != null) {
            refs.getManagedObjectReference().forEach(r -> oids.add(r.getValue()));
        }
        return oids;
    }

    private static Map<String, ObjectContent> byId(List<ObjectContent> list) {
        Map<String, ObjectContent> map = new HashMap<>();
        // On a duplicate oid, the later entry replaces the earlier one.
        list.forEach(oc -> map.put(oc.getObj().getValue(), oc));
        return map;
    }
}
