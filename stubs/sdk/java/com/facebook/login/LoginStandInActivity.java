// STAND-IN for the Facebook Login SDK's login screen (sign-in service, not rebuilt): finishes at
// once, with the access token of the system property "stub.facebook.access_token", or cancelled
// when it is not set.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LoginStandInActivity extends Activity {

    public static final String ACCESS_TOKEN_PROPERTY = "stub.facebook.access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = System.getProperty(ACCESS_TOKEN_PROPERTY, "");
        if (token.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, token));
        }
        finish();
    }
}
