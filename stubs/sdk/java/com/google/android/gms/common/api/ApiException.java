// STAND-IN for Google Play services' ApiException (sign-in service, not rebuilt): a failed call
// and its status code (see GoogleSignInStatusCodes).
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode) {
        super("Status code " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
