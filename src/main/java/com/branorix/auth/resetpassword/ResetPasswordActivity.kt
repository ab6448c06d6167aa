/*
 * Runs the screen where the user asks for a password reset email, acting as the view of the
 * injected ResetPasswordPresenter while the presenter makes the decisions. onCreate injects
 * dependencies, binds the view and wires the close button, the submit button, email text changes
 * and the keyboard Done action. Each text change goes to the presenter, which calls back to tint
 * the submit button. Submitting hides the keyboard and hands the current text to the presenter,
 * which answers through the progress and dialog methods. The presenter's create and destroy follow
 * window attach and detach, while binding lasts from onCreate to onDestroy.
 */
package com.branorix.auth.resetpassword

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.jakewharton.rxbinding.widget.RxTextView
import com.branorix.R
import com.branorix.base.BaseFragmentActivity
import com.branorix.extensions.hide
import com.branorix.extensions.hideKeyboard
import com.branorix.extensions.show
import com.branorix.premiumcontent.ui.dialog.DialogCreator
import com.branorix.utils.showNetworkErrorDialog
import javax.inject.Inject

class ResetPasswordActivity : BaseFragmentActivity(), ResetPasswordView {

    @Inject
    lateinit var presenter: ResetPasswordPresenter

    override fun trackedResourceName(): String {
        return TRACKED_RESOURCE_NAME
    }

    override fun contentView(): Int {
        return R.layout.activity_reset_password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        // Injection must happen before the presenter is used on the next line, because reading the
        // lateinit field earlier throws UninitializedPropertyAccessException.
        applicationComponent.inject(this)

        presenter.bindView(this)

        setupButtonsListeners()
        setupSubmitButtonStateChanging()
        showKeyboardForEmailInput()
        setupKeyboardActionsForEmailInput()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.create()
    }

    override fun onDetachedFromWindow() {
        // The presenter's destroy cancels any reset request still running, so no result reaches a
        // screen that has left its window.
        presenter.destroy()
        super.onDetachedFromWindow()
    }

    override fun onDestroy() {
        // Unbinding drops the presenter's reference to this activity, after which its view calls
        // do nothing.
        presenter.unbindView(this)
        super.onDestroy()
    }

    override fun showProgress() {
        val progressBarContainer = findViewById<FrameLayout>(R.id.progressBarContainer)
        progressBarContainer.show()
    }

    override fun hideProgress() {
        val progressBarContainer = findViewById<FrameLayout>(R.id.progressBarContainer)
        progressBarContainer.hide()
    }

    /**
     * The dialog can't be cancelled, so OK is the only way out, and OK closes the whole screen
     * once the reset succeeds.
     */
    override fun showResetSuccessDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.forgot_password_success)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                finish()
            }.show()
    }

    /**
     * The OK button here only dismisses the dialog, so the user stays on the screen with the email
     * still entered and can try again.
     */
    override fun showResetErrorDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.forgot_password_failure)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    override fun showDialogBox(dialogType: DialogCreator) {}

    override fun showNetworkErrorDialog() {
        showNetworkErrorDialog(this)
    }

    override fun hideDialog() {}

    /**
     * Only the tint changes and the button stays clickable. The presenter's own flag decides
     * whether a click sends a request.
     */
    override fun enableSubmitButton() {
        val submitButton = findViewById<Button>(R.id.submitButton)
        submitButton.backgroundTintList =
            ColorStateList.valueOf(getColor(R.color.authorization_button_active))
    }

    override fun disableSubmitButton() {
        val submitButton = findViewById<Button>(R.id.submitButton)
        submitButton.backgroundTintList =
            ColorStateList.valueOf(getColor(R.color.authorization_button_inactive))
    }

    private fun setupSubmitButtonStateChanging() {
        val emailEditText = findViewById<EditText>(R.id.emailEditText)
        // RxTextView.textChanges emits the current text as soon as it is subscribed, so the
        // presenter sets the initial tint right away. An empty field gives the inactive color.
        RxTextView.textChanges(emailEditText).subscribe {
            presenter.onEmailChanged(it.toString())
        }
    }

    private fun setupButtonsListeners() {
        findViewById<TextView>(R.id.toolbarCloseTextView).setOnClickListener { finish() }
        findViewById<Button>(R.id.submitButton).setOnClickListener { resetPassword() }
    }

    private fun setupKeyboardActionsForEmailInput() {
        val emailEditText = findViewById<EditText>(R.id.emailEditText)
        // Only IME_ACTION_DONE submits the form. Other editor actions are filtered out and
        // ignored.
        RxTextView.editorActions(emailEditText)
            .filter { it != null && it == EditorInfo.IME_ACTION_DONE }
            .subscribe { resetPassword() }
    }

    /**
     * Both the submit button and the keyboard Done action reach the presenter through this path.
     */
    private fun resetPassword() {
        findViewById<EditText>(R.id.emailEditText).hideKeyboard()
        presenter.onResetPasswordClicked(
            findViewById<EditText>(R.id.emailEditText)
                .text.toString()
        )
    }

    private fun showKeyboardForEmailInput() {
        findViewById<EditText>(R.id.emailEditText).requestFocus()
    }

    companion object {
        /**
         * Returned by trackedResourceName() so the base activity can report this screen under this
         * label.
         */
        private const val TRACKED_RESOURCE_NAME = "Reset password"
    }
}
