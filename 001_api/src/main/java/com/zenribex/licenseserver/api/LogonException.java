package com.zenribex.licenseserver.api;

/**
 * Exception thrown by the logon method in the LSAPI class when a logon fails.
 */
public class LogonException extends Exception
{
  /**
   * Creates and initializes a new LogonException object.
   *
   * @param message Information about the logon failure
   */
  LogonException(String message)
  {
    // Base class for logon failures; subclasses give specific reasons.
    super(message);
  }
}
