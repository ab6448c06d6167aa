package com.branorix.auth.register

import com.branorix.View
import com.branorix.api.models.AuthResult

/**
 * Lists the actions the first-step presenter needs from its screen, including one query: whether a
 * third-party login is still running.
 */
interface RegisterFirstView : View {

    fun isLoginInProgress(): Boolean

    fun setupUserAndSessionData(authResult: AuthResult)

    fun showMainScreenAndClose()

    fun hideProgress()

    fun showProgress()

    fun showNetworkErrorDialog()

    fun enableNextButton()

    fun disableNextButton()

    fun showNextScreen()

}
