// STAND-IN for Google Sign-In (sign-in service, not rebuilt): status codes of a failed sign-in.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInStatusCodes {

    public static final int SIGN_IN_CANCELLED = 1;

    private GoogleSignInStatusCodes() {
    }
}
