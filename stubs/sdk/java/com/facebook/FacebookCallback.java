// STAND-IN for the Facebook Login SDK (sign-in service, not rebuilt): how a login reports its outcome.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
