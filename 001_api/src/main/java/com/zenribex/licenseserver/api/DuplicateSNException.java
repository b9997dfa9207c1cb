/*
 * Serial-number failure with a fixed message for a serial number already present.
 */
package com.zenribex.licenseserver.api;

public class DuplicateSNException extends SerialNumberException
{
    DuplicateSNException()
    {
        super("The serial number is already in the license server");
    }
}
