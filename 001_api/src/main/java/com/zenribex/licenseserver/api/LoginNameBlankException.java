package com.zenribex.licenseserver.api;

/**
 * User-validation failure with a fixed message for a missing username.
 */
public class LoginNameBlankException extends UserValidationException
{
    LoginNameBlankException()
    {
        super("A username must be specified");
    }
}
