// STAND-IN for the Facebook Login SDK (sign-in service, not rebuilt). A login opens
// LoginStandInActivity for a result, which answers with the access token that the system property
// "stub.facebook.access_token" holds, or is cancelled when that property is not set. The host's
// onActivityResult hands the result to the CallbackManager, which calls the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    /** Request code of the login activity (below 0x10000, as fragments require). */
    public static final int LOGIN_REQUEST_CODE = 0x0FB1;
    static final String EXTRA_ACCESS_TOKEN = "stub.facebook.access_token";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The stand-in grants no permissions of its own: the token alone is the login. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, LoginStandInActivity.class), LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(
                new Intent(fragment.requireContext(), LoginStandInActivity.class), LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
                return;
            }
            String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
            if (token == null) {
                callback.onError(new FacebookException("The login answered without an access token"));
            } else {
                callback.onSuccess(new LoginResult(new AccessToken(token)));
            }
        });
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        if (callbackManager != null) {
            callbackManager.unregisterCallback(LOGIN_REQUEST_CODE);
        }
    }

    /** The stand-in keeps no session of its own, so there is nothing to end. */
    public void logOut() {
    }
}
