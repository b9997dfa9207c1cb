package com.zenribex.licenseserver.api;

/**
 * User-validation failure with a fixed message about overwriting LDAP-controlled fields.
 */
public class LDAPFieldsException extends UserValidationException
{
    LDAPFieldsException()
    {
        super("Attempted to overwrite field controlled by LDAP");
    }
}
