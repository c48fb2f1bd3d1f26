/*
 * Declares the Spring MVC routes for infrastructure work: installing and removing AVE on hosts,
 * listing vPODs and their nodes, and deploying or deleting VMs in a vPOD. The read routes return
 * the listed objects directly. The routes that change state return either one Task or a list of
 * Tasks, described as created for the operation. Paths under /fabrics/{id}/vpods nest the pod id
 * below the fabric id, and each such method receives both as path strings.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.HostAveConfig;
import com.cisco.aci.vcplugin.swagger.model.HostAveRemoveConfig;
import com.cisco.aci.vcplugin.swagger.model.Pod;
import com.cisco.aci.vcplugin.swagger.model.Task;
import com.cisco.aci.vcplugin.swagger.model.VNode;
import com.cisco.aci.vcplugin.swagger.model.VPodHostConfig;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "Infra", description = "the Infra API")
public interface InfraApi {

  @ApiOperation(value = "Deploy AVE on a list of Host", nickname = "avePost", notes = "", response = Task.class, tags={ "infra", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "Task created for the operation", response = Task.class) })
  @RequestMapping(value = "/ave",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.POST)
  ResponseEntity<Task> avePost(@ApiParam(value = "The deployment configuration" ,required=true )  @Valid @RequestBody List<HostAveConfig> hostAveConfigs);


  /**
   * GET /fabrics/{id}/vpods. The count flag defaults to false when absent, as on the other listing
   * routes.
   */
  @ApiOperation(value = "List of PODs in the Fabric", nickname = "fabricsIdVpodsGet", notes = "", response = Pod.class, responseContainer = "List", tags={ "infra", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "List of PODs in the fabric", response = Pod.class, responseContainer = "List") })
  @RequestMapping(value = "/fabrics/{id}/vpods",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<List<Pod>> fabricsIdVpodsGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,@ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


  /**
   * This DELETE and the POST below share the path /fabrics/{id}/vpods/{podId}/vms and are told
   * apart only by HTTP method. This one takes no body and returns a list of Tasks.
   */
  @ApiOperation(value = "Delete the VMs for a given vPOD", nickname = "fabricsIdVpodsPodIdVmsDelete", notes = "", response = Task.class, responseContainer = "List", tags={ "infra", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "Tasks created for the operation", response = Task.class, responseContainer = "List") })
  @RequestMapping(value = "/fabrics/{id}/vpods/{podId}/vms",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.DELETE)
  ResponseEntity<List<Task>> fabricsIdVpodsPodIdVmsDelete(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,@ApiParam(value = "ID of the POD",required=true ) @PathVariable("podId") String podId);


  /**
   * Deploys VMs from a required list of VPodHostConfig. Unlike avePost, it answers with a list of
   * Tasks rather than one, and both the fabric id and the pod id come from the path.
   */
  @ApiOperation(value = "Deploy VMs for a given vPOD", nickname = "fabricsIdVpodsPodIdVmsPost", notes = "", response = Task.class, responseContainer = "List", tags={ "infra", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "Tasks created for the operation", response = Task.class, responseContainer = "List") })
  @RequestMapping(value = "/fabrics/{id}/vpods/{podId}/vms",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.POST)
  ResponseEntity<List<Task>> fabricsIdVpodsPodIdVmsPost(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,@ApiParam(value = "ID of the POD",required=true ) @PathVariable("podId") String podId,@ApiParam(value = "The deployment configuration" ,required=true )  @Valid @RequestBody List<VPodHostConfig> vPodHostConfigs);


  /**
   * Lists VNode objects for one pod within one fabric. The count flag defaults to false when
   * absent, as on the other listing routes.
   */
  @ApiOperation(value = "List of nodes in the POD", nickname = "fabricsIdVpodsPodIdVnodesGet", notes = "", response = VNode.class, responseContainer = "List", tags={ "infra", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "List of PODs in the fabric", response = VNode.class, responseContainer = "List") })
  @RequestMapping(value = "/fabrics/{id}/vpods/{podId}/vnodes",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.GET)
  ResponseEntity<List<VNode>> fabricsIdVpodsPodIdVnodesGet(@ApiParam(value = "ID",required=true ) @PathVariable("id") String id,@ApiParam(value = "ID of the POD",required=true ) @PathVariable("podId") String podId,@ApiParam(value = "Return only the total count of object that would have been returned", defaultValue = "false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count);


  /**
   * POST /remove-ave is the counterpart of avePost: it takes HostAveRemoveConfig entries and
   * likewise returns a single Task. It is a POST on its own path rather than a DELETE on /ave.
   */
  @ApiOperation(value = "Remove AVE from a list of Host", nickname = "removeAvePost", notes = "", response = Task.class, tags={ "infra", })
  @ApiResponses(value = { 
      @ApiResponse(code = 200, message = "Task created for the operation", response = Task.class) })
  @RequestMapping(value = "/remove-ave",
      produces = { "application/json" }, 
      consumes = { "application/json" }, 
      method = RequestMethod.POST)
  ResponseEntity<Task> removeAvePost(@ApiParam(value = "The deployment configuration" ,required=true )  @Valid @RequestBody List<HostAveRemoveConfig> hostAveRemoveConfigs);

}
