/*
 * Contract LoginPresenter uses to drive the login screen: progress, dialogs, login button state,
 * navigation, session setup and third-party login status.
 */
package com.branorix.auth.login

import com.branorix.View
import com.branorix.api.models.AuthResult

interface LoginView : View {

    fun showProgress()

    fun hideProgress()

    fun showNetworkErrorDialog()

    fun showWrongPasswordDialog()

    fun enableTrainerLoginButton()

    fun disableTrainerLoginButton()

    fun showMainScreenAndClose()

    fun isLoginInProgress(): Boolean

    fun setupUserAndSessionData(authResult: AuthResult)

    fun showGuidedTour()
}
