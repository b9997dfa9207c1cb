package com.zenribex.licenseserver.api;

/**
 * Serial-number failure with a fixed message for an invalid serial number.
 */
public class InvalidSNException extends SerialNumberException
{
    InvalidSNException()
    {
        super("The serial number is invalid");
    }
}
