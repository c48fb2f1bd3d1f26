/*
 * REST endpoints that list and count VMM domains on a fabric and the EPGs in one domain, with
 * paging and a prop-value filter. The fabric ApicSdk comes from AaaApiController's per-user
 * registry, and an unknown fabric id gives a 404. Both calls pass the wrapper's vCenter list to
 * the ApicSdk. The domain listing also passes a freshly built VCenterSdk for each vCenter rather
 * than registry handles. In count mode only a number is returned, and page and page-size are
 * ignored.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.api.builders.PageQueryBuilder;
import com.cisco.aci.vcplugin.api.utils.ResponseUtils;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.api.DomainApi;
import com.cisco.aci.vcplugin.swagger.api.VcenterApi;
import com.cisco.aci.vcplugin.swagger.model.Epg;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.swagger.model.VmmDomain;
import com.cisco.aci.vcplugin.wrapper.WrapperService;
import com.cisco.apic.util.ApicMoOperationException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class DomainApiController implements DomainApi {

    private final WrapperService _wrapper;
    private final HttpServletRequest _request;
    private final VcpLogger log = new VcpLogger();
    private VcenterApi vcenterApi;

    public void setVcenterApi(VcenterApi api) {
        this.vcenterApi = api;
    }

    @Autowired
    public DomainApiController(HttpServletRequest request, @Qualifier("wrapperService") WrapperService wrapper) {
        this._wrapper = wrapper;
        this._request = request;
    }

    @Override
    public ResponseEntity<List<Epg>> fabricsIdDomainsDomNameEpgsGet(@PathVariable("id") String id,
                        @PathVariable("domName") String domName,
                        @Valid @RequestParam(value = "count", required = false, defaultValue= "false")  Boolean count,
                        @Valid @RequestParam(value = "page", required = false, defaultValue = "-1")     Integer page,
                        @Valid @RequestParam(value = "page-size", required = false, defaultValue = "10")     Integer size,
                        @Valid @RequestParam(value = "prop-value", required = false, defaultValue = "") String propValue) {
        // The fabric handle is keyed by the current vCenter user and the fabric id.
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            if (count) {
                // Counts EPGs in domName matching propValue. This call's ApicMoOperationException
                // is caught by the outer handler.
                int epgCount = sdk.getEpgsForDomCount(domName, propValue);
                return ResponseUtils.getCountResponse(epgCount);
            }

            PageQueryBuilder pqb = new PageQueryBuilder(page, size);
            List<Epg> epgs;
            // The inner catch covers any exception from the listing, which also uses the vCenter
            // list and username, and turns it into an error response.
            try {
                epgs = sdk.getEpgsFromDomain(domName, _wrapper.getVCenters(), _wrapper.getUsername(), propValue, pqb);
            }
            catch(Exception excep) {
                excep.printStackTrace();
                return ResponseUtils.getExceptionResponse(excep);
            }
            return ResponseEntity.status(HttpStatus.OK).body(epgs);
        } catch ( ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    @Override
    public ResponseEntity<List<VmmDomain>> fabricsIdDomainsGet(@PathVariable("id") String id,
                                                     @Valid @RequestParam(value = "aveOnly", required = false, defaultValue= "false") Boolean aveOnly,
                                                     @Valid @RequestParam(value = "count", required = false, defaultValue= "false")  Boolean count,
                                                     @Valid @RequestParam(value = "page", required = false, defaultValue = "-1")     Integer page,
                                                     @Valid @RequestParam(value = "page-size", required = false, defaultValue = "10")     Integer pageSize,
                                                     @Valid @RequestParam(value = "prop-value", required = false, defaultValue = "") String propValue) {

        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        String username = _wrapper.getUsername();

        // A new VCenterSdk is built for each vCenter, without using cached handles. This happens
        // before the count check, though the count path passes only the vCenter list.
        List<Vcenter> vcenters = _wrapper.getVCenters();
        final List<VCenterSdk> sdks = new ArrayList<VCenterSdk>();
        // With no vCenters, both lists are empty and are still passed to the fabric calls.
        for (Vcenter vc : vcenters) {
            VCenterSdk vcsdk = new VCenterSdk(username, vc);
            sdks.add(vcsdk);
        }
        try {
            if (count) {
                // Counts domains across the given vCenters, honouring aveOnly and propValue.
                return ResponseUtils.getCountResponse(sdk.getDomainsCount(vcenters, aveOnly, propValue));
            }
            PageQueryBuilder pqb = new PageQueryBuilder(page, pageSize);
            // getDomains receives both the vCenter models and the matching SDKs built above, in
            // the same order.
            return ResponseEntity.status(HttpStatus.OK).body(sdk.getDomains(vcenters, sdks, aveOnly, propValue, pqb));
        } catch(Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }

    }
}
