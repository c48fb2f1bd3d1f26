/*
 * Implements StorageApi by answering GET /storage/apicsettings according to the request's Accept
 * header. When that header mentions application/json, a fixed JSON literal is parsed with the
 * injected ObjectMapper and returned with HTTP 501 Not Implemented. If parsing fails, the error is
 * logged and the answer is 500 with no body. Any other Accept value, or none at all, gets 501 with
 * no body.
 */
package com.cisco.aci.vcplugin.swagger.api;

import com.cisco.aci.vcplugin.swagger.model.StoredApicSettings;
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
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class StorageApiController implements StorageApi {

    private static final Logger log = LoggerFactory.getLogger(StorageApiController.class);

    private final ObjectMapper objectMapper;

    /**
     * Spring injects a proxy that resolves to the request on the current thread, which is why a
     * singleton controller can keep it in a field.
     */
    private final HttpServletRequest request;

    /**
     * Both collaborators arrive through the constructor and are stored in final fields, so each
     * method sees the same mapper and request proxy.
     */
    @Autowired
    public StorageApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    public ResponseEntity<List<StoredApicSettings>> storageApicsettingsGet(@ApiParam(value = "Return only the total count of object that would have been returned" ,defaultValue="false") @Valid @RequestParam(value = "count", required = false, defaultValue="false") Boolean count) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<List<StoredApicSettings>>(objectMapper.readValue("[ {  \"hostname\" : \"hostname\",  \"protocol\" : \"protocol\",  \"port\" : 0,  \"certificate\" : {    \"privateKey\" : \"privateKey\",    \"file\" : \"file\",    \"salt\" : \"salt\",    \"name\" : \"name\",    \"passphrase\" : \"passphrase\",    \"publicKey\" : \"publicKey\",    \"type\" : \"SELF_SIGNED\"  },  \"username\" : \"username\"}, {  \"hostname\" : \"hostname\",  \"protocol\" : \"protocol\",  \"port\" : 0,  \"certificate\" : {    \"privateKey\" : \"privateKey\",    \"file\" : \"file\",    \"salt\" : \"salt\",    \"name\" : \"name\",    \"passphrase\" : \"passphrase\",    \"publicKey\" : \"publicKey\",    \"type\" : \"SELF_SIGNED\"  },  \"username\" : \"username\"} ]", List.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                // The exception is passed to the logger so the stack trace is kept, and the client
                // then receives only a bare 500 status.
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<List<StoredApicSettings>>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<List<StoredApicSettings>>(HttpStatus.NOT_IMPLEMENTED);
    }

}
