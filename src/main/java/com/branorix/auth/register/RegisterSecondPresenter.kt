/*
 * Runs the registration request and keeps its state while the fragment's view is destroyed and
 * recreated; as a Singleton, the same instance serves each new view. Text changes set
 * isRegisterButtonEnabled, and onRegisterClicked starts a request only when it is true,
 * subscribing on the io scheduler and delivering on the main thread. Success sets a flag so
 * create() can show the dialog again on a new view. A CancelRegisterEvent, received only between
 * create and destroy, unsubscribes the request and clears the flags.
 */
package com.branorix.auth.register

import com.branorix.BasePresenter
import com.branorix.api.models.RegistrationInvalidPasswordException
import com.branorix.api.models.RegistrationTakenEmailException
import com.branorix.api.models.RegistrationTakenLoginException
import com.branorix.auth.CancelRegisterEvent
import com.branorix.repository.auth.AuthorizationRepository

import de.greenrobot.event.EventBus

import javax.inject.Inject
import javax.inject.Singleton

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Singleton
class RegisterSecondPresenter @Inject constructor(
        private val authorizationRepository: AuthorizationRepository)
    : BasePresenter<RegisterSecondView>() {

    /**
     * Mirrors the last validation from onEmailOrPasswordChanged and gates onRegisterClicked.
     */
    private var isRegisterButtonEnabled: Boolean = false
    private var isRegisterInProgress: Boolean = false
    /**
     * True from success until OK is confirmed or registration is cancelled.
     */
    private var isDisplayingSuccessDialog = false
    /**
     * Kept so cancelRegister can stop a pending request.
     */
    private var registerSubscription: Subscription? = null

    override fun create() {
        EventBus.getDefault().register(this)
        showProgressIfRegisterIsOngoing()
        showSuccessDialogIfRegisterWasSuccessful()
    }

    override fun destroy() {
        EventBus.getDefault().unregister(this)
    }

    private fun showSuccessDialogIfRegisterWasSuccessful() {
        if (isDisplayingSuccessDialog) {
            view?.showRegistrationSuccessDialog()
        }
    }

    /**
     * Public so the fragment can re-apply the state in onResume as well as in create.
     */
    fun showProgressIfRegisterIsOngoing() {
        view?.run {
            if (isRegisterInProgress) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    fun onRegisterClicked(username: String, password: String, email: String) {
        if (isRegisterButtonEnabled) {
            isRegisterInProgress = true
            view?.showProgress()
            registerSubscription = authorizationRepository.registerNewUser(username, password, email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onRegisterSuccess() }, { error -> onRegisterFailed(error) })
        }
    }

    private fun onRegisterSuccess() {
        isRegisterInProgress = false
        isDisplayingSuccessDialog = true
        view?.hideProgress()
        view?.showRegistrationSuccessDialog()
    }

    /**
     * Each known registration exception maps to its own dialog; any other error, such as a dropped
     * connection, shows the network error dialog.
     */
    private fun onRegisterFailed(error: Throwable) {
        isRegisterInProgress = false
        view?.run {
            hideProgress()
            when (error) {
                is RegistrationTakenLoginException -> showLoginTakenDialog()
                is RegistrationTakenEmailException -> showEmailTakenDialog()
                is RegistrationInvalidPasswordException -> showInvalidPasswordDialog()
                else -> showNetworkErrorDialog()
            }
        }
    }

    fun onEmailOrPasswordChanged(email: String, password: String) {
        // Blank input counts as empty: email "a@b" with password "   " gives false and the button
        // is tinted inactive.
        isRegisterButtonEnabled = email.trim().isNotEmpty() && password.trim().isNotEmpty()

        if (isRegisterButtonEnabled) {
            view?.enableRegisterButton()
        } else {
            view?.disableRegisterButton()
        }
    }

    /**
     * EventBus delivers CancelRegisterEvent here by the onEvent name and parameter type, only
     * while this presenter is registered.
     */
    fun onEvent(event: CancelRegisterEvent) {
        cancelRegister()
    }

    private fun cancelRegister() {
        // After unsubscribing, neither the success nor the failure callback of the request runs.
        registerSubscription?.unsubscribe()
        isRegisterInProgress = false
        isDisplayingSuccessDialog = false
        view?.hideProgress()
    }

    fun onRegisterSuccessConfirmed() {
        // Cleared before navigating, so a recreated view does not show the dialog again.
        isDisplayingSuccessDialog = false
        view?.finishAndShowLoginScreen()
    }
}
