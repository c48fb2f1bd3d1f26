/*
 * Reads and writes the ACI policy of one fabric through a single ApicHandle, turning APIC managed
 * objects into the plugin's swagger model objects and back. Read methods build a
 * ManagedObjectQueryBuilder (moqb, inTenant, endpoints, domains, domainEpgs), run it through list
 * for ordered, paged results or count for a total, and convert each ManagedObject with fill and a
 * per-class converter such as bd, epg or contract. Write methods build a ManagedObject tree with
 * mo and add and send it in one post through create; deletes post the object with status deleted.
 * Some reads then ask the vCenter handles of the logged-in user for port groups, VMs or DVSes and
 * attach them to the results.
 */
package com.cisco.aci.vcplugin.handles;

import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.api.builders.ManagedObjectQueryBuilder;
import com.cisco.aci.vcplugin.api.builders.OrderQueryBuilder;
import com.cisco.aci.vcplugin.api.builders.PageQueryBuilder;
import com.cisco.aci.vcplugin.swagger.model.AciMo;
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
import com.cisco.aci.vcplugin.swagger.model.FaultsCount;
import com.cisco.aci.vcplugin.swagger.model.Filter;
import com.cisco.aci.vcplugin.swagger.model.ModelObject;
import com.cisco.aci.vcplugin.swagger.model.Pod;
import com.cisco.aci.vcplugin.swagger.model.PortGroup;
import com.cisco.aci.vcplugin.swagger.model.RBAC;
import com.cisco.aci.vcplugin.swagger.model.Subnet;
import com.cisco.aci.vcplugin.swagger.model.SystemHealth;
import com.cisco.aci.vcplugin.swagger.model.Tenant;
import com.cisco.aci.vcplugin.swagger.model.USegCriterion;
import com.cisco.aci.vcplugin.swagger.model.VNode;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.swagger.model.VirtualMachine;
import com.cisco.aci.vcplugin.swagger.model.VmmDomain;
import com.cisco.aci.vcplugin.swagger.model.Vrf;
import com.cisco.apic.ApicHandle;
import com.cisco.apic.ManagedObject;
import com.cisco.apic.mo.moCount;
import com.cisco.apic.util.ApicMoOperationException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import static com.cisco.aci.vcplugin.api.builders.ManagedObjectQueryBuilder.createEqFilter;
import static com.cisco.aci.vcplugin.api.builders.ManagedObjectQueryBuilder.createWildcardFilter;

/**
 * One registered fabric of a plugin user: reads and writes its policy through an ApicHandle.
 */
public class ApicSdk {
    /**
     * Dn of the VMware VMM provider; domain dns are formed as VMM_PROV + "/dom-" + name, and
     * controller and domain queries are scoped to its subtree.
     */
    private static final String VMM_PROV = "uni/vmmp-VMware";

    /**
     * Every query and post of this object goes through this handle.
     */
    private final ApicHandle _handle;
    private final String _fabricId;
    /**
     * Used only by getRBAC, to find the roles under uni/userext/user-<apicUser>.
     */
    private final String _apicUser;
    private final String _apicUrl;
    private final String _fabricName;

    public ApicSdk(ApicHandle handle, String fabricId, String apicUser, String apicPassword, String apicUrl, String fabricName) {
        _handle = handle;
        _fabricId = fabricId;
        _apicUser = apicUser;
        _apicUrl = apicUrl;
        _fabricName = fabricName;
    }

    public String getApicUrl() {
        return _apicUrl;
    }

    /**
     * Built from the stored fields plus the version the handle reports; when the handle has no
     * version, the fabric's version stays null, and so does getApicVersion's result.
     */
    public Fabric getFabric() {
        Fabric fabric = new Fabric().url(_apicUrl);
        fabric.setId(_fabricId);
        fabric.setName(_fabricName);
        ApicHandle.Version version = _handle.getVersion();
        return fabric.version(version == null ? null : version.getVersion());
    }

    /**
     * The TreeMap keeps roles sorted by name, and a second role with the same name overwrites the
     * first. The query returns aaaUserRole objects in the subtree of the user's dn.
     */
    public RBAC getRBAC() {
        RBAC rbac = new RBAC().roles(new TreeMap<>());
        try {
            for (ManagedObject role : moqb("aaaUserRole", "", "uni/userext/user-" + _apicUser).getManagedObjectsFromBuilder(_handle))
                rbac.getRoles().put(role.getAttribute("name"), role.getAttribute("privType"));
        } catch (ApicMoOperationException e) {
            // Wraps the checked failure so that this method declares no checked exception.
            throw new IllegalStateException(e.getMessage(), e);
        }
        return rbac;
    }

    public List<Apic> getApics() throws ApicMoOperationException {
        // Only topSystem objects whose role is controller are returned, ordered by name and
        // without paging.
        ManagedObjectQueryBuilder q = moqb("topSystem", "", null).withQueryTargetFilter(createEqFilter("topSystem", "role", "controller"));
        return map(list(q, "topSystem", "name", null),
                mo -> new Apic().name(mo.getAttribute("name")).address(mo.getAttribute("address")).version(mo.getAttribute("version")));
    }

    /** Refuses when no VMware VMM domain has a controller at one of the given vCenters. */
    public void vmmDomainsLinkedToVc(String username, List<Vcenter> vcenters) throws Exception {
        // Returns at the first pair of a vmmCtrlrP and a vCenter that pointsAt accepts. It throws
        // when there is no controller under the VMware provider or no vCenter in the list, because
        // an empty list never matches.
        for (ManagedObject ctrlr : moqb("vmmCtrlrP", "", VMM_PROV).getManagedObjectsFromBuilder(_handle))
            for (Vcenter vc : vcenters)
                if (pointsAt(ctrlr, vc))
                    return;
        throw new ApicMoOperationException("No VMware VMM domain of fabric " + _fabricName + " has a controller at a vCenter of user " + username);
    }

