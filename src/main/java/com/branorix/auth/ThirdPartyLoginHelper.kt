/*
 * Declares the contract for Google and Facebook sign-in. Start calls take either an Activity or a
 * Fragment, results are passed back through onActivityResult, and outcomes arrive through the
 * nullable success and error callbacks. isLoginInProgress reports whether a login is running.
 */
package com.branorix.auth

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.branorix.api.models.AuthResult

interface ThirdPartyLoginHelper {
    fun onDestroy()

    fun startLoginWithGoogle(activity: Activity)
    fun startLoginWithGoogle(fragment: Fragment)
    fun logoutFromGoogle(context: Context)

    fun startLoginWithFacebook(activity: Activity)
    fun startLoginWithFacebook(fragment: Fragment)
    fun logoutFromFacebook()
    fun cancelLogin()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    var googleLoginSuccessListener: ((AuthResult) -> Unit)?
    var facebookLoginSuccessListener: ((AuthResult) -> Unit)?
    var loginErrorListener: ((Throwable) -> Unit)?

    var isLoginInProgress: Boolean
}
