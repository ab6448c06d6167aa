/*
 * Login screen that reads a username and password, offers Facebook and Google sign-in through
 * ThirdPartyLoginHelper, and hands every user action to LoginPresenter, which answers through the
 * LoginView methods implemented here. onCreate injects dependencies, binds the presenter and wires
 * the listeners. The presenter's create and destroy follow window attach and detach, and unbinding
 * happens in onDestroy. Password and third-party results both end in the presenter's
 * onLoginSuccess or onLoginFailed, which either opens the main screen or shows a dialog. Back, the
 * close label and the main-screen hand-off all go through finish, which cancels logins still
 * running.
 */
package com.branorix.auth.login

import android.app.AlertDialog
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.view.Window
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.jakewharton.rxbinding.widget.RxTextView
import com.branorix.R
import com.branorix.api.models.AuthResult
import com.branorix.auth.ThirdPartyLoginHelper
import com.branorix.auth.resetpassword.ResetPasswordActivity
import com.branorix.auth.setupUserAndSessionData
import com.branorix.base.BaseFragmentActivity
import com.branorix.extensions.changePadding
import com.branorix.extensions.hide
import com.branorix.extensions.hideKeyboard
import com.branorix.extensions.show
import com.branorix.guidedtour.GuidedTourActivity
import com.branorix.mainview.MainViewActivity
import com.branorix.navigation.Navigator
import com.branorix.premiumcontent.ui.dialog.DialogCreator
import com.branorix.session.SessionData
import com.branorix.utils.showNetworkErrorDialog
import javax.inject.Inject

class LoginActivity : BaseFragmentActivity(), LoginView {

    override fun contentView(): Int = R.layout.activity_login

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var presenter: LoginPresenter
    @Inject
    lateinit var thirdPartyLoginHelper: ThirdPartyLoginHelper

