package com.zenribex.licenseserver.api;

/**
 * User-validation failure with a fixed message limiting named license assignment changes to once a
 * day per user.
 */
public class ModifyNamedLicenseLimitException extends UserValidationException
{
    ModifyNamedLicenseLimitException()
    {
        super("License server API is limited to modifying named license assignment to once a day per user");
    }
}
