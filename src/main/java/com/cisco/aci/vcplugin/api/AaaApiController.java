/*
 * REST endpoints for fabric and vCenter authentication, backed by static per-user registries of
 * fabric (ApicSdk) and vCenter (VCenterSdk) handles that the other controllers read. Certificate
 * generation, certificate validation and the fabric permission lookup run inline and answer at
 * once. Fabric login, fabric logout and vCenter login instead schedule a TaskManager task and
 * return the Task in the body. The vCenter auth check reconnects every cached vCenter handle for
 * the current user. Users are identified by WrapperService.getUsername() throughout, so every
 * registry lookup is keyed by that name first and then by fabric id or vCenter id.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.api.utils.ResponseUtils;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.api.AaaApi;
import com.cisco.aci.vcplugin.swagger.model.Certificate;
import com.cisco.aci.vcplugin.swagger.model.LoginSettings;
import com.cisco.aci.vcplugin.swagger.model.RBAC;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.TaskOperation;
import com.cisco.aci.vcplugin.swagger.model.VcLoginSettings;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.task.RegisterFabricTask;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.TaskManager;
import com.cisco.aci.vcplugin.validators.CertificateValidator;
import com.cisco.aci.vcplugin.validators.VcpObjectValidator;
import com.cisco.aci.vcplugin.wrapper.WrapperService;
import com.cisco.apic.ApicHandle;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class AaaApiController implements AaaApi
{

	private final boolean DEV_MODE = false;
    private static final String PLUGIN_MODE = "vcenter";

    private final WrapperService _wrapper;
    private final HttpServletRequest _request;
    private final TaskManager _taskManager;

    private final VcpLogger            log = new VcpLogger();

    /**
     * Maps username to fabric id to ApicSdk. It is static, so all controller instances and
     * requests share it.
     */
    private static Map<String, Map<String, ApicSdk>>
    _apicHandleMap = new ConcurrentHashMap<>();

    /**
     * Maps username to vCenter id to VCenterSdk. getVCHandle hands out newHandle() results rather
     * than the stored objects.
     */
    private static Map<String, Map<String, VCenterSdk>>
      _vcHandleMap = new ConcurrentHashMap<>();

    private static Map<String, String> _vcPasswordMap = new ConcurrentHashMap<>();
    
    private static Map<String, String> _vcInfoMap = new ConcurrentHashMap<>();

    @Autowired
    public AaaApiController(HttpServletRequest request, @Qualifier("wrapperService") WrapperService wrapper,
            @Qualifier("taskManager") TaskManager taskManager) {
        this._wrapper = wrapper;
        this._request = request;
        this._taskManager = taskManager;
    }

    @Override
    public ResponseEntity<Certificate> aaaCertGenerateGet(String name)
    {
        // A fresh ApicHandle is built only to generate the key pair; it is not registered
        // anywhere.
        ApicHandle apicHandle = new ApicHandle();

        Certificate cert = new Certificate();
        try {
            // The returned array holds the public key at index 0 and the private key at index 1.
            String[] certPair = apicHandle.genCertificate(name);

            String publicKey  = certPair[0];
            String privateKey = certPair[1];

            cert.setName(name);
            cert.setPublicKey(publicKey);
            cert.setPrivateKey(privateKey);
            cert.setType(Certificate.TypeEnum.SELF_SIGNED);
        } catch (Exception e) {
            // Any generation failure becomes a 500 response carrying the exception message.
            String errMsg = "Unable to generate certificate: " + e.getMessage();
            return ResponseUtils.getErrorResponse(errMsg, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        return ResponseEntity.status(HttpStatus.CREATED).body(cert);
    }

    @Override
    public ResponseEntity<Boolean> aaaCertValidatePost(@Valid @RequestBody LoginSettings settings)
    {
        Certificate cert = settings.getCertificate();
        // Certificate may not be supplied
        if (!Optional.ofNullable(cert).isPresent()) {
            return ResponseUtils.getErrorResponse("Certificate not present", HttpStatus.BAD_REQUEST);
        }

        // If the validator reports a problem, its ready-made error response is returned as is.
        Optional<ResponseEntity> errRes = VcpObjectValidator.validateObjectRes(new CertificateValidator(false),
                            cert, "certificate");
        if (errRes.isPresent()) {
            return errRes.get();
        }

        String hostName = settings.getUrl();
        URL url = null;
        try {
            // Certificate login is refused over plain HTTP with a 400. A bare host such as
            // "apic1:8443" gets the https scheme prefixed.
            if (hostName.startsWith("http://")) {
                return ResponseUtils.getErrorResponse("HTTP Protocol cannot be used with certificates",
                        HttpStatus.BAD_REQUEST);
            }

            if (!hostName.startsWith("https://")) {
                hostName = "https://" + hostName;
            }

            url = new URL(hostName);
        } catch (MalformedURLException e) {
            return ResponseUtils.getErrorResponse("Invalid IP Address: " + hostName, HttpStatus.BAD_REQUEST);
        }

        int port = url.getPort();
        if (port == -1) {
            port = 443;
        }

        try {
            // This is a trial login with the vCenter user. The resulting handle is not kept, and
            // only whether the call throws decides the answer.
            String vcUser = _wrapper.getUsername();
            RegisterFabricTask.getHandleWithCertLogin(settings, vcUser, url, port);
        } catch (Exception e) {
            log.error(e.getMessage());
            String errMsg = "Certificate authentication failed: " + e.getMessage();
            return ResponseUtils.getErrorResponse(errMsg, HttpStatus.BAD_REQUEST);
        }

        return ResponseEntity.status(HttpStatus.OK).body(true);
    }

    @Override
    public ResponseEntity<Task> aaaIdLogoutPost(@PathVariable("id") String id)
    {
        String username = getUsername();
        // Logout does not touch the registry here; it schedules an UNREGISTER_FABRIC task for the
        // fabric id and returns that task.
        ATask task = _taskManager.newTask(TaskOperation.UNREGISTER_FABRIC, id, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(task);
    }

    @Override
    public ResponseEntity<RBAC> aaaIdPermissionsGet(@PathVariable("id") String id,
            @Valid @RequestParam(value = "count", required = false, defaultValue = "false") Boolean count)
    {
        // Counting is rejected with 501 before any lookup happens.
        if (count) {
            return ResponseUtils.getErrorResponse("Count parameter not supported", HttpStatus.NOT_IMPLEMENTED);
        }

        // The fabric handle is looked up under the current vCenter user. An unknown fabric id
        // gives a 404.
        ApicSdk sdk = getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        return ResponseEntity.status(HttpStatus.OK).body(sdk.getRBAC());
    }

    @Override
    public ResponseEntity<Task> aaaLoginPost(@Valid @RequestBody LoginSettings settings)
    {
        String username = getUsername();
        ATask task = _taskManager.newTask(TaskOperation.REGISTER_FABRIC, settings, username).schedule();
        return ResponseEntity.status(HttpStatus.OK).body(task);
    }


    @Override
    public ResponseEntity<Boolean> aaaVcenterGet()
    {
        String user = getUsername();
        log.info("checking vc auth for user " + user);

        // A user with no cached vCenter handles is reported as not authenticated (false) without
        // any connection attempt.
        if (_vcHandleMap.containsKey(user)) {
            try {
                // connect to the cis server and vim server of every vcenter associated with this user,
                // to make sure the handle is still authenticated.
                for (VCenterSdk sdk : _vcHandleMap.get(user).values()) {
                    sdk.connectVIM();
                    sdk.connectCIS();
                }
            }
            catch(Exception e) {
                e.printStackTrace();
                String msg = e.getMessage();
                log.info("Error while authenticating to vc");
                log.error(msg);
                // A bad-credentials message is answered like a missing handle, with 200 and false.
                // Any other exception becomes an error response.
                if (msg != null && msg.contains("incorrect user name or password")) {
                        log.error("VC handle is not authenticated due to bad credentials");
                        return ResponseEntity.status(HttpStatus.OK).body(false);
                }
                else { // This is an error we didn't expect to see.. just return the error message
                    return ResponseUtils.getExceptionResponse(e);
                 }
             }
            return ResponseEntity.status(HttpStatus.OK).body(true);
        }
        else {
            return ResponseEntity.status(HttpStatus.OK).body(false);
        }
    }

    @Override
    public ResponseEntity<Task> aaaVcenterLoginPost(@Valid @RequestBody VcLoginSettings vcLoginSettings)
    {

        String user = getUsername();

        // The server list is replaced with the wrapper's vCenters, so any servers sent in the
        // request body are overwritten before the AUTH_VC task is scheduled.
        List<Vcenter> vcList = _wrapper.getVCenters();
        vcLoginSettings.setServers(vcList);
        ATask task = _taskManager.newTask(TaskOperation.AUTH_VC, vcLoginSettings, user).schedule();

        return ResponseEntity.status(HttpStatus.OK).body(task);
    }

    public String getUsername() {
        return _wrapper.getUsername();
    }

    /**
     * Creates the user's inner map on first use. It wraps the handle and credentials in an
     * ApicSdk, replacing any existing entry for the same fabric id.
     */
    public static void insertApicHandle(String username, String fabricId, ApicHandle handle, String apicUser, String apicPassword, String apicUrl, String fabricName){
        if (!_apicHandleMap.containsKey(username)) {
           _apicHandleMap.put(username,  new ConcurrentHashMap<>()) ;
        }
        ApicSdk sdk = new ApicSdk(handle, fabricId, apicUser, apicPassword, apicUrl, fabricName);
        _apicHandleMap.get(username).put(fabricId, sdk);
    }


    public static void insertVCHandle(String username, String vcId, VCenterSdk handle){
        if (!_vcHandleMap.containsKey(username)) {
           _vcHandleMap.put(username,  new ConcurrentHashMap<>()) ;
        }
        _vcHandleMap.get(username).put(vcId, handle);
    }


    /**
     * Returns true only when an entry was removed. The user's inner map stays in place even when
     * it becomes empty.
     */
    public static boolean removeApicHandle(String username, String fabricId){
        Map<String, ApicSdk> map = getUserHandleMap(username);
        if(map != null && map.containsKey(fabricId)) {
            map.remove(fabricId);
            return true;
        }
        return false;
    }



    /**
     * Returns the stored inner map itself, or null for an unknown user.
     */
    public static Map<String, ApicSdk> getUserHandleMap(String username){
        if(_apicHandleMap.containsKey(username)) {
            return _apicHandleMap.get(username);
        }
        return null;
    }

    public static ApicSdk getApicHandle(String username, String uuid) {
        if (_apicHandleMap.containsKey(username) && _apicHandleMap.get(username).containsKey(uuid)) {
            return _apicHandleMap.get(username).get(uuid);
        }
        return null;
    }

    /**
     * Returns a newHandle() derived from the cached handle, or null when the user or vcId is
     * unknown. The callers shown then construct a fresh VCenterSdk instead.
     */
    public static VCenterSdk getVCHandle(String username, String vcId){
        if(_vcHandleMap.containsKey(username) && _vcHandleMap.get(username).containsKey(vcId)) {
            return _vcHandleMap.get(username).get(vcId).newHandle();
        }
        else {
        	return null;
        }
    }

}
