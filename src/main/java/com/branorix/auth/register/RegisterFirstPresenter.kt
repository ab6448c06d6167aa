/*
 * Holds the state and rules behind the first registration step. It keeps one flag, saying whether
 * the trimmed username is non-empty, which tints the Next button and decides whether Next opens
 * step two. Third-party login events switch the progress overlay and, on success, store session
 * data before going to the main screen. Every call on the view is null-safe, so calls made while
 * unbound do nothing.
 */
package com.branorix.auth.register

import com.branorix.BasePresenter
import com.branorix.api.models.AuthResult
import javax.inject.Inject

class RegisterFirstPresenter @Inject constructor() :
        BasePresenter<RegisterFirstView>() {

    private var isNextButtonEnabled = false

    override fun create() {
        showProgressIfLoginIsOngoing()
    }

    /**
     * Asks the view rather than tracking state here, because the helper owns whether a login is
     * running.
     */
    fun showProgressIfLoginIsOngoing() {
        view?.apply {
            if (isLoginInProgress()) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    fun onThirdPartyLoginStarted() {
        view?.showProgress()
    }

    fun onThirdPartyLoginSuccess(authResult: AuthResult) {
        // Session data is stored before navigation, so the main screen starts with the user
        // already set up.
        view?.setupUserAndSessionData(authResult)
        view?.hideProgress()
        view?.showMainScreenAndClose()
    }

    fun onThirdPartyLoginFailed() {
        view?.apply {
            hideProgress()
            showNetworkErrorDialog()
        }
    }

    fun onUsernameChanged(username: String) {
        // Whitespace does not count: "   " disables the button and " ab " enables it.
        isNextButtonEnabled = username.trim().isNotEmpty()

        if (isNextButtonEnabled) {
            view?.enableNextButton()
        } else {
            view?.disableNextButton()
        }
    }

    fun onNextClicked() {
        // Next is ignored while the flag is false, whether it came from the button or the
        // keyboard.
        if (isNextButtonEnabled) {
            view?.showNextScreen()
        }
    }

    override fun destroy() {

    }
}
