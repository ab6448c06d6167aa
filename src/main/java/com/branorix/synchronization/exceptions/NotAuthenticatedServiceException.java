package com.branorix.synchronization.exceptions;

import com.branorix.utils.service.ServiceException;

/**
 * The server refused the session token (HTTP 401): the user has to log in again.
 */
public class NotAuthenticatedServiceException extends ServiceException {

    public NotAuthenticatedServiceException(String message) {
        super(message, null);
    }
}
