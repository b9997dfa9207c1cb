package com.zenribex.licenseserver.api;

/**
 * User-validation failure with a fixed message when the license server user cannot be found.
 */
public class UnknownUserException extends UserValidationException
{
    UnknownUserException()
    {
        super("The specified license sever user could not be found");
    }
}
