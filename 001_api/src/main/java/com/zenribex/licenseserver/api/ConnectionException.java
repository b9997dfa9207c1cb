package com.zenribex.licenseserver.api;

/**
 * Exception thrown by LSAPI class methods when the connection to the license server is invalid.
 */
public class ConnectionException extends Exception
{
  /**
   * Creates and initializes a new ConnectionException object.
   *
   * @param message Information about the connection problem
   */
  ConnectionException(String message)
  {
    // Constructors are package-private, so only this package can raise connection failures.
    super(message);
  }
}
