// STAND-IN for Google Sign-In (sign-in service, not rebuilt): starts SignInStandInActivity.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInStandInActivity.class)
                .putExtra(SignInStandInActivity.EXTRA_ID_TOKEN_REQUESTED, options.idTokenClientId != null);
    }

    /** The stand-in keeps no signed-in account, so signing out always succeeds at once. */
    public Task<Void> signOut() {
        return new Task<>(null, null);
    }
}