    public int getTenantsCount(String propValue) throws ApicMoOperationException {
        // The count uses the same query as getTenants, so the total agrees with the filtered list
        // when the list is paged.
        return count(moqb("fvTenant", propValue, null));
    }

    public List<Tenant> getTenants(String propValue, PageQueryBuilder pqb) throws ApicMoOperationException {
        // Ordered by name and paged by pqb; health and fault counts are filled only if the
        // response carries healthInst or faultCounts children.
        return map(list(moqb("fvTenant", propValue, null), "fvTenant", "name", pqb), mo -> fill(new Tenant(), mo));
    }

    public void createTenant(String tenantName, String descr, boolean createOnly) throws ApicMoOperationException {
        // With createOnly set, fails when uni/tn-<name> already exists; a null descr is left out
        // of the posted object.
        create(mo("fvTenant", "dn", tn(tenantName), "name", tenantName, "descr", descr), createOnly);
    }

    public void deleteTenant(String tenantName) throws ApicMoOperationException {
        delete("fvTenant", tn(tenantName));
    }

    public int getAppsCount(String tenantName, String propValue) throws ApicMoOperationException {
        // Counts fvAp in the subtree of the named tenant only, because includeCommon is false.
        return count(inTenant("fvAp", propValue, tenantName, false));
    }

    public List<App> getAppsUnderTenant(String tenantName, PageQueryBuilder pqb, String propValue) throws ApicMoOperationException {
        return map(list(inTenant("fvAp", propValue, tenantName, false), "fvAp", "name", pqb), this::app);
    }

    public void createApp(String tenantName, String appName, String descr, boolean createOnly) throws ApicMoOperationException {
        // Dn example: tenant "t1" and app "a1" give uni/tn-t1/ap-a1.
        create(mo("fvAp", "dn", tn(tenantName) + "/ap-" + appName, "name", appName, "descr", descr), createOnly);
    }

    public void deleteApp(String tenantName, String appName) throws ApicMoOperationException {
        delete("fvAp", tn(tenantName) + "/ap-" + appName);
    }

    public int getVrfsCount(String tenantName, String propValue) throws ApicMoOperationException {
        return count(inTenant("fvCtx", propValue, tenantName, false));
    }

    public List<Vrf> getVRFs(String tenantName, PageQueryBuilder pqb, String propValue) throws ApicMoOperationException {
        return map(list(inTenant("fvCtx", propValue, tenantName, false), "fvCtx", "name", pqb), this::vrf);
    }

    public void createVrf(String vrfName, String descr, String tenantName, String pcEnfPref, boolean createOnly) throws ApicMoOperationException {
        // A null pcEnfPref is not sent, so the APIC applies whatever value it keeps for an unset
        // attribute.
        create(mo("fvCtx", "dn", tn(tenantName) + "/ctx-" + vrfName, "name", vrfName, "descr", descr, "pcEnfPref", pcEnfPref), createOnly);
    }

    public void deleteVrf(String vrfName, String tenantName) throws ApicMoOperationException {
        delete("fvCtx", tn(tenantName) + "/ctx-" + vrfName);
    }

    public int getBdsCount(String tenantName, String propValue, boolean includeCommon) throws ApicMoOperationException {
        // With includeCommon set and a tenant other than common, the count also takes in bridge
        // domains of tenant common.
        return count(inTenant("fvBD", propValue, tenantName, includeCommon));
    }

    public List<Bd> getBDs(String tenantName, PageQueryBuilder pqb, String propValue, boolean includeCommon) throws ApicMoOperationException {
        // The children subtree is needed so that bd can read each bridge domain's fvSubnet and
        // fvRsCtx children.
        return map(list(inTenant("fvBD", propValue, tenantName, includeCommon).withRspSubtree("children"), "fvBD", "name", pqb), this::bd);
    }

    public void createBd(String bdName, String descr, List<Subnet> subnets, String tenantName, Vrf vrf, boolean createOnly) throws ApicMoOperationException {
        // The bridge domain, its VRF relation and its subnets go out as one tree in one post.
        ManagedObject bd = mo("fvBD", "dn", tn(tenantName) + "/BD-" + bdName, "name", bdName, "descr", descr);
        if (vrf != null)
            add(bd, mo("fvRsCtx", "rn", "rsctx", "tnFvCtxName", vrf.getName()));
        for (Subnet subnet : subnets == null ? Collections.<Subnet>emptyList() : subnets)
            add(bd, mo("fvSubnet", "rn", "subnet-[" + subnet.getIp() + "]", "ip", subnet.getIp()));
        create(bd, createOnly);
    }

    public void deleteBd(String bdName, String tenantName) throws ApicMoOperationException {
        delete("fvBD", tn(tenantName) + "/BD-" + bdName);
    }

    public int getEPGsCount(String tenantName, String propValue, boolean includeCommon) throws ApicMoOperationException {
        return count(inTenant("fvAEPg", propValue, tenantName, includeCommon));
    }

    public List<Epg> getEPGs(String tenantName, List<Vcenter> vcenters, String username, PageQueryBuilder pqb, String propValue,
            boolean includeCommon) throws Exception {
        // The children subtree lets epg read the fvRsBd and fvRsDomAtt relations; withPortGroups
        // then adds the matching port groups from each vCenter the user is logged in to.
        return withPortGroups(map(list(inTenant("fvAEPg", propValue, tenantName, includeCommon).withRspSubtree("children"), "fvAEPg", "name", pqb), this::epg),
                username, vcenters);
    }

