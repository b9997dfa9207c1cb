package com.zenribex.licenseserver.api;

/**
 * Logon failure with a fixed message requiring a license server restart before logon.
 */
public class RestartServerException extends LogonException
{
    RestartServerException()
    {
        super("The license server must be restarted before logging in");
    }
}
