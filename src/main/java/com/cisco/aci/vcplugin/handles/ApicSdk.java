package com.cisco.aci.vcplugin.handles;

import com.cisco.aci.vcplugin.api.builders.PageQueryBuilder;
import com.cisco.aci.vcplugin.swagger.model.Apic;
import com.cisco.aci.vcplugin.swagger.model.App;
import com.cisco.aci.vcplugin.swagger.model.Bd;
import com.cisco.aci.vcplugin.swagger.model.Contract;
import com.cisco.aci.vcplugin.swagger.model.Endpoint;
import com.cisco.aci.vcplugin.swagger.model.Entry;
import com.cisco.aci.vcplugin.swagger.model.Epg;
import com.cisco.aci.vcplugin.swagger.model.EpgDomainSettings;
import com.cisco.aci.vcplugin.swagger.model.Fabric;
import com.cisco.aci.vcplugin.swagger.model.Fault;
import com.cisco.aci.vcplugin.swagger.model.Filter;
import com.cisco.aci.vcplugin.swagger.model.Pod;
import com.cisco.aci.vcplugin.swagger.model.RBAC;
import com.cisco.aci.vcplugin.swagger.model.Subnet;
import com.cisco.aci.vcplugin.swagger.model.SystemHealth;
import com.cisco.aci.vcplugin.swagger.model.Tenant;
import com.cisco.aci.vcplugin.swagger.model.USegCriterion;
import com.cisco.aci.vcplugin.swagger.model.VNode;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.swagger.model.VmmDomain;
import com.cisco.aci.vcplugin.swagger.model.Vrf;
import com.cisco.apic.ApicHandle;
import com.cisco.apic.util.ApicMoOperationException;

import java.util.List;

/**
 * One registered fabric of a plugin user: reads and writes its policy through an ApicHandle.
 */
public class ApicSdk {

    private final ApicHandle _handle;
    private final String _fabricId;
    private final String _apicUser;
    private final String _apicPassword;
    private final String _apicUrl;
    private final String _fabricName;

    public ApicSdk(ApicHandle handle, String fabricId, String apicUser, String apicPassword, String apicUrl, String fabricName) {
        _handle = handle;
        _fabricId = fabricId;
        _apicUser = apicUser;
        _apicPassword = apicPassword;
        _apicUrl = apicUrl;
        _fabricName = fabricName;
    }

    public String getApicUrl() {
        return _apicUrl;
    }

    public Fabric getFabric() {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public RBAC getRBAC() {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Apic> getApics() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void vmmDomainsLinkedToVc(String username, List<Vcenter> vcenters) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getTenantsCount(String propValue) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Tenant> getTenants(String propValue, PageQueryBuilder pqb) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void createTenant(String tenantName, String descr, boolean createOnly) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void deleteTenant(String tenantName) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getAppsCount(String tenantName, String propValue) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<App> getAppsUnderTenant(String tenantName, PageQueryBuilder pqb, String propValue) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void createApp(String tenantName, String appName, String descr, boolean createOnly) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void deleteApp(String tenantName, String appName) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getVrfsCount(String tenantName, String propValue) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Vrf> getVRFs(String tenantName, PageQueryBuilder pqb, String propValue) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void createVrf(String vrfName, String descr, String tenantName, String pcEnfPref, boolean createOnly) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void deleteVrf(String vrfName, String tenantName) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getBdsCount(String tenantName, String propValue, boolean includeCommon) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Bd> getBDs(String tenantName, PageQueryBuilder pqb, String propValue, boolean includeCommon) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void createBd(String bdName, String descr, List<Subnet> subnets, String tenantName, Vrf vrf, boolean createOnly) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void deleteBd(String bdName, String tenantName) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getEPGsCount(String tenantName, String propValue, boolean includeCommon) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Epg> getEPGs(String tenantName, List<Vcenter> vcenters, String username, PageQueryBuilder pqb, String propValue,
            boolean includeCommon) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void createEpg(String epgName, String descr, String tenantName, String appName, List<EpgDomainSettings> domainSettings,
            boolean useSharedBd, String bdName, boolean isIntraIsolated, USegCriterion uSegCriterion, boolean createOnly,
            String username) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void deleteEpg(String tenantName, String appName, String epgName) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getContractsCount(String tenantName, String propValue) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Contract> getContracts(String tenantName, String propValue, PageQueryBuilder pqb) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void createContract(String contractName, String descr, String tenantName, List<Filter> filters, List<Epg> consumers,
            List<Epg> providers, boolean isBidirectional, boolean createOnly) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void deleteContract(String contractName, String tenantName) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getFiltersCount(String tenantName, String propValue, boolean includeCommon) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Filter> getFilters(String tenantName, String propValue, PageQueryBuilder pqb, boolean includeCommon) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void createFilter(String filterName, String descr, List<Entry> entries, String tenantName, boolean createOnly) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public void deleteFilter(String filterName, String tenantName) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getEndpointsCount(String tenantName, String appName, String epgName, List<Vcenter> vcenters, String username,
            String propValue) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Endpoint> getEndpoints(String tenantName, String appName, String epgName, List<Vcenter> vcenters, String username,
            String propValue, PageQueryBuilder pqb) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getFaultsCount(String dn) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Fault> getFaultsForObject(String dn, PageQueryBuilder pqb) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getCountAllApps() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<App> getAppHealth() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getCountAllBds() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Bd> getBdHealth() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getCountAllContracts() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Contract> getContractHealth() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getCountAllEpgs() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Epg> getEpgHealth() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getCountAllFilters() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Filter> getFilterHealth() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getCountAllVrfs() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Vrf> getVrfHealth() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public SystemHealth getSystemHealth() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getDomainsCount(List<Vcenter> vcenters, boolean aveOnly, String propValue) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<VmmDomain> getDomains(List<Vcenter> vcenters, List<VCenterSdk> vcSdks, boolean aveOnly, String propValue,
            PageQueryBuilder pqb) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public int getEpgsForDomCount(String domName, String propValue) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public List<Epg> getEpgsFromDomain(String domName, List<Vcenter> vcenters, String username, String propValue,
            PageQueryBuilder pqb) throws Exception {
        throw new UnsupportedOperationException("not written yet: issue \"APIC side\"");
    }

    public String getInfraVlan(String domName) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"AVE and vPod\"");
    }

    public String getApicVersion() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"AVE and vPod\"");
    }

    public List<Pod> getVirtualPods() throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"AVE and vPod\"");
    }

    public List<VNode> getNodes(String podId) throws ApicMoOperationException {
        throw new UnsupportedOperationException("not written yet: issue \"AVE and vPod\"");
    }
}
