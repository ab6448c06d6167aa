package com.branorix.http;

/**
 * The server refused the session token (HTTP 401): the user has to log in again.
 */
public class NotAuthenticatedException extends Exception {

    public NotAuthenticatedException(String message) {
        super(message);
    }
}