    public void createEpg(String epgName, String descr, String tenantName, String appName, List<EpgDomainSettings> domainSettings,
            boolean useSharedBd, String bdName, boolean isIntraIsolated, USegCriterion uSegCriterion, boolean createOnly,
            String username) throws Exception {
        // The intra-EPG isolation flag is stored in pcEnfPref: true gives enforced, false gives
        // unenforced.
        ManagedObject epg = mo("fvAEPg", "dn", tn(tenantName) + "/ap-" + appName + "/epg-" + epgName, "name", epgName, "descr", descr,
                "pcEnfPref", isIntraIsolated ? "enforced" : "unenforced");
        if (bdName != null)
            add(epg, mo("fvRsBd", "rn", "rsbd", "tnFvBDName", bdName));
        if (uSegCriterion != null) {
            // ip and mac criteria have their own classes, any other type is a VM attribute
            String type = uSegCriterion.getType();
            // Example: type "ip" gives fvIpAttr; type "mac" gives fvMacAttr; any other type, null
            // included, gives fvVmAttr.
            String cls = "ip".equals(type) ? "fvIpAttr" : "mac".equals(type) ? "fvMacAttr" : "fvVmAttr";
            // Marks the EPG as attribute based so that the fvCrtrn criterion added below is
            // applied.
            epg.setAttribute("isAttrBasedEPg", "yes");
            // add returns the child, so the attribute lands under the criterion, which lands under
            // the EPG. The rn drops the leading "fv" and lowercases the rest: fvIpAttr gives
            // ipattr-0 and fvVmAttr gives vmattr-0.
            ManagedObject attr = add(add(epg, mo("fvCrtrn", "rn", "crtrn", "name", "default")), mo(cls, "rn", cls.substring(2).toLowerCase() + "-0", "name", "0"));
            // A VM attribute carries type, operator and value; an ip or mac attribute gets the
            // value under an attribute named by the type itself.
            if (cls.equals("fvVmAttr"))
                mo(attr, "type", type, "operator", uSegCriterion.getOperator(), "value", uSegCriterion.getValue());
            else
                attr.setAttribute(type, uSegCriterion.getValue());
        }
        // A null settings list attaches no domains.
        for (EpgDomainSettings ds : domainSettings == null ? Collections.<EpgDomainSettings>emptyList() : domainSettings) {
            // Example: VMM domain "d1" gives uni/vmmp-VMware/dom-d1; with no VMM domain, settings
            // named "p1" give the physical domain uni/phys-p1.
            String tDn = ds.getVmmDomain() != null ? VMM_PROV + "/dom-" + ds.getVmmDomain().getName() : "uni/phys-" + ds.getName();
            // classPref is useg only when allowUSeg is TRUE; false or null give encap. Null mode,
            // encap or switching values are not sent.
            add(epg, mo("fvRsDomAtt", "rn", "rsdomAtt-[" + tDn + "]", "tDn", tDn, "resImedcy", ds.getMode(), "encapMode", ds.getEncapMode(),
                    "switchingMode", ds.getSwitchingMode(), "classPref", Boolean.TRUE.equals(ds.isAllowUSeg()) ? "useg" : "encap"));
        }
        // The whole EPG tree, with its BD relation, criterion and domain attachments, goes out in
        // one post.
        create(epg, createOnly);
    }

    public void deleteEpg(String tenantName, String appName, String epgName) throws ApicMoOperationException {
        delete("fvAEPg", tn(tenantName) + "/ap-" + appName + "/epg-" + epgName);
    }

    public int getContractsCount(String tenantName, String propValue) throws ApicMoOperationException {
        return count(inTenant("vzBrCP", propValue, tenantName, false));
    }

    public List<Contract> getContracts(String tenantName, String propValue, PageQueryBuilder pqb) throws ApicMoOperationException {
        // The full subtree lets contract see subjects, terms and filter relations. withEpgs then
        // runs two more queries for each contract returned, one for consumers and one for
        // providers.
        return withEpgs(map(list(inTenant("vzBrCP", propValue, tenantName, false).withRspSubtree("full"), "vzBrCP", "name", pqb), this::contract));
    }

    /** A one-way contract keeps its filters in the subject's consumer-to-provider term. */
    public void createContract(String contractName, String descr, String tenantName, List<Filter> filters, List<Epg> consumers,
            List<Epg> providers, boolean isBidirectional, boolean createOnly) throws ApicMoOperationException {
        // The contract gets exactly one subject, named like the contract, with revFltPorts set to
        // yes.
        ManagedObject contract = mo("vzBrCP", "dn", tn(tenantName) + "/brc-" + contractName, "name", contractName, "descr", descr);
        ManagedObject subject = add(contract, mo("vzSubj", "rn", "subj-" + contractName, "name", contractName, "revFltPorts", "yes"));
        // Bidirectional contracts hang filters on the subject as vzRsSubjFiltAtt; one-way
        // contracts hang them on an intmnl vzInTerm as vzRsFiltAtt, which is the layout contract
        // reads back.
        ManagedObject holder = isBidirectional ? subject : add(subject, mo("vzInTerm", "rn", "intmnl"));
        for (Filter f : filters == null ? Collections.<Filter>emptyList() : filters)
            add(holder, isBidirectional ? mo("vzRsSubjFiltAtt", "rn", "rssubjFiltAtt-" + f.getName(), "tnVzFilterName", f.getName())
                    : mo("vzRsFiltAtt", "rn", "rsfiltAtt-" + f.getName(), "tnVzFilterName", f.getName()));
        // The contract is posted before the EPG relations. If a relation post below throws, the
        // contract and any relations already posted stay in place.
        create(contract, createOnly);
        // Consumers are linked before providers, one post per EPG.
        relate("fvRsCons", "/rscons-", tenantName, contractName, consumers);
        relate("fvRsProv", "/rsprov-", tenantName, contractName, providers);
    }

