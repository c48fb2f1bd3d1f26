// Stand-in for the vCenter's content-library service (its CIS endpoint): a login, then the libraries and their items by id.
package vim25.sim;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
