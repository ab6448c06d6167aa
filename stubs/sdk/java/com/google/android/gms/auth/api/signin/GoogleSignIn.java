// STAND-IN for Google Sign-In (sign-in service, not rebuilt): reads the answer of
// SignInStandInActivity; no answer (the activity was cancelled) is SIGN_IN_CANCELLED.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.getBooleanExtra(SignInStandInActivity.EXTRA_SIGNED_IN, false)) {
            return new Task<>(null, new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra(SignInStandInActivity.EXTRA_ID_TOKEN)), null);
    }
}
