/*
 * Builds Spring ResponseEntity replies for the REST API: an Error body that carries the HTTP
 * status code and a message, an exception mapped to 404 or 500, and a Count body sent with status
 * 200.
 */
package com.cisco.aci.vcplugin.api.utils;

import com.cisco.aci.vcplugin.swagger.api.NotFoundException;
import com.cisco.aci.vcplugin.swagger.model.Count;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class ResponseUtils {

    public static ResponseEntity getErrorResponse(String message,
                                                  HttpStatus status) {

        com.cisco.aci.vcplugin.swagger.model.Error err = new com.cisco.aci.vcplugin.swagger.model.Error();
        err.setCode(status.value());
        err.setMessage(message);
        return ResponseEntity.status(status).body(err);
    }

    /**
     * Prints the stack trace first, then maps NotFoundException to 404 and every other exception
     * to 500. The exception's message becomes the error text and may be null.
     */
    public static ResponseEntity getExceptionResponse(Exception e) {
        e.printStackTrace();
        if (e instanceof NotFoundException) {
            return getErrorResponse(e.getMessage(), HttpStatus.NOT_FOUND);
        }
        return getErrorResponse(e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
    }

    /**
     * Wraps the integer in a Count model so clients get a JSON object rather than a bare number.
     */
    public static ResponseEntity getCountResponse(int amount) {
        Count count = new Count();
        count.setValue(amount);
        return ResponseEntity.ok(count);
    }
}
