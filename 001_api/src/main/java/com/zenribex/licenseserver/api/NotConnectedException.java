package com.zenribex.licenseserver.api;

/**
 * Exception thrown by LSAPI class methods when a connection to the license server is required but has not been established.
 */
public class NotConnectedException extends ConnectionException
{
  /**
   * Creates and initializes a new NotConnectedException object.
   */
  NotConnectedException()
  {
    // Raised when a method needs a connection that has not been opened.
    super("A connection to the license server has not has been established");
  }
}
