/*
 * Runs a Spring Validator on an object and folds all resulting errors into one string, optionally
 * wrapped as a bad-request response. validateObjectRes delegates to validateObject, and an empty
 * Optional from either means the object passed. Each error contributes its object name and its
 * code, and each part is also logged.
 */
package com.cisco.aci.vcplugin.validators;

import com.cisco.aci.vcplugin.api.utils.ResponseUtils;
import com.cisco.aci.vcplugin.log.VcpLogger;

import java.util.List;
import java.util.Optional;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

public class VcpObjectValidator {

    private static final VcpLogger log = new VcpLogger();

    /**
     * Returns a 400 response carrying the joined messages, or empty when validation found nothing.
     */
    public static Optional<ResponseEntity> validateObjectRes(Validator validator, Object obj, String objName) {
        Optional<String> errorMessages = validateObject(validator, obj, objName);
        if ( !errorMessages.isPresent() ) {
            return Optional.empty();
        }
        return Optional.of(ResponseUtils.getErrorResponse(errorMessages.get(), HttpStatus.BAD_REQUEST));
    }

    public static Optional<String> validateObject(Validator validator, Object obj, String objName) {
        // Field values are read from obj by bean property name, so a validator's field names must
        // match obj's getters; objName becomes each error's object name.
        Errors errors = new BeanPropertyBindingResult(obj, objName);
        ValidationUtils.invokeValidator(validator, obj, errors);
        if (!errors.hasErrors()) {
            return Optional.empty();
        }
        StringBuilder errorMessages = new StringBuilder();
        List<ObjectError> objErrors = errors.getAllErrors();
        for (ObjectError err : objErrors) {
            String errorMsg = "Object name: " + err.getObjectName();
            log.error(errorMsg);
            errorMessages.append(errorMsg);
            if (err instanceof FieldError) {
                FieldError fieldError = (FieldError) err;
                errorMsg = "Field error: " + fieldError.getCode();
                log.error(errorMsg);
            } else {
                errorMsg = "Object error: " + err.getCode();
                log.error(errorMsg);
            }
            errorMessages.append(" ").append(errorMsg);
        }
        return Optional.of(errorMessages.toString());
    }

}