    public void deleteContract(String contractName, String tenantName) throws ApicMoOperationException {
        delete("vzBrCP", tn(tenantName) + "/brc-" + contractName);
    }

    public int getFiltersCount(String tenantName, String propValue, boolean includeCommon) throws ApicMoOperationException {
        return count(inTenant("vzFilter", propValue, tenantName, includeCommon));
    }

    public List<Filter> getFilters(String tenantName, String propValue, PageQueryBuilder pqb, boolean includeCommon) throws ApicMoOperationException {
        return map(list(inTenant("vzFilter", propValue, tenantName, includeCommon).withRspSubtree("children"), "vzFilter", "name", pqb), this::filter);
    }

    public void createFilter(String filterName, String descr, List<Entry> entries, String tenantName, boolean createOnly) throws ApicMoOperationException {
        // Entries are posted as children of the filter in the same post; each entry's rn is
        // e-<entry name>.
        ManagedObject filter = mo("vzFilter", "dn", tn(tenantName) + "/flt-" + filterName, "name", filterName, "descr", descr);
        for (Entry e : entries == null ? Collections.<Entry>emptyList() : entries)
            add(filter, mo("vzEntry", "rn", "e-" + e.getName(), "name", e.getName(), "etherT", e.getEtherT(), "prot", e.getProt(),
                    "sFromPort", e.getSrcFromPort(), "sToPort", e.getSrcToPort(), "dFromPort", e.getDestFromPort(), "dToPort", e.getDestToPort(),
                    "tcpRules", e.getTcpRules(), "arpOpc", e.getArpOpc(), "applyToFrag", e.isApplyToFrag() == null ? null : e.isApplyToFrag() ? "yes" : "no"));
        create(filter, createOnly);
    }

    public void deleteFilter(String filterName, String tenantName) throws ApicMoOperationException {
        delete("vzFilter", tn(tenantName) + "/flt-" + filterName);
    }

    public int getEndpointsCount(String tenantName, String appName, String epgName, List<Vcenter> vcenters, String username,
            String propValue) throws Exception {
        // Counts fvCEp objects under the EPG's dn, narrowed by a mac wildcard when propValue is
        // not empty.
        return count(endpoints(tenantName, appName, epgName, propValue));
    }

    public List<Endpoint> getEndpoints(String tenantName, String appName, String epgName, List<Vcenter> vcenters, String username,
            String propValue, PageQueryBuilder pqb) throws Exception {
        // Endpoints are ordered by mac and paged by pqb.
        List<Endpoint> endpoints = map(list(endpoints(tenantName, appName, epgName, propValue), "fvCEp", "mac", pqb),
                mo -> fill(new Endpoint(), mo).mac(mo.getAttribute("mac")).ip(mo.getAttribute("ip")).encap(mo.getAttribute("encap")));
        // For each logged-in vCenter and each endpoint, one VM query by mac is run. Every hit is
        // set in turn, so the last match across all vCenters is the one kept.
        for (VCenterSdk vc : vcHandles(username, vcenters))
            for (Endpoint ep : endpoints)
                for (VirtualMachine vm : vc.getVirtualMachines(ApiSpecUtil.propFilterSpec("macs", ep.getMac())))
                    ep.setVm(vm);
        return endpoints;
    }

    public int getFaultsCount(String dn) throws ApicMoOperationException {
        // Counts faultInst objects anywhere in the subtree of the given dn.
        return count(moqb("faultInst", "", dn));
    }

    public List<Fault> getFaultsForObject(String dn, PageQueryBuilder pqb) throws ApicMoOperationException {
        // The list is ordered by the severity attribute and paged by pqb.
        return map(list(moqb("faultInst", "", dn), "faultInst", "severity", pqb),
                mo -> fill(new Fault(), mo).code(mo.getAttribute("code")).severity(mo.getAttribute("severity")));
    }

    public int getCountAllApps() throws ApicMoOperationException {
        // Counts application profiles across all tenants, with no tenant scope and no name filter.
        return count(moqb("fvAp", "", null));
    }

    public List<App> getAppHealth() throws ApicMoOperationException {
        // Returns every application profile of the fabric in one unpaged list ordered by name.
        return map(list(moqb("fvAp", "", null), "fvAp", "name", null), this::app);
    }

    public int getCountAllBds() throws ApicMoOperationException {
        return count(moqb("fvBD", "", null));
    }

    public List<Bd> getBdHealth() throws ApicMoOperationException {
        return map(list(moqb("fvBD", "", null), "fvBD", "name", null), this::bd);
    }

    public int getCountAllContracts() throws ApicMoOperationException {
        return count(moqb("vzBrCP", "", null));
    }

    public List<Contract> getContractHealth() throws ApicMoOperationException {
        // withEpgs runs two relation queries for each contract, so the cost grows with the number
        // of contracts in the fabric.
        return withEpgs(map(list(moqb("vzBrCP", "", null), "vzBrCP", "name", null), this::contract));
    }

    public int getCountAllEpgs() throws ApicMoOperationException {
        return count(moqb("fvAEPg", "", null));
    }

