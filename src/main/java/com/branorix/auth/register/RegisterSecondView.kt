package com.branorix.auth.register

import com.branorix.View

/**
 * The second registration step as RegisterSecondPresenter drives it; calls arrive on the main
 * thread and are skipped while no view is bound.
 */
interface RegisterSecondView : View {

    fun showRegistrationSuccessDialog()

    fun showProgress()

    fun hideProgress()

    fun showNetworkErrorDialog()

    fun showLoginTakenDialog()

    fun showEmailTakenDialog()

    fun showInvalidPasswordDialog()

    fun enableRegisterButton()

    fun disableRegisterButton()

    fun finishAndShowLoginScreen()
}
