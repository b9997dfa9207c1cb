package com.zenribex.licenseserver.api;

/**
 * LDAP failure with a fixed message for an LDAP server not registered with the license server.
 */
public class NoLDAPServerException extends LDAPException
{
    NoLDAPServerException()
    {
        super("The specified LDAP server is not registered with the license server");
    }
}
