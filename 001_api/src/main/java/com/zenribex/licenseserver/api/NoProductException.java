package com.zenribex.licenseserver.api;

/**
 * Pool failure with a fixed message for a pool without a valid product.
 */
public class NoProductException extends PoolException
{
    NoProductException()
    {
        super("A valid product must be selected for the serial number pool");
    }
}