    override fun trackedResourceName(): String = "Login"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and the findViewById calls that follow it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        hideKeyboardWhenShowingScreen()
        // Injection has to come before bindView and the listener setup, because presenter,
        // navigator and thirdPartyLoginHelper are lateinit and reading them earlier throws.
        applicationComponent.inject(this)
        presenter.bindView(this)
        setupButtonsListeners()
        setupThirdPartyLoginOptions()
        setupPasswordShowHide()
        setupTrainerLoginButtonStateChanging()
        setupKeyboardActionsForInputs()
        hideGuidedTourButtonIfAppIsBranded()
        hideLoginWithGoogleButtonIfAppIsBranded()
        hideCloseButtonFromToolbarIfAppIsNotBranded()
    }

    private fun hideCloseButtonFromToolbarIfAppIsNotBranded() {
    }

    private fun hideLoginWithGoogleButtonIfAppIsBranded() {
        // This runs after setupThirdPartyLoginOptions, so the Google button gets a listener but is
        // hidden on every create.
        findViewById<Button>(R.id.googleLoginButton).hide()
    }

    private fun hideGuidedTourButtonIfAppIsBranded() {
        findViewById<TextView>(R.id.demoModeButton).hide()
        findViewById<TextView>(R.id.forgotPasswordButton).changePadding(
                bottom = resources.getDimensionPixelSize(R.dimen.authorization_forgot_password_vertical_space))
    }

    private fun hideKeyboardWhenShowingScreen() {
        window.setSoftInputMode(SOFT_INPUT_STATE_HIDDEN)
    }

    private fun setupThirdPartyLoginOptions() {
        // Facebook and Google results go into the same presenter callbacks as password login, so
        // success and failure handling is shared.
        thirdPartyLoginHelper.facebookLoginSuccessListener = { presenter.onLoginSuccess(it) }
        thirdPartyLoginHelper.googleLoginSuccessListener = { presenter.onLoginSuccess(it) }
        thirdPartyLoginHelper.loginErrorListener = { presenter.onLoginFailed(it) }
        findViewById<Button>(R.id.facebookLoginButton).setOnClickListener {
            // Progress is shown before the helper starts the external flow, and the result arrives
            // later through the listeners above and onActivityResult.
            presenter.onLoginStarted()
            thirdPartyLoginHelper.startLoginWithFacebook(this)
        }
        findViewById<Button>(R.id.googleLoginButton).setOnClickListener {
            presenter.onLoginStarted()
            thirdPartyLoginHelper.startLoginWithGoogle(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.create()
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the progress overlay on each return to the screen, for example from a
        // third-party sign-in activity, using the helper's and the presenter's in-progress state.
        presenter.showProgressIfLoginIsOngoing()
    }

    override fun onDetachedFromWindow() {
        presenter.destroy()
        super.onDetachedFromWindow()
    }

    override fun onDestroy() {
        presenter.unbindView(this)
        thirdPartyLoginHelper.onDestroy()
        super.onDestroy()
    }

    override fun showProgress() = findViewById<FrameLayout>(R.id.progressBarContainer).show()

    override fun hideProgress() = findViewById<FrameLayout>(R.id.progressBarContainer).hide()

    override fun showNetworkErrorDialog() = showNetworkErrorDialog(this)

    override fun showWrongPasswordDialog() {
        // The message includes the username as currently typed, and the dialog can only be
        // dismissed with OK.
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.login_password_incorrect,
                        findViewById<EditText>(R.id.usernameEditText).text.toString()))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .show()
    }

    /**
     * Only the tint changes and the button stays clickable, so the presenter's loginInTrainer
     * ignores taps while its enabled flag is false.
     */
    override fun enableTrainerLoginButton() = findViewById<Button>(R.id.trainerLoginButton)
            .setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.authorization_button_active)))

    override fun disableTrainerLoginButton() = findViewById<Button>(R.id.trainerLoginButton)
            .setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.authorization_button_inactive)))

    override fun showMainScreenAndClose() {
        // CLEAR_TOP and the invoke_synchronization extra go to the main screen, then finish takes
        // this screen off the back stack and also runs both cancelLogin calls.
        startActivity(Intent(this, MainViewActivity::class.java).apply {
            addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("invoke_synchronization", true)
        })
        finish()
    }

    /**
     * Reports only the helper's third-party state, and the presenter ORs it with its own
     * password-login flag.
     */
    override fun isLoginInProgress(): Boolean = thirdPartyLoginHelper.isLoginInProgress

    private fun setupTrainerLoginButtonStateChanging() {
        // A change in either field re-reads both fields and lets the presenter recompute the
        // button state. RxBinding's textChanges also emits the current text on subscribe, so the
        // tint is set as soon as the screen opens.
        RxTextView.textChanges(findViewById<EditText>(R.id.usernameEditText))
                .mergeWith(RxTextView.textChanges(findViewById<EditText>(R.id.passwordEditText)))
                .subscribe {
                    presenter.onUsernameOrPasswordChanged(
                            findViewById<EditText>(R.id.usernameEditText).text.toString(),
                            findViewById<EditText>(R.id.passwordEditText).text.toString()) }
    }

    private fun setupPasswordShowHide() {
        findViewById<CheckBox>(R.id.showPasswordCheckBox).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<EditText>(R.id.passwordEditText).inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                findViewById<EditText>(R.id.passwordEditText).inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing inputType can move the caret, so it is put back at the end of the password
            // text.
            findViewById<EditText>(R.id.passwordEditText)
                    .setSelection(findViewById<EditText>(R.id.passwordEditText).length())
        }
    }

    private fun setupKeyboardActionsForInputs() {
        RxTextView.editorActions(findViewById<EditText>(R.id.passwordEditText)).filter {
            // Only the keyboard's Done action on the password field starts login, and it takes the
            // same path as the login button, including the enabled check.
            it != null && it == EditorInfo.IME_ACTION_DONE
        }.subscribe {
            onLoginInTrainerClicked()
        }
    }

    private fun setupButtonsListeners() {
        findViewById<TextView>(R.id.forgotPasswordButton).setOnClickListener { showResetPasswordScreen() }
        findViewById<TextView>(R.id.trainerRegisterButton).setOnClickListener { showRegistrationScreen() }
        findViewById<TextView>(R.id.demoModeButton).setOnClickListener { showGuidedTour() }
        findViewById<Button>(R.id.trainerLoginButton).setOnClickListener { onLoginInTrainerClicked() }
        findViewById<TextView>(R.id.toolbarCloseTextView).setOnClickListener { finish() }
    }

    override fun showGuidedTour() {
        // Demo mode is set on SessionData from usersDao().findDemo() before the tour starts. This
        // activity is not finished, so it stays below the tour.
        SessionData.setUpDemoMode(usersDao().findDemo())
        startActivity(Intent(this, GuidedTourActivity::class.java).apply {
            addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        })
    }

    override fun showDialogBox(dialogType: DialogCreator) {
    }

    override fun hideDialog() {
    }

    /**
     * The two-argument call resolves to the imported top-level setupUserAndSessionData with this
     * activity passed in, not back to this override.
     */
    override fun setupUserAndSessionData(authResult: AuthResult) = setupUserAndSessionData(authResult, this)

    private fun onLoginInTrainerClicked() {
        findViewById<EditText>(R.id.passwordEditText).hideKeyboard()
        presenter.loginInTrainer(
                findViewById<EditText>(R.id.usernameEditText).text.toString(),
                findViewById<EditText>(R.id.passwordEditText).text.toString()
        )
    }

    private fun showRegistrationScreen() {
        navigator.showRegisterScreen(this)
    }

    private fun showResetPasswordScreen() {
        startActivity(Intent(this, ResetPasswordActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are forwarded to the helper first so it can handle the sign-in screen it
        // started.
        thirdPartyLoginHelper.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back goes to finish without calling super, so the cancellation in finish runs here too.
        finish()
    }

    override fun finish() {
        // Both pending logins are cancelled before the activity closes, and the presenter's
        // cancelLogin also hides the progress overlay.
        thirdPartyLoginHelper.cancelLogin()
        presenter.cancelLogin()
        super.finish()
    }
}
