package com.zenribex.licenseserver.api;

/**
 * Serial-number failure with a fixed message accepting only maintenance serial numbers.
 */
public class MaintenanceRequiredException extends SerialNumberException
{
    MaintenanceRequiredException()
    {
        super("Only maintenance serial numbers can be added to the license server");
    }
}
