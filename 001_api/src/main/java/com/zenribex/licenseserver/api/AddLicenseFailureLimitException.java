/*
 * Serial-number failure with a fixed message; only code in this package can construct it.
 */
package com.zenribex.licenseserver.api;

public class AddLicenseFailureLimitException extends SerialNumberException
{
    AddLicenseFailureLimitException()
    {
        super("License server API is limited to five add license failures");
    }
}
