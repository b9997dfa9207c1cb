package com.zenribex.licenseserver.api;

/**
 * Logon failure with a fixed message for a license server version the API cannot connect to.
 */
public class VersionMismatch extends LogonException
{
    VersionMismatch()
    {
        super("The license server API cannot connect to this version of the license server");
    }
}
