/*
 * Logon failure with a fixed message for an invalid username or password.
 */
package com.zenribex.licenseserver.api;

public class BadCredentialsException extends LogonException
{
    BadCredentialsException()
    {
        super("Invalid username or password");
    }
}
