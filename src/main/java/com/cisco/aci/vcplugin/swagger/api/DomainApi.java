/*
 * Declares read endpoints for VMM domains of a fabric: listing the domains, and listing the EPGs
 * linked to one named domain. Both take the same optional query parameters for count, page number,
 * page size and a property value. The domain list adds an aveOnly flag. Spring converts the string
 * defaults to the declared types before the handler runs, and the Swagger annotations only
 * document the operations. DomainApiController implements this interface and inherits these
 * mappings.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.Epg;
import com.cisco.aci.vcplugin.swagger.model.VmmDomain;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Api(value = "Domain", description = "the Domain API")
public interface DomainApi {

	/**
	 * The domain name is taken from the {domName} path segment, and the paging parameters bind as
	 * in the list below. For example, /fabrics/f1/domains/d1/epgs?page=2 gives page=2, pageSize=10
	 * and count=false. A non-numeric page such as "x" fails conversion to Integer, so the handler
	 * is not called.
	 */
	@ApiOperation(value = "Get EPGs linked to a VMM Domain", nickname = "fabricsIdDomainsDomNameEpgsGet", notes = "", response = Epg.class, responseContainer = "List", tags={ "domain", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "List of EPGs linked to a VMM Domain", response = Epg.class, responseContainer = "List") })
	@RequestMapping(value = "/fabrics/{id}/domains/{domName}/epgs",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.GET)
	ResponseEntity<List<Epg>> fabricsIdDomainsDomNameEpgsGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "Name of the domain",required=true) @PathVariable("domName") String domName,@ApiParam(value = "Return only the total count of object that would have been returned" , defaultValue="false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,@ApiParam(value = "The page number" , defaultValue="-1") @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,@ApiParam(value = "The amount of MOs to return per page" , defaultValue="10") @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,@ApiParam(value = "The property value to filter for" , defaultValue="") @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue);


	/**
	 * aveOnly, count and page are all optional and convert from string defaults. A bare request
	 * binds aveOnly=false, count=false, page=-1 and pageSize=10. The hyphenated query keys
	 * page-size and prop-value are named explicitly because they cannot match a Java parameter
	 * name on their own.
	 */
	@ApiOperation(value = "Get the list of VMM Domain", nickname = "fabricsIdDomainsGet", notes = "", response = VmmDomain.class, responseContainer = "List", tags={ "domain", })
	@ApiResponses(value = { 
	        @ApiResponse(code = 200, message = "The list of VMM domains to the current vCenter", response = VmmDomain.class, responseContainer = "List") })
	@RequestMapping(value = "/fabrics/{id}/domains",
	    produces = { "application/json" }, 
	    consumes = { "application/json" },
	    method = RequestMethod.GET)
	ResponseEntity<List<VmmDomain>> fabricsIdDomainsGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "fetch only ave domains when true." , defaultValue="false") @Valid @RequestParam(value = "aveOnly", required = false, defaultValue="false") Boolean aveOnly,@ApiParam(value = "Return only the total count of object that would have been returned" , defaultValue="false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,@ApiParam(value = "The page number" , defaultValue="-1") @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,@ApiParam(value = "The amount of MOs to return per page" , defaultValue="10") @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,@ApiParam(value = "The property value to filter for" , defaultValue="") @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue);

}
