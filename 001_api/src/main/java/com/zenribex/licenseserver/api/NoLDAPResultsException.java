package com.zenribex.licenseserver.api;

/**
 * LDAP failure with a fixed message for a query that returned no results.
 */
public class NoLDAPResultsException extends LDAPException
{
    NoLDAPResultsException()
    {
        super("No results were returned from the LDAP server");
    }
}
