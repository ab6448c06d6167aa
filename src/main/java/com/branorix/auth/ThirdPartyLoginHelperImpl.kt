/*
 * Drives Facebook and Google sign-in from an Activity or Fragment, exchanges the provider's token
 * for an AuthResult through AuthorizationRepository, and reports the outcome through listener
 * properties. Each start method runs a setup step that sets isLoginInProgress and builds the
 * provider client, then opens the provider's sign-in screen. The host must forward its
 * onActivityResult here: Facebook results go to the callback manager, and Google results, matched
 * by RC_SIGN_IN, go to handleGoogleSignInResult. The token is then sent to the repository on the
 * IO scheduler, and the success or error listener runs on the main thread.
 */
package com.branorix.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.branorix.api.models.AuthResult
import com.branorix.repository.auth.AuthorizationRepository
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ThirdPartyLoginHelperImpl(
    private val authorizationRepository: AuthorizationRepository
) : ThirdPartyLoginHelper {

    companion object {
        /**
         * onActivityResult treats a result as Google's only when its request code equals this
         * value, so other request codes the host uses must differ from it.
         */
        private const val RC_SIGN_IN = 16172 // request code for the Google sign-in activity
        /**
         * Passed to requestIdToken so that the signed-in account carries an ID token, which is the
         * value sent to loginWithGoogle.
         */
        private const val CLIENT_WEB_ID = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com"
    }

    /**
     * Built by setupGoogleLogin and null until a Google login starts, so the private
     * logoutFromGoogle does nothing before then.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Replaced on every Facebook start, and onActivityResult hands it every result without
     * checking the request code.
     */
    private var facebookLoginCallbackManager: CallbackManager? = null
    /**
     * Holds only the most recent repository call, which cancelLogin unsubscribes.
     */
    private var loginSubscription: Subscription? = null
    /**
     * Set by both setup methods and cleared on success, provider cancel, error and cancelLogin.
     */
    override var isLoginInProgress = false
    override var googleLoginSuccessListener: ((result: AuthResult) -> Unit)? = null
    override var facebookLoginSuccessListener: ((result: AuthResult) -> Unit)? = null
    override var loginErrorListener: ((
        exception: Throwable
    ) -> Unit)? = null

    // region facebook login
    override fun startLoginWithFacebook(activity: Activity) {
        setupFacebookLogin()
        LoginManager
            .getInstance()
            .logInWithReadPermissions(activity, listOf("email"))
    }

    override fun startLoginWithFacebook(fragment: Fragment) {
        setupFacebookLogin()
        LoginManager
            .getInstance()
            .logInWithReadPermissions(fragment, listOf("email"))
    }

    /**
     * Each call creates a new CallbackManager and registers a new callback on the shared
     * LoginManager instance.
     */
    private fun setupFacebookLogin() {
        isLoginInProgress = true
        facebookLoginCallbackManager = CallbackManager.Factory.create()

        LoginManager
            .getInstance()
            .registerCallback(
                facebookLoginCallbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        // The access token string is what the repository exchanges for an
                        // AuthResult.
                        val token = loginResult.accessToken.token
                        loginWithFacebookToken(token)
                    }

                    override fun onCancel() {
                        // A user cancel only clears the flag, and no listener is called.
                        isLoginInProgress = false
                    }

                    override fun onError(error: FacebookException) {
                        onLoginError(error)
                    }
                }
            )
    }

    private fun loginWithFacebookToken(facebookToken: String) {
        // The request runs on IO and its callbacks run on the main thread, and the Subscription is
        // kept so that cancelLogin can stop it.
        loginSubscription = authorizationRepository
            .loginWithFacebook(facebookToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    facebookLoginSuccessListener?.invoke(result)
                    // The flag is cleared after the listener returns, so the listener still sees a
                    // login in progress.
                    isLoginInProgress = false
                },
                { exception ->
                    logoutFromFacebook()
                    // On a backend failure, the Facebook session is logged out and this callback
                    // is unregistered before the error listener fires.
                    LoginManager.getInstance().unregisterCallback(facebookLoginCallbackManager)
                    onLoginError(exception)
                }
            )
    }

    override fun logoutFromFacebook() {
        LoginManager.getInstance().logOut()
    }
    // endregion

    // region google login
    override fun startLoginWithGoogle(activity: Activity) {
        setupGoogleLogin(activity)
        // setupGoogleLogin has just assigned the client, so this !! cannot fail here.
        val signInIntent = googleSignInClient!!.signInIntent
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun startLoginWithGoogle(fragment: Fragment) {
        // The !! on context throws if the fragment is not attached.
        setupGoogleLogin(fragment.context!!)
        val signInIntent = googleSignInClient!!.signInIntent
        fragment.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun setupGoogleLogin(context: Context) {
        isLoginInProgress = true
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(CLIENT_WEB_ID) // id for OAuth (web) client
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)
    }

    private fun loginWithGoogleToken(googleToken: String) {
        loginSubscription = authorizationRepository
            .loginWithGoogle(googleToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    googleLoginSuccessListener?.invoke(result)
                    isLoginInProgress = false
                },
                { exception ->
                    logoutFromGoogle()
                    // Runs after the Google client signs out, so the error listener sees a
                    // signed-out state.
                    onLoginError(exception)
                }
            )
    }

    private fun logoutFromGoogle() {
        googleSignInClient?.signOut()
    }

    override fun logoutFromGoogle(context: Context) {
        // Builds a client from default options and the given context, so sign-out works even if
        // this helper never built its own client.
        val googleSignInOptions = GoogleSignInOptions.Builder().build()
        GoogleSignIn.getClient(context, googleSignInOptions).signOut()
    }

    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Google results also pass through here. Filtering by request code happens only on the
        // Google side below.
        facebookLoginCallbackManager?.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        }
    }

    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows a failed sign-in as ApiException, which the catch below handles.
            val account = completedTask.getResult(ApiException::class.java)!!
            val googleToken = account.idToken!!
            loginWithGoogleToken(googleToken)
        } catch (exception: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            val statusCode = exception.statusCode
            // operation canceled
            if (statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                // Closing the account picker is not treated as an error, so only the flag is
                // cleared.
                isLoginInProgress = false
            } else {
                onLoginError(exception)
            }
        }
    }

    override fun onDestroy() {
        // With the listeners cleared, any result that arrives later runs its null-safe invoke and
        // is not delivered.
        loginErrorListener = null
        googleLoginSuccessListener = null
        facebookLoginSuccessListener = null
    }

    private fun onLoginError(exception: Throwable) {
        // The listener runs before the flag is cleared.
        loginErrorListener?.invoke(exception)
        isLoginInProgress = false
    }

    override fun cancelLogin() {
        // Stops delivery of any pending backend result, then signs out of both providers no matter
        // which one was used.
        loginSubscription?.unsubscribe()
        logoutFromFacebook()
        logoutFromGoogle()
        isLoginInProgress = false
    }
}