    public List<Epg> getEpgHealth() throws ApicMoOperationException {
        return map(list(moqb("fvAEPg", "", null), "fvAEPg", "name", null), this::epg);
    }

    public int getCountAllFilters() throws ApicMoOperationException {
        return count(moqb("vzFilter", "", null));
    }

    public List<Filter> getFilterHealth() throws ApicMoOperationException {
        return map(list(moqb("vzFilter", "", null), "vzFilter", "name", null), this::filter);
    }

    public int getCountAllVrfs() throws ApicMoOperationException {
        return count(moqb("fvCtx", "", null));
    }

    public List<Vrf> getVrfHealth() throws ApicMoOperationException {
        return map(list(moqb("fvCtx", "", null), "fvCtx", "name", null), this::vrf);
    }

    /** Health and fault counts of the fabric's tenants. */
    public SystemHealth getSystemHealth() throws ApicMoOperationException {
        // All tenants are fetched in one unpaged query.
        List<Tenant> tenants = getTenants("", null);
        // Example: healths 90, 85 and 100 give an average of 91.67, which rounds to 92, a minimum
        // of 85 and a maximum of 100. With no tenants, IntSummaryStatistics gives an average of 0,
        // a minimum of Integer.MAX_VALUE and a maximum of Integer.MIN_VALUE.
        IntSummaryStatistics health = tenants.stream().mapToInt(Tenant::getHealth).summaryStatistics();
        // Starts every fault level at zero so that the loop can add to it.
        FaultsCount faults = new FaultsCount().crit(0).maj(0).minor(0).warn(0);
        for (Tenant t : tenants) {
            FaultsCount f = t.getFaultsCount();
            // Each tenant's critical, major, minor and warning counts are added level by level
            // into the running totals.
            faults.crit(faults.getCrit() + f.getCrit()).maj(faults.getMaj() + f.getMaj()).minor(faults.getMinor() + f.getMinor()).warn(faults.getWarn() + f.getWarn());
        }
        return new SystemHealth().healthAvg((int) Math.round(health.getAverage())).healthMin(health.getMin()).healthMax(health.getMax())
                .systemFaultsCount(faults);
    }

    public int getDomainsCount(List<Vcenter> vcenters, boolean aveOnly, String propValue) throws Exception {
        // With aveOnly set, only domains whose enableAVE is yes are counted.
        return count(domains(aveOnly, propValue));
    }

    public List<VmmDomain> getDomains(List<Vcenter> vcenters, List<VCenterSdk> vcSdks, boolean aveOnly, String propValue,
            PageQueryBuilder pqb) throws Exception {
        // The children subtree exposes each domain's vmmCtrlrP children. A domain's vcenters are
        // the given vCenters that at least one of its controllers points at.
        List<VmmDomain> domains = map(list(domains(aveOnly, propValue).withRspSubtree("children"), "vmmDomP", "name", pqb), mo -> {
            List<ManagedObject> ctrlrs = children(mo, "vmmCtrlrP");
            return fill(new VmmDomain(), mo).vcenters(vcenters.stream().filter(vc -> ctrlrs.stream().anyMatch(c -> pointsAt(c, vc))).collect(Collectors.toList()));
        });
        // the handles come without a password: only those of a vCenter the user is logged in to have a session
        for (VCenterSdk vc : vcSdks)
            for (VmmDomain d : domains)
                if (vc.getVim() != null && d.getVcenters().contains(vc.getVcenterInfo()))
                    vc.getDvses(ApiSpecUtil.propFilterSpec("name", d.getName())).forEach(d::addDvsItem);
        // Each domain is returned with the DVSes named after it, taken from the sessions whose
        // vCenter it points at.
        return domains;
    }

    public int getEpgsForDomCount(String domName, String propValue) throws ApicMoOperationException {
        // domainEpgs runs its relation query immediately, so each count also costs that extra
        // query.
        return count(domainEpgs(domName, propValue));
    }

    public List<Epg> getEpgsFromDomain(String domName, List<Vcenter> vcenters, String username, String propValue,
            PageQueryBuilder pqb) throws Exception {
        // EPGs are ordered by name and paged by pqb, then get their port groups as in getEPGs.
        return withPortGroups(map(list(domainEpgs(domName, propValue).withRspSubtree("children"), "fvAEPg", "name", pqb), this::epg), username, vcenters);
    }

    /** The VLAN id that the infra access of the domain's attachable entity profile carries; null when it has none. */
    public String getInfraVlan(String domName) throws ApicMoOperationException {
        // Finds the attachable entity profiles that link to the VMware domain through infraRsDomP.
        ManagedObjectQueryBuilder q = moqb("infraRsDomP", "", null).withQueryTargetFilter(createEqFilter("infraRsDomP", "tDn", VMM_PROV + "/dom-" + domName));
        // The profile's dn is the relation dn cut at its last "/rsdomP-". Example:
        // uni/infra/attentp-X/rsdomP-[uni/vmmp-VMware/dom-d1] gives uni/infra/attentp-X, and the
        // query then looks under uni/infra/attentp-X/provacc.
        for (ManagedObject rs : q.getManagedObjectsFromBuilder(_handle))
            for (ManagedObject f : moqb("infraRsFuncToEpg", "", rs.getDn().substring(0, rs.getDn().lastIndexOf("/rsdomP-")) + "/provacc").getManagedObjectsFromBuilder(_handle))
                return f.getAttribute("encap").replace("vlan-", "");
        // Reached only when no profile of the domain has an infra function relation. Otherwise the
        // first encap found is returned with its prefix stripped, so vlan-10 gives 10.
        return null;
    }

