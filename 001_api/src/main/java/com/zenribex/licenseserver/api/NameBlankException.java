package com.zenribex.licenseserver.api;

/**
 * User-validation failure with a fixed message for a missing name.
 */
public class NameBlankException extends UserValidationException
{
    NameBlankException()
    {
        super("A name must be specified");
    }
}
