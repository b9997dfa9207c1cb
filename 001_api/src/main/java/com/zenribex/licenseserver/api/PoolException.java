package com.zenribex.licenseserver.api;

/**
 * Base pool failure whose package-private constructor passes the caller's message to Exception.
 */
public class PoolException extends Exception
{
    PoolException(String message)
    {
        super(message);
    }
}
