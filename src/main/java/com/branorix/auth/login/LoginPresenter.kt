/*
 * Singleton presenter, so its flags and any pending request outlive a single LoginActivity while
 * views are bound and unbound. It enables password login only when both fields hold non-blank
 * text. The request runs on the io scheduler and its results arrive on the main thread. Every
 * outcome is routed to success or failure handling that third-party login shares.
 */
package com.branorix.auth.login

import com.branorix.BasePresenter
import com.branorix.api.models.AuthResult
import com.branorix.api.models.InvalidLoginOrPasswordException
import com.branorix.repository.auth.AuthorizationRepository
import com.branorix.session.SessionData
import com.branorix.utils.Preferences
import javax.inject.Inject
import javax.inject.Singleton
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Singleton
class LoginPresenter
@Inject constructor(
        private val authorizationRepository: AuthorizationRepository
) : BasePresenter<LoginView>() {

    private var isTrainerLoginEnabled: Boolean = false
    // Stays set for the life of the password request. Because the presenter is a singleton, a
    // recreated activity still shows progress in onResume.
    private var isTrainerLoginInProgress: Boolean = false
    private var loginSubscription: Subscription? = null

    override fun create() {
        destroyDemoUserSession()
        showProgressIfLoginIsOngoing()
        showGuidedTourIfItIsFirstAppRun()
    }

    private fun destroyDemoUserSession() {
        SessionData.instance().destroySession()
    }

    private fun showGuidedTourIfItIsFirstAppRun() {
        if (Preferences.getInstance().isFirstRun) {
            // The flag is cleared before the tour is shown so the tour appears only on the first
            // run.
            Preferences.getInstance().isFirstRun = false
            view?.showGuidedTour()
        }
    }

    fun showProgressIfLoginIsOngoing() {
        val view = view ?: return
        if (view.isLoginInProgress() || isTrainerLoginInProgress) {
            view.showProgress()
        } else {
            view.hideProgress()
        }
    }

    override fun destroy() {
    }

    fun onUsernameOrPasswordChanged(username: String, password: String) {
        // Whitespace-only input counts as empty: "  " with "abc" disables login, but the values
        // are sent untrimmed.
        isTrainerLoginEnabled = username.trim().isNotEmpty() && password.trim().isNotEmpty()
        if (isTrainerLoginEnabled) {
            view?.enableTrainerLoginButton()
        } else {
            view?.disableTrainerLoginButton()
        }
    }

    fun loginInTrainer(username: String, password: String) {
        if (isTrainerLoginEnabled) {
            view?.showProgress()
            isTrainerLoginInProgress = true
            loginSubscription = authorizationRepository.loginWithPassword(username, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The flag is cleared before the callback so that later progress checks
                        // see the request as finished.
                        isTrainerLoginInProgress = false
                        onLoginSuccess(it)
                    }, {
                        isTrainerLoginInProgress = false
                        onLoginFailed(it)
                    })
        }
    }

    fun onLoginStarted() {
        view?.showProgress()
    }

    fun onLoginSuccess(authResult: AuthResult) {
        view?.hideProgress()
        view?.setupUserAndSessionData(authResult)
        view?.showMainScreenAndClose()
    }

    fun onLoginFailed(throwable: Throwable?) {
        view?.hideProgress()
        // Only InvalidLoginOrPasswordException gets the wrong-password dialog. Any other error,
        // including null, shows the network dialog.
        if (throwable is InvalidLoginOrPasswordException) {
            view?.showWrongPasswordDialog()
        } else {
            view?.showNetworkErrorDialog()
        }
    }

    fun cancelLogin() {
        // After unsubscribe neither callback runs, so the flag is reset here by hand.
        loginSubscription?.unsubscribe()
        view?.hideProgress()
        isTrainerLoginInProgress = false
    }
}
