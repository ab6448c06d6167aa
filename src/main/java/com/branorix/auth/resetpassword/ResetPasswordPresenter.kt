/*
 * Tracks whether the email field holds anything besides whitespace and runs the reset request
 * through AuthorizationRepository, reporting back to the bound view. onEmailChanged sets
 * isSubmitEnabled, and onResetPasswordClicked checks that flag before sending. Only one request
 * subscription is kept: it is cancelled before a new request and in destroy. The work runs on the
 * IO scheduler and results arrive on the main thread.
 */
package com.branorix.auth.resetpassword

import com.branorix.BasePresenter
import com.branorix.api.models.ResetPasswordEmailNotProvidedException
import com.branorix.api.models.ResetPasswordErrorException
import com.branorix.api.models.ResetPasswordUserNotFoundException
import com.branorix.repository.auth.AuthorizationRepository
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Reset password presenter
 */
class ResetPasswordPresenter @Inject constructor(
    private val authorizationRepository: AuthorizationRepository
) : BasePresenter<ResetPasswordView>() {

    private var isSubmitEnabled = false
    private var resetPasswordSubscription: Subscription? = null

    override fun create() {}

    override fun destroy() {
        cancelResetPassword()
    }

    fun onEmailChanged(email: String) {
        isSubmitEnabled = email.trim().isNotEmpty()
        if (isSubmitEnabled) {
            view?.enableSubmitButton()
        } else {
            view?.disableSubmitButton()
        }
    }

    fun onResetPasswordClicked(email: String) {
        if (isSubmitEnabled) {
            view?.showProgress()
            // Cancelling the earlier request stops two quick submits from each showing a dialog.
            cancelResetPassword()
            resetPasswordSubscription = authorizationRepository.resetPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResetPasswordSuccess() }, {
                    onResetPasswordError(it)
                })
        }
    }

    private fun onResetPasswordSuccess() {
        view?.let {
            it.hideProgress()
            it.showResetSuccessDialog()
        }
    }

    /**
     * The three reset-specific exceptions show the reset error dialog, and any other throwable
     * shows the network error dialog. If no view is bound, the result is dropped.
     */
    private fun onResetPasswordError(error: Throwable) {
        view?.let {
            it.hideProgress()
            if (error is ResetPasswordErrorException ||
                error is ResetPasswordUserNotFoundException ||
                error is ResetPasswordEmailNotProvidedException
            ) {
                it.showResetErrorDialog()
            } else {
                it.showNetworkErrorDialog()
            }
        }
    }

    private fun cancelResetPassword() {
        resetPasswordSubscription?.unsubscribe()
    }
}
