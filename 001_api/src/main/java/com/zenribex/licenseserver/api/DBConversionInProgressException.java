/*
 * Logon failure with a fixed message reporting an ongoing license server database conversion.
 */
package com.zenribex.licenseserver.api;

public class DBConversionInProgressException extends LogonException
{
  DBConversionInProgressException()
  {
    super("The license server database is being converted");
  }
}
