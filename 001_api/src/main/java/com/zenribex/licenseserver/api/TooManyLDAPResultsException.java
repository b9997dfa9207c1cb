package com.zenribex.licenseserver.api;

/**
 * LDAP failure with a fixed message when the LDAP server returns more than one result.
 */
public class TooManyLDAPResultsException extends LDAPException
{
    TooManyLDAPResultsException()
    {
        super("More than one result was returned from the LDAP server");
    }
}
