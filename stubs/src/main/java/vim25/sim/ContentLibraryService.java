// Stand-in for the vCenter's content-library service (its CIS endpoint): a login, then the libraries and their items by id, and the deploy of an item as a VM.
package vim25.sim;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vim25.ArrayOfManagedObjectReference;

public class ContentLibraryService {
    private final VCenterSim _vc;
    private volatile String _session;

    /** The service of the vCenter at url; an unserved address fails as an unreachable host does. */
    public ContentLibraryService(String url) throws IOException {
        _vc = VCenterSim.at(url);
    }

    public void login(String user, String password) throws Exception {
        _session = _vc.login(user, password);
    }

    public boolean isConnected() {
        return _vc.user(_session) != null;
    }

    /** The ids of the libraries. */
    public List<String> listLibraries() throws Exception {
        return ids("ContentLibrary", null);
    }

    /** The ids of a library's items. */
    public List<String> listItems(String libraryId) throws Exception {
        return ids("ContentLibraryItem", libraryId);
    }

    /** The name of a library or an item. */
    public String getName(String id) throws Exception {
        _vc.check(_session);
        synchronized (_vc) {
            return (String) _vc.mos.get(id).props.get("name");
        }
    }

    /** Deploys the item (an OVF deploy) as a VM on the host, with its datastore, networks and extra config; answers the VM's id. */
    public String deploy(String itemId, String hostId, String datastoreId, String name, List<String> networkIds,
            Map<String, String> extraConfig) throws Exception {
        _vc.check(_session);
        synchronized (_vc) {
            if (!_vc.mos.containsKey(itemId)) {
                throw new Exception("Library item " + itemId + " not found");
            }
            VCenterSim.Mo host = _vc.mos.get(hostId);
            VCenterSim.Mo vm = _vc.add("VirtualMachine", "vm-", host.parent.parent, name);
            vm.props.put("runtime.host", host.mor());
            ArrayOfManagedObjectReference datastores = new ArrayOfManagedObjectReference();
            datastores.getManagedObjectReference().add(_vc.mos.get(datastoreId).mor());
            vm.props.put("datastore", datastores);
            ArrayOfManagedObjectReference networks = new ArrayOfManagedObjectReference();
            networkIds.forEach(id -> networks.getManagedObjectReference().add(_vc.mos.get(id).mor()));
            vm.props.put("network", networks);
            vm.props.put("macs", new ArrayList<String>());
            vm.props.put("config.extraConfig", extraConfig);
            return vm.id;
        }
    }

    private List<String> ids(String type, String parent) throws Exception {
        _vc.check(_session);
        List<String> ids = new ArrayList<>();
        synchronized (_vc) {
            for (VCenterSim.Mo mo : _vc.mos.values()) {
                if (mo.type.equals(type) && (parent == null || mo.parent.id.equals(parent))) {
                    ids.add(mo.id);
                }
            }
        }
        return ids;
    }
}
