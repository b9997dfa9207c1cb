package com.zenribex.licenseserver.api;

/**
 * User-validation failure with a fixed message for a username already used by another user or
 * customer.
 */
public class LoginNameNotUniqueException extends UserValidationException
{
    LoginNameNotUniqueException()
    {
        super("The specified username is already in use by another user or customer.  Enter a unique username.");
    }
}
