// STAND-IN for the Facebook Login SDK (sign-in service, not rebuilt): the error a login reports.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
