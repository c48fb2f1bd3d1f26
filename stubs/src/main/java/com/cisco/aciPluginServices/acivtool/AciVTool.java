// Stand-in for the AVE/vPod deployment tool: deploys and removes AVE and vPod VMs in the vCenter, moving the host's open vCenter task.
package com.cisco.aciPluginServices.acivtool;

import com.cisco.aciPluginServices.vim.VimConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import vim25.ArrayOfManagedObjectReference;
import vim25.DynamicProperty;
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
 * A failure is an exception whose message is "COMMAND -> reason". Each command checks all its
 * inputs before it moves the task's progress. The AVE VM of a host is named ave-DOMAIN-HOST; vPod
 * VMs carry their pod id and serial in their extra config.
 */
public class AciVTool {
    /** A deployment takes time: each progress step lasts this long, so pollers of the task see it. */
    private static final long STEP_MS = 300;
    private VimConnection _vim;
    private ContentLibraryService _cis;

    /** The stand-in needs neither the settings folder nor the jar: there is no binary to unpack. */
    public AciVTool(String settingsFolder, String jarPath, String version) {
    }

    /** Logs in to the vCenter at vcHost (port 443) and to its content-library service. */
    public void setCredentialAuth(String vcHost, String username, String password) throws Exception {
        try {
            _vim = new VimConnection("https://" + vcHost + "/sdk", username, password);
            _cis = new ContentLibraryService("https://" + vcHost);
            _cis.login(username, password);
        } catch (Exception e) {
            throw fail("setCredentialAuth", e.getMessage());
        }
    }

    public void AveNew(String host, String domain, String mgmtPortgroup, String infraVlan, String itemName,
            String apicVersion, String adminPassword, String libraryName, String datastore, String arg10,
            String arg11, String arg12, String arg13, String arg14, Boolean vpodMode, String podId) throws Exception {
        String cmd = "AveNew";
        ObjectContent h = host(cmd, host);
        ManagedObjectReference task = openTask(cmd, h);
        if (infraVlan == null) {
            throw fail(cmd, "no infra VLAN found for domain " + domain);
        }
        String item = item(cmd, libraryName, itemName);
        String ds = datastore(cmd, h, datastore);
        String mgmt = network(cmd, h, mgmtPortgroup);
        String name = "ave-" + domain + "-" + host;
        if (!vms(h, vm -> name.equals(prop(vm, "name"))).isEmpty()) {
            throw fail(cmd, "AVE VM " + name + " already exists on host " + host);
        }
        progress(task, 8, 10, 13, 16, 20);
        _cis.deploy(item, h.getObj().getValue(), ds, name, List.of(mgmt), Map.of("infraVlan", infraVlan));
        progress(task, 70, 75, 80, 90, 92, 95);
        close(task);
    }

    public void AveRemove(String host, String domain, Boolean enterMaintenance) throws Exception {
        String cmd = "AveRemove";
        ObjectContent h = host(cmd, host);
        ManagedObjectReference task = openTask(cmd, h);
        String name = "ave-" + domain + "-" + host;
        List<ObjectContent> ave = vms(h, vm -> name.equals(prop(vm, "name")));
        if (ave.isEmpty()) {
            throw fail(cmd, "no AVE VM " + name + " on host " + host);
        }
        progress(task, 10, 30);
        if (Boolean.TRUE.equals(enterMaintenance)) {
            _vim.getStub().enterMaintenanceModeTask(h.getObj(), 0);
        }
        progress(task, 50, 70);
        _vim.getStub().destroyTask(ave.get(0).getObj());
        close(task);
    }

