/*
 * Serves the VMM domain routes declared by the interface it implements, inheriting their paths and
 * parameter binding. Both handlers read the Accept header of the current request. When the header
 * names JSON, they parse a fixed JSON array into a raw List and return it with status 501 Not
 * Implemented; otherwise they return 501 with no body. The only failure path is an IOException
 * from that parsing, which yields 500 with no body.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.Epg;
import com.cisco.aci.vcplugin.swagger.model.VmmDomain;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class DomainApiController implements DomainApi {

    private static final Logger log = LoggerFactory.getLogger(DomainApiController.class);

    private final ObjectMapper objectMapper;

    /**
     * Spring injects a proxy for HttpServletRequest. This one field therefore resolves to
     * whichever request is being served on the current thread, even though the controller is a
     * single shared instance.
     */
    private final HttpServletRequest request;

    /**
     * Constructor injection lets both collaborators be final fields, with Spring supplying the
     * application's ObjectMapper and the request proxy.
     */
    @Autowired
    public DomainApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    @Override
    public ResponseEntity<List<Epg>> fabricsIdDomainsDomNameEpgsGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "Name of the domain",required=true) @PathVariable("domName") String domName,@ApiParam(value = "Return only the total count of object that would have been returned" , defaultValue="false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,@ApiParam(value = "The page number" , defaultValue="-1") @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,@ApiParam(value = "The amount of MOs to return per page" , defaultValue="10") @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,@ApiParam(value = "The property value to filter for" , defaultValue="") @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                // readValue declares IOException, which forces the surrounding try. Parsing with
                // the raw List.class gives a generic list built from the literal. The status stays
                // 501 even though a body is sent.
                return new ResponseEntity<List<Epg>>(objectMapper.readValue("[ \"\", \"\" ]", List.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                // Logs the exception with its stack trace and answers 500 with no body, so a parse
                // failure can be told apart from both 501 outcomes.
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<List<Epg>>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<List<Epg>>(HttpStatus.NOT_IMPLEMENTED);
    }

    @Override
    public ResponseEntity<List<VmmDomain>> fabricsIdDomainsGet(@ApiParam(value = "ID",required=true) @PathVariable("id") String id,@ApiParam(value = "fetch only ave domains when true." , defaultValue="false") @Valid @RequestParam(value = "aveOnly", required = false, defaultValue="false") Boolean aveOnly,@ApiParam(value = "Return only the total count of object that would have been returned" , defaultValue="false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count,@ApiParam(value = "The page number" , defaultValue="-1") @Valid @RequestParam(value = "page", required = false, defaultValue="-1") Integer page,@ApiParam(value = "The amount of MOs to return per page" , defaultValue="10") @Valid @RequestParam(value = "page-size", required = false, defaultValue="10") Integer pageSize,@ApiParam(value = "The property value to filter for" , defaultValue="") @Valid @RequestParam(value = "prop-value", required = false, defaultValue="") String propValue) {
        // Follows the same three outcomes as the EPG handler: 501 with the parsed list for a JSON
        // Accept header, 500 if parsing fails, and 501 with no body otherwise.
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<List<VmmDomain>>(objectMapper.readValue("[ \"\", \"\" ]", List.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<List<VmmDomain>>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<List<VmmDomain>>(HttpStatus.NOT_IMPLEMENTED);
    }

}
