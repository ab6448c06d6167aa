// STAND-IN for the Facebook Login SDK (sign-in service, not rebuilt): the access token of a login.
package com.facebook;

public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
