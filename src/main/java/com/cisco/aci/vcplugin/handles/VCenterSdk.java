package com.cisco.aci.vcplugin.handles;

import com.cisco.aci.vcplugin.api.builders.PageQueryBuilder;
import com.cisco.aci.vcplugin.swagger.model.ApiSpec;
import com.cisco.aci.vcplugin.swagger.model.ContentLibraryItem;
import com.cisco.aci.vcplugin.swagger.model.Datacenter;
import com.cisco.aci.vcplugin.swagger.model.EsxHost;
import com.cisco.aci.vcplugin.swagger.model.PortGroup;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.swagger.model.VpodVirtualMachine;
import com.cisco.aciPluginServices.vim.VimConnection;

import java.util.List;

import vim25.ManagedObjectReference;
import vim25.TaskInfo;
import vim25.TaskInfoState;

/**
 * One user's handle on one vCenter: its inventory through VimConnection, its content library and
 * its tasks.
 */
public class VCenterSdk {
    private static final String VC_SIDE = "not written yet: issue \"vCenter side\"";
    private static final String AVE_VPOD = "not written yet: issue \"AVE and vPod\"";

    private final String _username;
    private final Vcenter _vcInfo;
    private String _password;

    public VCenterSdk(String username, Vcenter vcInfo) {
        _username = username;
        _vcInfo = vcInfo;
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
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public void connectVIM() throws Exception {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public void connectCIS() throws Exception {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public void invalidateCachedSessions() {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public VimConnection getVim() {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public List<Datacenter> getDatacenters(ApiSpec spec) throws Exception {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public List<EsxHost> getEsxHosts(ApiSpec spec) throws Exception {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public List<EsxHost> getEsxHosts(ApiSpec spec, List<String> include, String domain) throws Exception {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public String getHostDatacenter(String hostOid) throws Exception {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public List<ContentLibraryItem> getAveItems() throws Exception {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public List<ContentLibraryItem> getVPodItems() throws Exception {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public List<PortGroup> getCommonPortgroups(List<String> hosts, String propValue, PageQueryBuilder pqb) throws Exception {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public int getCommonPortgroupsCount(List<String> hosts, String propValue) throws Exception {
        throw new UnsupportedOperationException(VC_SIDE);
    }

    public TaskInfo createTask(ManagedObjectReference entity, String taskTypeId, String initiatedBy, boolean cancelable) throws Exception {
        throw new UnsupportedOperationException(AVE_VPOD);
    }

    public void setTaskState(TaskInfo taskInfo, TaskInfoState state) throws Exception {
        throw new UnsupportedOperationException(AVE_VPOD);
    }

    public TaskInfo getTaskInfo(ManagedObjectReference task) throws Exception {
        throw new UnsupportedOperationException(AVE_VPOD);
    }

    public List<VpodVirtualMachine> getVpodVMs(String podId) throws Exception {
        throw new UnsupportedOperationException(AVE_VPOD);
    }
}
