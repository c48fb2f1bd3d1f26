/*
 * Keeps one PersistentSettings per vCenter user in a static ConcurrentHashMap, created on first
 * use and shared by the GET handler and the static update and remove helpers. The GET handler
 * returns the user's stored settings, and the helpers let other code change them without a
 * controller instance. Building a PersistentSettings can throw IOException. The GET handler
 * answers that with 401, while the helpers only log it.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.api.utils.ResponseUtils;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.storage.PersistentSettings;
import com.cisco.aci.vcplugin.swagger.api.StorageApi;
import com.cisco.aci.vcplugin.swagger.model.StoredApicSettings;
import com.cisco.aci.vcplugin.wrapper.WrapperService;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class StorageApiController implements StorageApi {
    private static final  VcpLogger log = new VcpLogger();
    private final WrapperService _wrapper;
    private final HttpServletRequest _request;
    /**
     * Static so that the static helpers and every controller instance see the same per-user
     * settings, keyed by user name.
     */
    private static Map<String, PersistentSettings> _userSettings = new ConcurrentHashMap<>();

    @Autowired
    public StorageApiController(HttpServletRequest request,
                                  @Qualifier("wrapperService") WrapperService wrapper) {
        _wrapper = wrapper;
        _request = request;
    }

    public ResponseEntity<List<StoredApicSettings>> storageApicsettingsGet(@Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count) {
        if (count) {
            return ResponseUtils.getErrorResponse("Count parameter not supported", HttpStatus.NOT_IMPLEMENTED);
        }
        String vcUser = _wrapper.getUsername();
        // For a cached user this returns at once, without building a new PersistentSettings.
        if (_userSettings.containsKey(vcUser)) {
            List<StoredApicSettings> apicSettings = _userSettings.get(vcUser).getApicSettings();
            return ResponseEntity.status(HttpStatus.OK).body(apicSettings);
        }
        try {
            // The new PersistentSettings is built before putIfAbsent runs, so two racing requests
            // may both build one. Only the instance stored first is kept, and get returns that
            // one.
            _userSettings.putIfAbsent(vcUser, new PersistentSettings(vcUser));
            List<StoredApicSettings> hostSettings = _userSettings.get(vcUser).getApicSettings();
            return ResponseEntity.status(HttpStatus.OK).body(hostSettings);
        } catch (IOException e) {
            log.error(e);
            // An IOException while loading the settings is reported as 401 with the exception's
            // message.
            return ResponseUtils.getErrorResponse(e.getMessage(),HttpStatus.UNAUTHORIZED);
        }
    }

    /**
     * Update or add settings of a given APIC.
     * @param vcUser the vcenter user
     * @param uuid the APIC UUID
     * @param apicSettings APIC settings
     */
    public static void updateApicSettings(String vcUser, String uuid, StoredApicSettings apicSettings) {
        try {
            // The constructor argument is evaluated on every call, even for a user already in the
            // map, so an IOException can stop the update for a cached user too.
            _userSettings.putIfAbsent(vcUser, new PersistentSettings(vcUser));
            PersistentSettings settings = _userSettings.get(vcUser);
            settings.saveHostSettings(uuid, apicSettings );
        } catch (IOException e) {
            e.printStackTrace();
            log.error(e.getMessage());
        }
    }

    /**
     * Remove settings of a given APIC.
     * @param vcUser the vcenter user
     * @param uuid the APIC UUID
     */
    public static void removeApicSettings(String vcUser, String uuid) {
        try {
            // Builds a PersistentSettings for a user not yet seen before removing the entry, so a
            // removal can also add that user to the map.
            _userSettings.putIfAbsent(vcUser, new PersistentSettings(vcUser));
            PersistentSettings settings = _userSettings.get(vcUser);
            settings.removeHostSettings(uuid);
        } catch (IOException e) {
            e.printStackTrace();
            log.error(e.getMessage());
        }
    }
}
