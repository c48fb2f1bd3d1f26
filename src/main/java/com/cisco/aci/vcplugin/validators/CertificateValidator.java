/*
 * Checks a Certificate's required text fields through Spring's Validator contract, and the
 * certificate's type decides which fields are required. The type field is checked first. A
 * self-signed certificate then needs a name and a private key, plus a passphrase only when the
 * constructor flag is set. Any other type needs a passphrase and a file. Each blank field adds one
 * field error whose error code is the message text, so callers read messages from the codes.
 */
package com.cisco.aci.vcplugin.validators;

import com.cisco.aci.vcplugin.swagger.model.Certificate;

import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

public class CertificateValidator implements Validator {

    private static final String NAME_FIELD_NAME = "name";
    private static final String NAME_ERROR_MSG = "Certificate name required and cannot be empty";

    private static final String PRIVATE_KEY_FIELD_NAME = "privateKey";
    private static final String PRIVATE_KEY_ERROR_MSG = "Private key required and cannot be empty";

    private static final String PASSPHRASE_FIELD_NAME = "passphrase";
    private static final String PASSPHRASE_ERROR_MSG = "Passphrase required and cannot be empty";

    private static final String CERT_TYPE_FIELD_NAME = "type";
    private static final String CERT_TYPE_ERROR_MSG = "Certificate Type required and cannot be empty";

    private static final String FILE_FIELD_NAME = "file";
    private static final String FILE_FIELD_ERROR_MSG = "File required and cannot be empty";

    /**
     * When true, self-signed certificates must also carry a passphrase; other types need one
     * regardless of this flag.
     */
    private boolean _validateSelfSignedPassphrase;

    public CertificateValidator(boolean validatePassPhrase) {
        _validateSelfSignedPassphrase = validatePassPhrase;
    }

    @Override
    public boolean supports(Class<?> aClass) {
        return Certificate.class.equals(aClass);
    }

    @Override
    public void validate(Object o, Errors errors) {
        // A missing type is recorded but validation goes on; a null type is not equal to
        // SELF_SIGNED, so such a certificate takes the else branch and is also checked for
        // passphrase and file.
        ValidationUtils.rejectIfEmptyOrWhitespace(errors, CERT_TYPE_FIELD_NAME, CERT_TYPE_ERROR_MSG);
        // The cast relies on supports admitting only Certificate, which
        // ValidationUtils.invokeValidator checks before calling here.
        Certificate cert = (Certificate)o;
        if ( cert.getType() == Certificate.TypeEnum.SELF_SIGNED ) {
            ValidationUtils.rejectIfEmptyOrWhitespace(errors, NAME_FIELD_NAME, NAME_ERROR_MSG);
            ValidationUtils.rejectIfEmptyOrWhitespace(errors, PRIVATE_KEY_FIELD_NAME, PRIVATE_KEY_ERROR_MSG);
            if ( _validateSelfSignedPassphrase ) {
                ValidationUtils.rejectIfEmptyOrWhitespace(errors, PASSPHRASE_FIELD_NAME, PASSPHRASE_ERROR_MSG);
            }
        }
        else {
            ValidationUtils.rejectIfEmptyOrWhitespace(errors, PASSPHRASE_FIELD_NAME, PASSPHRASE_ERROR_MSG);
            ValidationUtils.rejectIfEmptyOrWhitespace(errors, FILE_FIELD_NAME, FILE_FIELD_ERROR_MSG);
        }
    }
}
