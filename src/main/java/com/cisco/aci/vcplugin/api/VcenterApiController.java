/*
 * Serves the vCenter REST endpoints: the list of vCenters, per-vCenter datacenters, content
 * library items and common port groups, and the plugin version. Each per-vCenter call reads the
 * current user name from the wrapper service, gets an SDK handle for that user and the path id
 * from AaaApiController, makes one SDK query and returns its result with status OK. Exceptions
 * thrown by the SDK query are turned into a response by ResponseUtils.getExceptionResponse. The
 * count flag is refused with NOT_IMPLEMENTED everywhere except the common port-group endpoint,
 * which answers with a count instead of a list.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.Constants;
import com.cisco.aci.vcplugin.api.builders.PageQueryBuilder;
import com.cisco.aci.vcplugin.api.utils.ResponseUtils;
import com.cisco.aci.vcplugin.handles.ApiSpecUtil;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.swagger.api.VcenterApi;
import com.cisco.aci.vcplugin.swagger.model.ContentLibraryItem;
import com.cisco.aci.vcplugin.swagger.model.Datacenter;
import com.cisco.aci.vcplugin.swagger.model.PortGroup;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.swagger.model.Version;
import com.cisco.aci.vcplugin.wrapper.WrapperService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class VcenterApiController implements VcenterApi {

    /**
     * Source of the current user name and of the vCenter list, injected under the qualifier
     * wrapperService.
     */
    private final WrapperService _wrapper;
    private final HttpServletRequest _request;

    private final Log log = LogFactory.getLog(VcenterApiController.class);

    @Autowired
    public VcenterApiController(HttpServletRequest request, @Qualifier("wrapperService") WrapperService wrapper) {
        _wrapper = wrapper;
        _request = request;
    }

    @Override
    public  ResponseEntity<List<Datacenter>> vcentersIdDatacentersGet(@PathVariable("id") String id, @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count) {
        // The count flag defaults to false when absent; when true the method returns before any
        // SDK handle is looked up.
        if (count)
            return ResponseUtils.getErrorResponse("Count parameter not supported", HttpStatus.NOT_IMPLEMENTED);

        String user = _wrapper.getUsername();
        // The handle is looked up on every request from the user name and the vCenter id in the
        // path, so this controller keeps no handle between calls.
        VCenterSdk sdk = AaaApiController.getVCHandle(user, id);
        try {
            // ApiSpecUtil.all() is passed as the query spec, and the SDK's list becomes the body
            // of an OK response.
            return ResponseEntity.status(HttpStatus.OK).body(sdk.getDatacenters(ApiSpecUtil.all()));
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    @Override
    public  ResponseEntity<List<Vcenter>> vcentersGet(@Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count) {
        if (count)
            return ResponseUtils.getErrorResponse("Count parameter not supported", HttpStatus.NOT_IMPLEMENTED);

        // No SDK handle is needed here, because the vCenter list comes straight from the wrapper
        // service.
        return ResponseEntity.status(HttpStatus.OK).body(_wrapper.getVCenters());
    }

    @Override
    public ResponseEntity<List<ContentLibraryItem>> vcentersIdContentLibraryAveGet(@PathVariable("id") String id,
                                                                                   @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count) {
        if (count)
            return ResponseUtils.getErrorResponse("Count parameter not supported", HttpStatus.NOT_IMPLEMENTED);

        log.info("started");
        String user = _wrapper.getUsername();
        VCenterSdk sdk = AaaApiController.getVCHandle(user, id);
        try {
            // Same flow as the datacenter endpoint, but the body is the list from getAveItems.
            return ResponseEntity.status(HttpStatus.OK).body(sdk.getAveItems());
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    @Override
    public ResponseEntity<List<ContentLibraryItem>> vcentersIdContentLibraryVpodGet(@PathVariable("id") String id,
                                                                                    @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count) {
        if (count)
            return ResponseUtils.getErrorResponse("Count parameter not supported", HttpStatus.NOT_IMPLEMENTED);

        String user = _wrapper.getUsername();
        VCenterSdk sdk = AaaApiController.getVCHandle(user, id);
        try {
            // Same flow again, with the list from getVPodItems.
            return ResponseEntity.status(HttpStatus.OK).body(sdk.getVPodItems());
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    @Override
    public ResponseEntity<List<PortGroup>> vcentersIdNetworkingCommonPgGet(@PathVariable("id") String id,
                                                                           @Valid @RequestParam(value = "hosts", required = true) List<String> hosts,
                                                                           @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count,
                                                                           @Valid @RequestParam(value = "page", required = false, defaultValue = "-1") Integer page,
                                                                           @Valid @RequestParam(value = "page-size", required = false, defaultValue = "10") Integer pageSize,
                                                                           @Valid @RequestParam(value = "prop-value", required = false, defaultValue = "") String propValue) {
        // hosts is marked required, so Spring rejects a request without it before this method
        // runs.
        log.info("getting common portgroups for " + hosts.toString());

        String user = _wrapper.getUsername();
        VCenterSdk sdk = AaaApiController.getVCHandle(user, id);
        try {
            // The count path reuses the hosts and propValue filter but ignores page and page-size,
            // and its number is wrapped by ResponseUtils.getCountResponse.
            if (count) {
                int portgroupsCount = sdk.getCommonPortgroupsCount(hosts, propValue);
                return ResponseUtils.getCountResponse(portgroupsCount);
            }

            // page defaults to -1, which PageQueryBuilder renders as an empty query string,
            // meaning no paging; page=2 with the default page-size gives "&page=2&page-size=10".
            PageQueryBuilder pqb = new PageQueryBuilder(page, pageSize);

            return ResponseEntity.status(HttpStatus.OK).body(sdk.getCommonPortgroups(hosts, propValue, pqb));
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    @Override
    public ResponseEntity<Version> versionGet() {
        Version version = new Version();
        // The version comes from Constants.PLUGIN_VERSION, with no session or SDK handle involved.
        version.setPluginVersion(Constants.PLUGIN_VERSION);
        return ResponseEntity.status(HttpStatus.OK).body(version);
    }

}