    public void VPodNew(String host, String mgmtPortgroup, String infraPortgroup, String passphraseKey, String passphrase,
            String itemName, String podId, String libraryName, String datastore, String spineSerial, String leafSerial,
            String spineId, String leafId) throws Exception {
        String cmd = "VPodNew";
        ObjectContent h = host(cmd, host);
        ManagedObjectReference task = openTask(cmd, h);
        if (spineSerial == null || leafSerial == null) {
            throw fail(cmd, "the vSpine and vLeaf serial numbers are required");
        }
        List<ObjectContent> taken = vms(null, vm -> spineSerial.equals(extra(vm, "serial")) || leafSerial.equals(extra(vm, "serial")));
        if (!taken.isEmpty()) {
            throw fail(cmd, "VM " + prop(taken.get(0), "name") + " already has serial " + extra(taken.get(0), "serial"));
        }
        String item = item(cmd, libraryName, itemName);
        String ds = datastore(cmd, h, datastore);
        List<String> networks = List.of(network(cmd, h, mgmtPortgroup), network(cmd, h, infraPortgroup));
        progress(task, 8, 10, 16, 20);
        _cis.deploy(item, h.getObj().getValue(), ds, "vSpine-" + spineSerial, networks, Map.of("podId", podId, "serial", spineSerial));
        _cis.deploy(item, h.getObj().getValue(), ds, "vLeaf-" + leafSerial, networks, Map.of("podId", podId, "serial", leafSerial));
        progress(task, 70, 75, 80, 90, 92, 95);
        close(task);
    }

    public void VPodRemove(String podId, String host) throws Exception {
        String cmd = "VPodRemove";
        ObjectContent h = host(cmd, host);
        ManagedObjectReference task = openTask(cmd, h);
        List<ObjectContent> vms = vms(h, vm -> podId.equals(extra(vm, "podId")));
        if (vms.isEmpty()) {
            throw fail(cmd, "no VM of vPOD " + podId + " on host " + host);
        }
        progress(task, 10, 20);
        for (ObjectContent vm : vms) {
            _vim.getStub().destroyTask(vm.getObj());
        }
        close(task);
    }

    private static Exception fail(String cmd, String reason) {
        return new Exception(cmd + " -> " + reason);
    }

    private ObjectContent host(String cmd, String name) throws Exception {
        for (ObjectContent h : list("HostSystem", "name", "datastore", "network", "recentTask")) {
            if (name.equals(prop(h, "name"))) {
                return h;
            }
        }
        throw fail(cmd, "host " + name + " not found");
    }

    /** The host's latest running vCenter task: the one the caller opened for this command. */
    private ManagedObjectReference openTask(String cmd, ObjectContent host) throws Exception {
        ManagedObjectReference open = null;
        ArrayOfManagedObjectReference tasks = (ArrayOfManagedObjectReference) prop(host, "recentTask");
        for (ManagedObjectReference t : tasks == null ? new ArrayList<ManagedObjectReference>() : tasks.getManagedObjectReference()) {
            if (((TaskInfo) prop(retrieve(t, "info").get(0), "info")).getState() == TaskInfoState.RUNNING) {
                open = t;
            }
        }
        if (open == null) {
            throw fail(cmd, "no open vCenter task on host " + prop(host, "name"));
        }
        return open;
    }

    private void progress(ManagedObjectReference task, int... values) throws Exception {
        for (int value : values) {
            Thread.sleep(STEP_MS);
            _vim.getStub().updateProgress(task, value);
        }
    }

    private void close(ManagedObjectReference task) throws Exception {
        progress(task, 100);
        _vim.getStub().setTaskState(task, TaskInfoState.SUCCESS);
    }

    private String item(String cmd, String library, String item) throws Exception {
        for (String l : _cis.listLibraries()) {
            for (String i : _cis.getName(l).equals(library) ? _cis.listItems(l) : new ArrayList<String>()) {
                if (_cis.getName(i).equals(item)) {
                    return i;
                }
            }
        }
        throw fail(cmd, "content library item " + item + " not found in library " + library);
    }

    /** The named datastore of the host, its first one when none is named. */
    private String datastore(String cmd, ObjectContent host, String name) throws Exception {
        List<String> ids = ids(host, "datastore");
        for (ObjectContent ds : list("Datastore", "name")) {
            if (ids.contains(ds.getObj().getValue()) && (name == null || name.equals(prop(ds, "name")))) {
                return ds.getObj().getValue();
            }
        }
        throw fail(cmd, "datastore " + name + " not found on host " + prop(host, "name"));
    }

