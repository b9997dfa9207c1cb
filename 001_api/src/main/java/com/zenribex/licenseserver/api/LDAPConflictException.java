package com.zenribex.licenseserver.api;

/**
 * User-validation failure, not an LDAPException, with a fixed message about an LDAP configuration
 * conflict.
 */
public class LDAPConflictException extends UserValidationException
{
    LDAPConflictException()
    {
        super("The user cannot be added to the license server due to the LDAP configuration");
    }
}
