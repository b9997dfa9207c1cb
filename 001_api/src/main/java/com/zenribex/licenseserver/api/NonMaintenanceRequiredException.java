package com.zenribex.licenseserver.api;

/**
 * Serial-number failure with a fixed message accepting only non-maintenance serial numbers.
 */
public class NonMaintenanceRequiredException extends SerialNumberException
{
    NonMaintenanceRequiredException()
    {
        super("Only non-maintenance serial numbers can be added to the license server");
    }
}
