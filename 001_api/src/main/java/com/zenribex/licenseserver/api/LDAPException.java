package com.zenribex.licenseserver.api;

/**
 * Base LDAP failure whose package-private constructor passes the caller's message to Exception.
 */
public class LDAPException extends Exception
{
    LDAPException(String message)
    {
        super(message);
    }
}
