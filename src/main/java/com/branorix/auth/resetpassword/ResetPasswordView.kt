package com.branorix.auth.resetpassword

import com.branorix.View

/**
 * The reset password screen as ResetPasswordPresenter drives it.
 */
interface ResetPasswordView : View {

    fun showProgress()

    fun hideProgress()

    fun showResetSuccessDialog()

    fun showResetErrorDialog()

    fun showNetworkErrorDialog()

    fun enableSubmitButton()

    fun disableSubmitButton()
}
