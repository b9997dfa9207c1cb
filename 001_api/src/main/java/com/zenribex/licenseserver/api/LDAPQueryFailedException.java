package com.zenribex.licenseserver.api;

/**
 * LDAP failure with a fixed message for a query that failed on the LDAP server.
 */
public class LDAPQueryFailedException extends LDAPException
{
    LDAPQueryFailedException()
    {
        super("The query against the LDAP server failed");
    }
}
