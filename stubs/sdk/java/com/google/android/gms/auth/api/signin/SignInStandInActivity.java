// STAND-IN for Google Sign-In's account picker (sign-in service, not rebuilt): finishes at once,
// signed in with the id token of the system property "stub.google.id_token", or cancelled when it
// is not set.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {

    public static final String ID_TOKEN_PROPERTY = "stub.google.id_token";
    static final String EXTRA_ID_TOKEN_REQUESTED = "stub.google.id_token_requested";
    static final String EXTRA_SIGNED_IN = "stub.google.signed_in";
    static final String EXTRA_ID_TOKEN = "stub.google.id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = System.getProperty(ID_TOKEN_PROPERTY, "");
        if (token.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent answer = new Intent().putExtra(EXTRA_SIGNED_IN, true);
            if (getIntent().getBooleanExtra(EXTRA_ID_TOKEN_REQUESTED, false)) {
                answer.putExtra(EXTRA_ID_TOKEN, token);
            }
            setResult(RESULT_OK, answer);
        }
        finish();
    }
}