    /** The host's port group named "DVS/group" when distributed, "group" when not. */
    private String network(String cmd, ObjectContent host, String name) throws Exception {
        List<String> ids = ids(host, "network");
        Map<String, Object> dvs = new HashMap<>();
        list("VmwareDistributedVirtualSwitch", "name").forEach(d -> dvs.put(d.getObj().getValue(), prop(d, "name")));
        for (ObjectContent pg : list(null, "name", "config.distributedVirtualSwitch")) {
            ManagedObjectReference sw = (ManagedObjectReference) prop(pg, "config.distributedVirtualSwitch");
            if (ids.contains(pg.getObj().getValue()) && name.equals((sw == null ? "" : dvs.get(sw.getValue()) + "/") + prop(pg, "name"))) {
                return pg.getObj().getValue();
            }
        }
        throw fail(cmd, "port group " + name + " not found on host " + prop(host, "name"));
    }

    /** The VMs on the host (on any host when null) that the predicate keeps. */
    private List<ObjectContent> vms(ObjectContent host, Predicate<ObjectContent> keep) throws Exception {
        List<ObjectContent> vms = new ArrayList<>();
        for (ObjectContent vm : list("VirtualMachine", "name", "runtime.host", "config.extraConfig")) {
            if ((host == null || ((ManagedObjectReference) prop(vm, "runtime.host")).getValue().equals(host.getObj().getValue())) && keep.test(vm)) {
                vms.add(vm);
            }
        }
        return vms;
    }

    @SuppressWarnings("unchecked")
    private static String extra(ObjectContent vm, String key) {
        Map<String, String> config = (Map<String, String>) prop(vm, "config.extraConfig");
        return config == null ? null : config.get(key);
    }

    /** The objects of the type (null: the networks and port groups) in the vCenter, with the properties. */
    private List<ObjectContent> list(String type, String... paths) throws Exception {
        VimPortType port = _vim.getStub();
        ServiceContent sc = _vim.getServiceContent();
        List<String> types = type == null ? List.of("Network", "DistributedVirtualPortgroup") : List.of(type);
        ManagedObjectReference view = port.createContainerView(sc.getViewManager(), sc.getRootFolder(), types, true);
        try {
            TraversalSpec ts = new TraversalSpec();
            ts.setType("ContainerView");
            ts.setPath("view");
            ObjectSpec os = new ObjectSpec();
            os.setObj(view);
            os.setSkip(true);
            os.getSelectSet().add(ts);
            return port.retrieveProperties(sc.getPropertyCollector(), List.of(filter(os, types, paths)));
        } finally {
            port.destroyView(view);
        }
    }

    private List<ObjectContent> retrieve(ManagedObjectReference mor, String path) throws Exception {
        ObjectSpec os = new ObjectSpec();
        os.setObj(mor);
        return _vim.getStub().retrieveProperties(_vim.getServiceContent().getPropertyCollector(), List.of(filter(os, List.of(mor.getType()), path)));
    }

    private static PropertyFilterSpec filter(ObjectSpec os, List<String> types, String... paths) {
        PropertyFilterSpec filter = new PropertyFilterSpec();
        for (String type : types) {
            PropertySpec ps = new PropertySpec();
            ps.setType(type);
            ps.getPathSet().addAll(List.of(paths));
            filter.getPropSet().add(ps);
        }
        filter.getObjectSet().add(os);
        return filter;
    }

    private static List<String> ids(ObjectContent oc, String name) {
        List<String> ids = new ArrayList<>();
        ArrayOfManagedObjectReference refs = (ArrayOfManagedObjectReference) prop(oc, name);
        if (refs != null) {
            refs.getManagedObjectReference().forEach(r -> ids.add(r.getValue()));
        }
        return ids;
    }

    private static Object prop(ObjectContent oc, String name) {
        for (DynamicProperty p : oc.getPropSet()) {
            if (p.getName().equals(name)) {
                return p.getVal();
            }
        }
        return null;
    }
}