    public String getApicVersion() throws ApicMoOperationException {
        return getFabric().getVersion();
    }

    /** The fabric's pods of type virtual, by id. */
    public List<Pod> getVirtualPods() throws ApicMoOperationException {
        // Pods are ordered by id and are not paged.
        ManagedObjectQueryBuilder q = moqb("fabricPod", "", null).withQueryTargetFilter(createEqFilter("fabricPod", "podType", "virtual"));
        return map(list(q, "fabricPod", "id", null), mo -> {
            // named runs after fill, so the pod's name is pod-<id> and not the name attribute: id
            // 2 gives pod-2.
            Pod pod = named(fill(new Pod(), mo), "pod-" + mo.getAttribute("id"));
            pod.setId(mo.getAttribute("id"));
            return pod;
        });
    }

    /** The nodes of the pod, by id, each with its serial. */
    public List<VNode> getNodes(String podId) throws ApicMoOperationException {
        // Nodes are fabricNode objects in the subtree of topology/pod-<podId>, ordered by id.
        return map(list(moqb("fabricNode", "", "topology/pod-" + podId), "fabricNode", "id", null), mo -> {
            VNode node = fill(new VNode(), mo).serial(mo.getAttribute("serial"));
            node.setId(mo.getAttribute("id"));
            return node;
        });
    }

