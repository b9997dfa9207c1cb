/*
 * Logon failure with a fixed message requiring a password change before logon.
 */
package com.zenribex.licenseserver.api;

public class ChangePasswordException extends LogonException
{
    ChangePasswordException()
    {
        super("User must change password before logging in");
    }
}
