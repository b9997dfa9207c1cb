/*
 * Logon failure with a fixed message saying no license server connection was made.
 */
package com.zenribex.licenseserver.api;

public class CantConnect extends LogonException
{
  CantConnect()
  {
    super("A connection to the license server could not be established");
  }
}