    /** The handles of the vCenters the user is logged in to. */
    private static List<VCenterSdk> vcHandles(String username, List<Vcenter> vcenters) {
        // A vCenter without a handle for this user gives null and is dropped, so only vCenters
        // with a login session are queried.
        return vcenters.stream().map(vc -> AaaApiController.getVCHandle(username, vc.getGuid())).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /** Gives each EPG the port groups named tenant|app|epg, as the APIC names them, on the DVS of one of its domains. */
    private static List<Epg> withPortGroups(List<Epg> epgs, String username, List<Vcenter> vcenters) throws Exception {
        // One port group query is run per vCenter handle and EPG. Example: tenant t1, app a1 and
        // EPG e1 look for port groups named t1|a1|e1.
        for (VCenterSdk vc : vcHandles(username, vcenters))
            for (Epg epg : epgs)
                for (PortGroup pg : vc.getPortGroups(ApiSpecUtil.propFilterSpec("name", epg.getParentTenant().getName() + "|" + epg.getParentApp().getName() + "|" + epg.getName())))
                    if (epg.getDomainList().stream().anyMatch(d -> d.getName().equals(pg.getDvs().getName())))
                        epg.addPortGroupsItem(pg);
        return epgs;
    }

    private static String tn(String tenantName) {
        return "uni/tn-" + tenantName;
    }

    /** A class query, or with dn the objects of that class in the subtree of dn. */
    private static ManagedObjectQueryBuilder moqb(String cls, String propValue, String dn) {
        // With dn, the query is scoped to that object and targets its subtree, restricted to cls.
        ManagedObjectQueryBuilder q = ManagedObjectQueryBuilder.getMoqbForClass(cls, propValue);
        return dn == null ? q : q.withMoParams(Collections.singletonMap("dn", dn)).withQueryTarget("subtree").withTargetSubtreeClasses(cls);
    }

    /**
     * Builds a query for cls in the subtree of the named tenant, and also of tenant common when
     * includeCommon is set.
     */
    private static ManagedObjectQueryBuilder inTenant(String cls, String propValue, String tenantName, boolean includeCommon) {
        List<ManagedObject> tenants = new ArrayList<>();
        tenants.add(mo("fvTenant", "dn", tn(tenantName)));
        // Tenant common is not added twice when it is the tenant asked for.
        if (includeCommon && !"common".equals(tenantName))
            tenants.add(mo("fvTenant", "dn", tn("common")));
        return ManagedObjectQueryBuilder.getMoqbForClass(cls, tenants, propValue).withQueryTarget("subtree").withTargetSubtreeClasses(cls);
    }

    private static ManagedObjectQueryBuilder endpoints(String tenantName, String appName, String epgName, String propValue) {
        // propValue must not be null: an empty value means no filter, and any other value becomes
        // a wildcard match on the endpoint's mac.
        return moqb("fvCEp", "", tn(tenantName) + "/ap-" + appName + "/epg-" + epgName)
                .withQueryTargetFilter(propValue.isEmpty() ? null : createWildcardFilter("fvCEp", "mac", propValue));
    }

    private static ManagedObjectQueryBuilder domains(boolean aveOnly, String propValue) {
        // The domains are vmmDomP objects under the VMware provider; propValue goes to the class
        // query as in the other read methods.
        return moqb("vmmDomP", propValue, VMM_PROV).addQueryTargetFilter(aveOnly ? createEqFilter("vmmDomP", "enableAVE", "yes") : null);
    }

    /** The EPGs associated with the domain. */
    private ManagedObjectQueryBuilder domainEpgs(String domName, String propValue) throws ApicMoOperationException {
        // Unlike the other query builders, this one hits the APIC at once to find the EPGs before
        // it returns the query.
        List<ManagedObject> epgs = new ArrayList<>();
        ManagedObjectQueryBuilder q = moqb("fvRsDomAtt", "", null).withQueryTargetFilter(createEqFilter("fvRsDomAtt", "tDn", VMM_PROV + "/dom-" + domName));
        for (ManagedObject att : q.getManagedObjectsFromBuilder(_handle))
            epgs.add(mo("fvAEPg", "dn", att.getDn().substring(0, att.getDn().lastIndexOf("/rsdomAtt-"))));
        return ManagedObjectQueryBuilder.getMoqbForClass("fvAEPg", epgs, propValue);
    }

    private List<ManagedObject> list(ManagedObjectQueryBuilder q, String cls, String orderBy, PageQueryBuilder pqb) throws ApicMoOperationException {
        // Adds ordering by the given property of cls and the page settings, then runs the query.
        return q.withOrderQuery(new OrderQueryBuilder(cls).withProperty(orderBy)).withPagination(pqb).getManagedObjectsFromBuilder(_handle);
    }

    private int count(ManagedObjectQueryBuilder q) throws ApicMoOperationException {
        // Asks only for the count. The first returned object is cast to moCount, so the query must
        // yield that object.
        return ((moCount) q.withRspSubtreeInclude("count").getManagedObjectsFromBuilder(_handle).get(0)).getCount();
    }

    private boolean exists(String dn) throws ApicMoOperationException {
        // A dn-only query whose count is above zero means that the object exists.
        return count(new ManagedObjectQueryBuilder().withMoParams(Collections.singletonMap("dn", dn))) > 0;
    }

    private void create(ManagedObject mo, boolean createOnly) throws ApicMoOperationException {
        // The existence check and the post are two separate requests. Without createOnly, the post
        // is sent whether or not the dn exists.
        if (createOnly && exists(mo.getDn()))
            throw new ApicMoOperationException(mo.getDn() + " already exists");
        _handle.postManagedObject(mo);
    }

    private void delete(String cls, String dn) throws ApicMoOperationException {
        // The object carries only its dn and status deleted; everything below that dn is covered
        // by the same post.
        _handle.postManagedObject(mo(cls, "dn", dn, "status", "deleted"));
    }

    /** Gives each contract the EPGs of its tenant that consume and provide it. */
    private List<Contract> withEpgs(List<Contract> contracts) throws ApicMoOperationException {
        for (Contract c : contracts)
            c.consumers(relatedEpgs("fvRsCons", c)).setProviders(relatedEpgs("fvRsProv", c));
        return contracts;
    }

    /** The EPGs holding a relation of the class that names the contract. */
    private List<Epg> relatedEpgs(String cls, Contract contract) throws ApicMoOperationException {
        // Only relations inside the contract's own tenant are searched, filtered by the contract
        // name they point at.
        ManagedObjectQueryBuilder q = moqb(cls, "", tn(contract.getParentTenant().getName()))
                .withQueryTargetFilter(createEqFilter(cls, "tnVzBrCPName", contract.getName()));
        // The EPG dn is the relation dn cut at its last "/rs": uni/tn-t/ap-a/epg-e/rscons-c gives
        // uni/tn-t/ap-a/epg-e.
        return map(q.getManagedObjectsFromBuilder(_handle), rs -> epgAt(rs.getDn().substring(0, rs.getDn().lastIndexOf("/rs"))));
    }

    private void relate(String cls, String rn, String tenantName, String contractName, List<Epg> epgs) throws ApicMoOperationException {
        for (Epg e : epgs == null ? Collections.<Epg>emptyList() : epgs) {
            // An EPG without a dn is placed in the contract's tenant under its parent app, so its
            // parent app must be set. The relation dn appends rn and the contract name, as in
            // uni/tn-t/ap-a/epg-e/rscons-c.
            String epgDn = e.getDn() != null ? e.getDn() : tn(tenantName) + "/ap-" + e.getParentApp().getName() + "/epg-" + e.getName();
            _handle.postManagedObject(mo(cls, "dn", epgDn + rn + contractName, "tnVzBrCPName", contractName));
        }
    }

    /** Name and value pairs; a null value is left out. */
    private static ManagedObject mo(String cls, String... attributes) {
        // Attributes are read as name, value pairs, so their count must be even; an odd count
        // makes attributes[i + 1] throw ArrayIndexOutOfBoundsException.
        return mo(new ManagedObject(cls), attributes);
    }

    /**
     * Sets the pairs on the given object and returns that same object; createEpg uses this to add
     * attributes to a child already in place.
     */
    private static ManagedObject mo(ManagedObject mo, String... attributes) {
        for (int i = 0; i < attributes.length; i += 2)
            if (attributes[i + 1] != null)
                mo.setAttribute(attributes[i], attributes[i + 1]);
        return mo;
    }

    private static ManagedObject add(ManagedObject parent, ManagedObject child) {
        // Returns the child rather than the parent, so nested add calls build a path downward.
        parent.getChildren().add(child);
        return child;
    }

    private static List<ManagedObject> children(ManagedObject mo, String cls) {
        // Matches only direct children, by exact class name.
        return mo.getChildren().stream().filter(c -> cls.equals(c.getClassName())).collect(Collectors.toList());
    }

    private static <T> List<T> map(List<ManagedObject> mos, Function<ManagedObject, T> f) {
        return mos.stream().map(f).collect(Collectors.toList());
    }

    private static boolean pointsAt(ManagedObject ctrlr, Vcenter vc) {
        // Matches when the controller's hostOrIp equals the vCenter's name, or the host part of
        // its URL, ignoring case. URI.create throws IllegalArgumentException on a URL that does
        // not parse.
        String host = ctrlr.getAttribute("hostOrIp");
        return host != null && (host.equalsIgnoreCase(vc.getName()) || vc.getUrl() != null && host.equalsIgnoreCase(URI.create(vc.getUrl()).getHost()));
    }

    private static <T extends ModelObject> T named(T m, String name) {
        m.setName(name);
        return m;
    }

    /** Name, description, dn, and the health and fault counts that the query included. */
    private <T extends AciMo> T fill(T m, ManagedObject mo) {
        // Sets the fabric id, dn, name and description from the object's attributes.
        m.setFabricId(_fabricId);
        m.setDn(mo.getDn());
        named(m, mo.getAttribute("name")).setDescr(mo.getAttribute("descr"));
        // When several healthInst children come back, the last one sets the health;
        // Integer.valueOf throws NumberFormatException on a value that is not a number.
        for (ManagedObject h : children(mo, "healthInst"))
            m.setHealth(Integer.valueOf(h.getAttribute("cur")));
        // Each faultCounts child replaces the counts that came before it; all four levels must
        // parse as integers.
        for (ManagedObject c : children(mo, "faultCounts"))
            m.setFaultsCount(new FaultsCount().crit(Integer.valueOf(c.getAttribute("crit"))).maj(Integer.valueOf(c.getAttribute("maj")))
                    .minor(Integer.valueOf(c.getAttribute("minor"))).warn(Integer.valueOf(c.getAttribute("warn"))));
        return m;
    }

    private static Tenant tenantOf(String dn) {
        // Reads the second dn segment without its "tn-" prefix: uni/tn-t1/ap-a1 gives t1, so the
        // dn must lie under a tenant.
        return named(new Tenant(), dn.split("/")[1].substring(3));
    }

    private App app(ManagedObject mo) {
        return fill(new App(), mo).parentTenant(tenantOf(mo.getDn()));
    }

    private Vrf vrf(ManagedObject mo) {
        // The VRF keeps the APIC's pcEnfPref string as it is.
        return fill(new Vrf(), mo).parentTenant(tenantOf(mo.getDn())).pcEnfPref(mo.getAttribute("pcEnfPref"));
    }

    private Bd bd(ManagedObject mo) {
        // Subnets carry only their ip.
        Bd bd = fill(new Bd(), mo).parentTenant(tenantOf(mo.getDn()))
                .subnetList(map(children(mo, "fvSubnet"), s -> new Subnet().ip(s.getAttribute("ip"))));
        // The VRF is known only by the name in the relation; with several relations, the last one
        // wins.
        for (ManagedObject rs : children(mo, "fvRsCtx"))
            bd.setVrf(named(new Vrf(), rs.getAttribute("tnFvCtxName")));
        return bd;
    }

    /** The EPG at uni/tn-{tenant}/ap-{app}/epg-{name}: name, dn, parent tenant and app. */
    private static Epg epgAt(String dn) {
        // Example: uni/tn-t/ap-a/epg-e splits into uni, tn-t, ap-a and epg-e; dropping the
        // prefixes gives app a and EPG e.
        String[] rns = dn.split("/");
        Epg epg = named(new Epg(), rns[3].substring(4)).parentTenant(tenantOf(dn)).parentApp(named(new App(), rns[2].substring(3)));
        epg.setDn(dn);
        return epg;
    }

    private Epg epg(ManagedObject mo) {
        // Domain names come from the relation targets: uni/vmmp-VMware/dom-d1 gives d1 and
        // uni/phys-p1 gives p1. Both kinds become VmmDomain entries.
        Epg epg = fill(epgAt(mo.getDn()), mo)
                .isIntraIsolated("enforced".equals(mo.getAttribute("pcEnfPref")))
                .domainList(map(children(mo, "fvRsDomAtt"), rs -> named(new VmmDomain(), rs.getAttribute("tDn").replaceAll(".*/(dom|phys)-", ""))));
        for (ManagedObject rs : children(mo, "fvRsBd"))
            epg.setBd(named(new Bd(), rs.getAttribute("tnFvBDName")));
        return epg;
    }

    private Contract contract(ManagedObject mo) {
        List<ManagedObject> subjects = children(mo, "vzSubj");
        // A contract counts as having several subjects when more than one vzSubj child came back.
        Contract contract = fill(new Contract(), mo).parentTenant(tenantOf(mo.getDn())).hasMultipleSubjects(subjects.size() > 1).filters(new ArrayList<>());
        for (ManagedObject subject : subjects) {
            List<ManagedObject> in = children(subject, "vzInTerm");
            // Each subject overwrites the direction, so the last subject decides it; filters from
            // all subjects are collected.
            contract.setIsBidirectional(in.isEmpty());
            // Mirrors createContract: without an in-term, the filters are read from the subject;
            // otherwise from the first in-term.
            for (ManagedObject rs : in.isEmpty() ? children(subject, "vzRsSubjFiltAtt") : children(in.get(0), "vzRsFiltAtt"))
                contract.addFiltersItem(named(new Filter(), rs.getAttribute("tnVzFilterName")));
        }
        return contract;
    }

    private Filter filter(ManagedObject mo) {
        // applyToFrag becomes true only for yes; any other value gives false, and a missing one
        // gives null.
        return fill(new Filter(), mo).parentTenant(tenantOf(mo.getDn())).entries(map(children(mo, "vzEntry"), e -> named(new Entry()
                .etherT(e.getAttribute("etherT")).prot(e.getAttribute("prot")).srcFromPort(e.getAttribute("sFromPort")).srcToPort(e.getAttribute("sToPort"))
                .destFromPort(e.getAttribute("dFromPort")).destToPort(e.getAttribute("dToPort")).tcpRules(e.getAttribute("tcpRules"))
                .arpOpc(e.getAttribute("arpOpc")).applyToFrag(e.getAttribute("applyToFrag") == null ? null : "yes".equals(e.getAttribute("applyToFrag"))),
                e.getAttribute("name"))));
    }
}
