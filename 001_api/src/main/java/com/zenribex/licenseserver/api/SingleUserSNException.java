package com.zenribex.licenseserver.api;

/**
 * Serial-number failure with a fixed message when a single-user license for the product exists.
 */
public class SingleUserSNException extends SerialNumberException
{
    SingleUserSNException()
    {
        super("The license server contains a single-user license for this product");
    }
}
