package com.zenribex.licenseserver.api;

/**
 * Exception thrown when a user being created or edited fails validation.
 */
public class UserValidationException extends Exception
{
  /**
   * Creates and initializes a new UserValidationException object.
   *
   * @param message Information about the specific exception
   */
  public UserValidationException(String message)
  {
    // This constructor is public, unlike those of the other base exceptions here.
    super(message);
  }
}
