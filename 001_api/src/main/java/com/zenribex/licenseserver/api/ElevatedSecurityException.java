/*
 * User-validation failure with a fixed message for saving a user with more security than the
 * current user.
 */
package com.zenribex.licenseserver.api;

public class ElevatedSecurityException extends UserValidationException
{
    ElevatedSecurityException()
    {
        super("Unable to save user with greater security than current user");
    }
}
