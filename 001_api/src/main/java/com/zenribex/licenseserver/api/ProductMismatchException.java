package com.zenribex.licenseserver.api;

/**
 * Pool failure with a fixed message for a serial number whose product differs from the pool's.
 */
public class ProductMismatchException extends PoolException
{
    ProductMismatchException()
    {
        super("Serial number's product does not match pool's product");
    }
}
