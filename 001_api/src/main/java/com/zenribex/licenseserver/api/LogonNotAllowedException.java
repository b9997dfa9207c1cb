package com.zenribex.licenseserver.api;

/**
 * Logon failure with a fixed message for a user barred from logging in.
 */
public class LogonNotAllowedException extends LogonException
{
    LogonNotAllowedException()
    {
        super("User is not permitted to log in to the license server");
    }
}
