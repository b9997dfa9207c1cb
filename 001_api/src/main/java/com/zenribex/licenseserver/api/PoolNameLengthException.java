package com.zenribex.licenseserver.api;

/**
 * Pool failure with a fixed message bounding pool names to 1 through 40 characters.
 */
public class PoolNameLengthException extends PoolException
{
    PoolNameLengthException()
    {
        super("Pool name must be between 1 and 40 characters");
    }
}
