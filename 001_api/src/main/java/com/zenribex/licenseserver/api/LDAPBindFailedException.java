package com.zenribex.licenseserver.api;

/**
 * LDAP failure with a fixed message for a failed bind to the LDAP server.
 */
public class LDAPBindFailedException extends LDAPException
{
    LDAPBindFailedException()
    {
        super("License server could not bind to the LDAP server");
    }
}
