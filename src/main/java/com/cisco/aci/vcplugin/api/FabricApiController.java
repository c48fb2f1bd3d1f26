/*
 * Serves the fabric REST endpoints by reading from the ApicSdk handles held for the current user.
 * Each handler gets the user name from WrapperService and looks up that user's handles through
 * AaaApiController's static getUserHandleMap or getApicHandle. The list endpoint returns the
 * fabric of every handle the user has, and the per-id endpoints pick one handle by its id. An
 * unknown id gives 404, an ApicMoOperationException becomes a ResponseUtils exception response,
 * and a true count flag gives 501.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.api.utils.ResponseUtils;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.api.FabricApi;
import com.cisco.aci.vcplugin.swagger.model.Fabric;
import com.cisco.aci.vcplugin.wrapper.WrapperService;
import com.cisco.apic.util.ApicMoOperationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class FabricApiController implements FabricApi {

    /**
     * Supplies the current user's name, which keys every handle lookup in this controller.
     */
    private final WrapperService _wrapper;
    private HttpServletRequest _request;
    private final VcpLogger log = new VcpLogger();

    public FabricApiController(HttpServletRequest request, @Qualifier("wrapperService") WrapperService wrapper) {
        _wrapper = wrapper;
        _request = request;
    }

    public ResponseEntity<List<Fabric>> fabricsGet(@Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count) {
        // count defaults to false, so only an explicit true reaches this 501, and it returns
        // before any lookup is done.
        if (count) {
            return ResponseUtils.getErrorResponse("Count parameter not supported", HttpStatus.NOT_IMPLEMENTED);
        }
        Map<String, ApicSdk> map = AaaApiController.getUserHandleMap(_wrapper.getUsername());
        List<Fabric> result = new ArrayList<>();
        // A user with no handle map gets an empty list with status 200, not 404.
        if (map != null) {
            // Adds one Fabric per stored handle, in the map's own iteration order.
            for (String key : map.keySet()) {
                ApicSdk apicSdk = map.get(key);
                result.add(apicSdk.getFabric());
            }
        }
        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    public ResponseEntity<Fabric> fabricsIdGet(String id) {
        // The id is the key of the handle within this user's handles, so another user's fabric id
        // resolves to null and gives 404.
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk != null) {
            return ResponseEntity.status(HttpStatus.OK).body(sdk.getFabric());
        }
        return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
    }

    /**
     * Returns a raw ResponseEntity because the success body is the getApics() result, while errors
     * are built by ResponseUtils.
     */
    public ResponseEntity fabricsIdApicsGet(@PathVariable("id") String id,
                                         @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count) {
        if (count) {
            return ResponseUtils.getErrorResponse("Count parameter not supported", HttpStatus.NOT_IMPLEMENTED);
        }
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        // The try only guards getApics(); a null handle skips the block and falls through to the
        // 404 below.
        try {
            if (sdk != null) {
                return ResponseEntity.status(HttpStatus.OK).body(sdk.getApics());
            }
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
        return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
    }

    public ResponseEntity<Fabric> fabricsIdRefreshGet(String id) {
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        try {
            if (sdk != null) {
                // Passes a fresh getApics() result to the fluent apics setter of the handle's
                // Fabric, so this response carries the current APIC list along with the fabric.
                return ResponseEntity.status(HttpStatus.OK).body(sdk.getFabric().apics(sdk.getApics()));
            }
        } catch (ApicMoOperationException e) {
            return ResponseUtils.getExceptionResponse(e);
        }
        return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
    }
}
