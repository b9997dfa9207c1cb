package com.zenribex.licenseserver.api;

/**
 * Pool failure with a fixed message for allocating more licenses than a serial number grants.
 */
public class SerialNumberOverAllocatedException extends PoolException
{
    SerialNumberOverAllocatedException()
    {
        super("Attempted to allocate more licenses than granted by a serial number");
    }
}
