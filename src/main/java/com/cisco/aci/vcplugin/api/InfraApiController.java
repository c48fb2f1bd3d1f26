/*
 * Turns requests to add or remove AVE hosts and VPod hosts into tasks that TaskManager schedules,
 * and lists virtual pods and their nodes. Every task-creating handler first makes sure a
 * scheduling profile exists, capped at two concurrent tasks. AVE handlers name it "ave-<domain>"
 * and VPod handlers name it "vpod-<id>-<podId>". Each handler then creates one task per host, with
 * that host as target, under that profile. The node listing joins the nodes from the user's
 * ApicSdk handle with the VMs found through every VCenterSdk handle, matching them by serial. VPod
 * deletion reuses that listing to find the distinct hosts to clean up.
 */
package com.cisco.aci.vcplugin.api;

import com.cisco.aci.vcplugin.api.utils.ResponseUtils;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.handles.VCenterSdk;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.api.InfraApi;
import com.cisco.aci.vcplugin.swagger.model.HostAveConfig;
import com.cisco.aci.vcplugin.swagger.model.HostAveRemoveConfig;
import com.cisco.aci.vcplugin.swagger.model.Pod;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.TaskOperation;
import com.cisco.aci.vcplugin.swagger.model.TaskSchedulingProfile;
import com.cisco.aci.vcplugin.swagger.model.VMwareMo;
import com.cisco.aci.vcplugin.swagger.model.VNode;
import com.cisco.aci.vcplugin.swagger.model.VPodDeleteConfig;
import com.cisco.aci.vcplugin.swagger.model.VPodHostConfig;
import com.cisco.aci.vcplugin.swagger.model.Vcenter;
import com.cisco.aci.vcplugin.swagger.model.VpodVirtualMachine;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.TaskManager;
import com.cisco.aci.vcplugin.wrapper.WrapperService;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class InfraApiController implements InfraApi {

    private final WrapperService _wrapper;
    private final HttpServletRequest _request;
    /**
     * Creates tasks and owns the scheduler whose named profiles throttle them.
     */
    private final TaskManager _taskManager;
    private final VcpLogger log = new VcpLogger();

    /**
     * Constructor.
     * @param request the current HTTP request
     * @param wrapper the wrapper servide
     * @param taskManager the underlying task manager
     */
    @Autowired
    public InfraApiController(HttpServletRequest request,
                                 @Qualifier("wrapperService") WrapperService wrapper,
                                 @Qualifier("taskManager") TaskManager taskManager) {
        _wrapper = wrapper;
        _request = request;
        _taskManager = taskManager;
        log.info("infra api controller initialized");
    }

    /**
     * Create the task scheduling profile with the given name if it does not exist yet.
     * @param name the scheduling profile name
     */
    private void setupAveVPodTaskSchedulingProfile(String name) {
        // Creates the profile only when none with this name exists. An existing profile keeps its
        // settings, including a concurrency limit changed through TaskApiController's profile
        // POST.
        if (!_taskManager.getTaskScheduler().hasSchedulingProfile(name)) {
            TaskSchedulingProfile p = new TaskSchedulingProfile();
            p.setName(name);
            // At most two tasks of this profile run at once, for example two hosts of the same
            // domain or pod.
            p.setMaxConcurrentTask(2);
            _taskManager.getTaskScheduler().addOrUpdateTaskSchedulingProfile(p);
        }
    }

    /**
     * Trigger the task for removing an AVE host, through the task manager.
     * @param config the AVE host configuration.
     * @return the task
     */
    @Override
    public ResponseEntity<Task> removeAvePost(@Valid @RequestBody List<HostAveRemoveConfig> config) {
        String username = _wrapper.getUsername();
        // The profile name comes from the first entry's domain only, so every entry shares it. An
        // empty list makes config.get(0) throw IndexOutOfBoundsException before any task is
        // created.
        String schedulingProfileName = "ave-"+ config.get(0).getDomain().getName();
        setupAveVPodTaskSchedulingProfile(schedulingProfileName);

        List<Task> tasks = new ArrayList<>();
        for (HostAveRemoveConfig c : config) {
            // Each task targets its own host and is queued by schedule() under the shared profile.
            ATask task = _taskManager.newTask(TaskOperation.REMOVE_AVE, c, username)
                    .withTarget(c.getHost())
                    .withSchedulingProfile(schedulingProfileName)
                    .schedule();
            tasks.add(task);
        }
        // Only the first scheduled task is returned; the rest can be found through the task
        // listing endpoint.
        return ResponseEntity.status(HttpStatus.OK).body(tasks.get(0));
    }

    /**
     * Trigger the task for adding an AVE host, through the task manager.
     * @param config the AVE host configuration.
     * @return the first scheduled task
     */
    @Override
    public ResponseEntity<Task> avePost(@Valid @RequestBody List<HostAveConfig> config) {
        String username = _wrapper.getUsername();
        // A domain named "dom1" gives the profile name "ave-dom1", the same one removeAvePost
        // uses, so adds and removals for that domain share the two-task limit.
        String schedulingProfileName = "ave-"+ config.get(0).getDomain().getName();
        setupAveVPodTaskSchedulingProfile(schedulingProfileName);

        List<Task> tasks = new ArrayList<>();
        for (HostAveConfig c : config) {
            // Creates one NEW_AVE task per host entry.
            ATask task = _taskManager.newTask(TaskOperation.NEW_AVE, c, username)
                    .withTarget(c.getHost())
                    .withSchedulingProfile(schedulingProfileName)
                    .schedule();
            tasks.add(task);
        }
        return ResponseEntity.status(HttpStatus.OK).body(tasks.get(0));
    }

    /**
     * Retrieve the list of VPods.
     * @param id the APIC ID.
     * @param count whether or not to return only the count.
     * @return the list of retrieved VPods.
     */
    public ResponseEntity<List<Pod>> fabricsIdVpodsGet(@PathVariable("id") String id,
                                       @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count) {
        if (count) {
            return ResponseUtils.getErrorResponse("Count parameter not supported", HttpStatus.NOT_IMPLEMENTED);
        }
        // Looks up the handle for this user and fabric id; with no handle the request gets 404
        // before the pod query.
        ApicSdk sdk = AaaApiController.getApicHandle(_wrapper.getUsername(), id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            // Any exception from the pod query is turned into an error response by ResponseUtils.
            return ResponseEntity.status(HttpStatus.OK).body(sdk.getVirtualPods());
        } catch (Exception e) {
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Retrieve the list of nodes in a VPods.
     * @param id the APIC ID.
     * @param podId the VPod ID.
     * @param count whether or not to return only the count.
     * @return the list of retrieved nodes.
     */
    public ResponseEntity<List<VNode>> fabricsIdVpodsPodIdVnodesGet(@PathVariable("id") String id,
                                                             @PathVariable("podId") String podId,
                                                             @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count) {
        if (count) {
            return ResponseUtils.getErrorResponse("Count parameter not supported", HttpStatus.NOT_IMPLEMENTED);
        }
        String user = _wrapper.getUsername();
        ApicSdk sdk = AaaApiController.getApicHandle(user, id);
        if (sdk == null) {
            return ResponseUtils.getErrorResponse("Fabric ID " + id + " not found", HttpStatus.NOT_FOUND);
        }
        try {
            // Takes the nodes from the fabric handle, then collects the VMs of this pod from every
            // vCenter returned by the wrapper, each looked up by its guid for this user.
            List<VNode> nodes = sdk.getNodes(podId);
            List<VpodVirtualMachine> vpodVMs = new ArrayList<>();
            for(Vcenter vc : _wrapper.getVCenters()) {
                VCenterSdk vcSdk = AaaApiController.getVCHandle(user, vc.getGuid());
                vpodVMs.addAll(vcSdk.getVpodVMs(podId));
            }
            // Compares every node with every collected VM, so the cost is nodes × VMs. A node with
            // a null serial is never matched. If several VMs share a serial, the last one in
            // vpodVMs is the one attached.
            nodes.forEach(node -> {
                vpodVMs.forEach(vpodVirtualMachine -> {
                    if (node.getSerial() != null && node.getSerial().equals(vpodVirtualMachine.getSerial())) {
                        node.setVm(vpodVirtualMachine);
                    }
                });
            });
            return ResponseEntity.status(HttpStatus.OK).body(nodes);
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Remove VPod or parts of VPod.
     * @param id APIC fabric ID
     * @param podId pod ID
     * @return list of triggered tasks
     */
    @Override
    public ResponseEntity<List<Task>> fabricsIdVpodsPodIdVmsDelete(@PathVariable("id") String id,
                                                         @PathVariable("podId") String podId) {
        try {
            String username = _wrapper.getUsername();
            // Reuses the node listing with count set to false, so a 404 or exception response from
            // it is passed straight back through a raw cast.
            ResponseEntity<List<VNode>> found = fabricsIdVpodsPodIdVnodesGet(id, podId, false);
            if (found.getStatusCode() != HttpStatus.OK) {
                return (ResponseEntity) found;
            }
            List<VNode> nodes = found.getBody();
            List<VMwareMo> hosts = new ArrayList<>();
            // Collects distinct hosts by equals and skips nodes with no VM or no host. Nodes on
            // hosts h1, h1 and h2 give two REMOVE_VPOD tasks, one for h1 and one for h2.
            nodes.forEach(vNode -> {
                if (vNode.getVm() != null &&
                    vNode.getVm().getHost() != null &&
                    !hosts.contains(vNode.getVm().getHost())) {
                    hosts.add(vNode.getVm().getHost());
                }
            });
            // Fabric "f1" and pod "3" give "vpod-f1-3". This is the same profile
            // fabricsIdVpodsPodIdVmsPost uses, so creation and removal tasks for one pod share the
            // limit.
            String schedulingProfileName = "vpod-"+ id + "-" + podId;
            setupAveVPodTaskSchedulingProfile(schedulingProfileName);
            log.info(hosts.toString());
            List<Task> tasks = new ArrayList<>();
            hosts.forEach(vMwareMo -> {
                VPodDeleteConfig cfg = new VPodDeleteConfig();
                cfg.setHost(vMwareMo);
                cfg.setPodId(podId);
                // Each delete config carries one host and the pod id, and the task also targets
                // that host.
                ATask task = _taskManager.newTask(TaskOperation.REMOVE_VPOD, cfg, username)
                        .withTarget(vMwareMo)
                        .withSchedulingProfile(schedulingProfileName)
                        .schedule();
                tasks.add(task);
            });
            // When no node has a host, the response is an empty list with status 200, although the
            // profile was still created.
            return ResponseEntity.status(HttpStatus.OK).body(tasks);
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtils.getExceptionResponse(e);
        }
    }

    /**
     * Trigger the tasks for configuring new pod hosts.
     * @param id APIC fabric ID
     * @param podId pod ID
     * @param config the pod host configuration
     * @return list of triggered tasks
     */
    @Override
    public ResponseEntity<List<Task>> fabricsIdVpodsPodIdVmsPost(@PathVariable("id") String id,
                                                       @PathVariable("podId") String podId,
                                                       @Valid @RequestBody List<VPodHostConfig> config) {
        String username = _wrapper.getUsername();
        List<Task> tasks = new ArrayList<>();
        String schedulingProfileName = "vpod-"+ id + "-" + podId;
        setupAveVPodTaskSchedulingProfile(schedulingProfileName);
        // Creates one NEW_VPOD task per entry and, unlike the AVE handlers, returns every task. An
        // empty body gives an empty list.
        for (VPodHostConfig c : config) {
            ATask task = _taskManager.newTask(TaskOperation.NEW_VPOD, c, username)
                    .withTarget(c.getHost())
                    .withSchedulingProfile(schedulingProfileName)
                    .schedule();
            tasks.add(task);
        }
        return ResponseEntity.status(HttpStatus.OK).body(tasks);
    }
}
