package com.zenribex.licenseserver.api;

/**
 * User-validation failure with a fixed message for a duplicate first and last name pair.
 */
public class NameNotUniqueException extends UserValidationException
{
    NameNotUniqueException()
    {
        super("A user or customer already exists with the same first and last name. Enter a unique name.");
    }
}
