/*
 * User-validation failure with a fixed message about an invalid license assignment.
 */
package com.zenribex.licenseserver.api;

public class BadAssignmentException extends UserValidationException
{
    BadAssignmentException()
    {
        super("The requested license assignment is not valid");
    }
}
