package com.zenribex.licenseserver.api;

/**
 * Pool failure with a fixed message when some of a serial number's licenses stay unallocated.
 */
public class SerialNumberUnderAllocatedException extends PoolException
{
    SerialNumberUnderAllocatedException()
    {
        super("Not all licenses for a serial number were allocated");
    }
}
