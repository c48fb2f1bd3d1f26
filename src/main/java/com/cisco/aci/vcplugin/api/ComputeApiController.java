/*
 * REST endpoints that read ESX hosts from a vCenter, either one host by managed object id or a
 * filtered list. Both get a VCenterSdk from AaaApiController's registry, or build a new one from
 * the wrapper's vCenter info when none is cached. The list endpoint narrows the query with an
 * ApiSpec (all hosts, hosts under a datacenter, optional id list) plus include and domain options.
 * When a list query fails with a bad-credentials message, the handle's cached sessions are
 * invalidated and the handle is stored back in the registry before the error is returned.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.api.utils.ResponseUtils;
import com.cisco.aci.vcplugin.handles.ApiSpecUtil;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.api.ComputeApi;
import com.cisco.aci.vcplugin.swagger.model.ApiSpec;
import com.cisco.aci.vcplugin.swagger.model.EsxHost;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.wrapper.WrapperService;

import io.swagger.annotations.ApiParam;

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
public class ComputeApiController implements ComputeApi
{


	private final WrapperService _wrapper;
    private final HttpServletRequest _request;
    private final VcpLogger log = new  VcpLogger();

    @Autowired
    public ComputeApiController(HttpServletRequest request, @Qualifier("wrapperService") WrapperService wrapper) {
        this._wrapper = wrapper;
        this._request = request;
    }
    


	@Override
	public ResponseEntity<EsxHost> vcentersIdComputeHostsHostOidGet(String id, String hostOid, List<String> include) {
		try {
			String user = _wrapper.getUsername();
			// The registry is keyed here by the raw id from the path, whereas the list endpoint
			// uses the guid from the vCenter info.
			VCenterSdk sdk = AaaApiController.getVCHandle(user, id);
			if (sdk == null) {
				sdk = new VCenterSdk(user, _wrapper.getVCenterInfo(id));
			}
			// The spec selects the single oid, with no domain filter. An empty result gives a 404,
			// and otherwise the first host is returned.
			List<EsxHost> hosts = sdk.getEsxHosts(ApiSpecUtil.moIdSpec(hostOid), include, null);
			return hosts.isEmpty() ? ResponseUtils.getErrorResponse("No ESX host with oid " + hostOid, HttpStatus.NOT_FOUND)
					: ResponseEntity.status(HttpStatus.OK).body(hosts.get(0));
		} catch (Exception e) {
			return ResponseUtils.getExceptionResponse(e);
		}
	}

	@Override
	public ResponseEntity<List<EsxHost>> vcenterIdComputeHostsGet(@ApiParam(value = "ID", required = true) @PathVariable("id") String id,
											                          @ApiParam(value = "IDs of object to query") @Valid @RequestParam(value = "ids", required = false) List<String> ids,
											                          @ApiParam(value = "Filter based on VMM domain") @Valid @RequestParam(value = "domain", required = false) String domain,
											                          @ApiParam(value = "Filter based on Datacenter") @Valid @RequestParam(value = "datacenter", required = false) String datacenter,
											                          @ApiParam(value = "Properties to includes", allowableValues = "ave, datastore") @Valid @RequestParam(value = "include", required = false) List<String> include,
											                          @Valid @RequestParam(value = "count", required = false, defaultValue= "false")  Boolean count) {
        // Counting is rejected with 501 before any vCenter work.
        if(count) {
            return ResponseUtils.getErrorResponse("Count parameter not supported",
                                                  HttpStatus.NOT_IMPLEMENTED);
        }
        String user = _wrapper.getUsername();
		Vcenter server = _wrapper.getVCenterInfo(id);
		// The lookup key is the vCenter's guid as reported by the wrapper.
		VCenterSdk sdk = AaaApiController.getVCHandle(user,server.getGuid());

        // No cached handle for this user and vCenter, so create a fresh one
        if (sdk == null) {
        	sdk = new VCenterSdk(user,server);
        }

        // The "ave" include needs a domain, so this returns 400. The check runs after the handle
        // is obtained.
        if (include != null && include.contains("ave") && domain == null ) {
            return ResponseUtils.getErrorResponse("Can't use the 'ave' include without the 'domain' property specified",
                                                                                                            HttpStatus.BAD_REQUEST );
        }

        // The datacenter filter replaces the default all-hosts spec, and an id list is then added
        // on top of whichever spec was chosen.
        ApiSpec spec = ApiSpecUtil.all();
        if(datacenter != null) {
        	spec = ApiSpecUtil.parentSpec("Datacenter", datacenter);
        }
        log.info("includes:" + include);

        // A null or empty ids list leaves the spec unfiltered by id.
        if(ids != null && ids.size() > 0) {
        	spec.setIdList(ids);
        	log.info("setting spec id list:" + ids);
        }
        List<EsxHost> esxs = null;
        try {
        	esxs = sdk.getEsxHosts(spec, include, domain);
        }
        catch (Exception e) {
        	e.printStackTrace();
        	String msg = e.getMessage();
        	log.error(msg);
        	if (msg != null && msg.contains("incorrect user name or password")) {
            	log.error("VC handle is not authenticated due to bad credentials");
            	log.error("Invalidating cached connections to vc");
            	// getVCHandle hands out newHandle() copies, so the invalidated handle is put back
            	// under user and guid to replace the cached entry.
            	sdk.invalidateCachedSessions();
            	log.error("Invalidated cached connections to vc");
            	log.error("Updating vc handle in map with cache removed");
            	AaaApiController.insertVCHandle(user,server.getGuid(), sdk);
            }
        	// The exception response is returned whether or not the credential branch ran.
        	return ResponseUtils.getExceptionResponse(e);
        }
         return ResponseEntity.status(HttpStatus.OK).body(esxs);
	}

}
