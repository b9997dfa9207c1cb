package com.zenribex.licenseserver.api;

/**
 * Base serial-number failure whose package-private constructor passes the caller's message to
 * Exception.
 */
public class SerialNumberException extends Exception
{
    SerialNumberException(String message)
    {
        super(message);
    }
}
