package com.zenribex.licenseserver.api;

/**
 * User-validation failure with a fixed message when no named licenses are available.
 */
public class NoNamedLicenseException extends UserValidationException
{
    NoNamedLicenseException()
    {
        super("No named licenses are available");
    }
}
