/*
 * The second registration step: it collects an email and a password, takes the username from the
 * fragment arguments, and passes every input event to RegisterSecondPresenter. The presenter calls
 * back through the RegisterSecondView methods to tint the register button, toggle the progress
 * container and show result dialogs. onViewCreated binds the presenter before any listener is
 * wired and calls presenter.create() last, so the restored progress and success-dialog state land
 * on a view that is fully set up. The register button and the keyboard Done action both go through
 * onRegisterClicked. The terms text becomes a tappable link that opens a URL.
 */
package com.branorix.auth.register

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment

import com.jakewharton.rxbinding.widget.RxTextView
import com.branorix.R
import com.branorix.base.BaseFragmentActivity
import com.branorix.extensions.hide
import com.branorix.extensions.hideKeyboard
import com.branorix.extensions.show
import com.branorix.navigation.Navigator
import com.branorix.premiumcontent.ui.dialog.DialogCreator
import com.branorix.utils.showNetworkErrorDialog

import kotlinx.android.synthetic.main.fragment_register_second_screen.*

import javax.inject.Inject

class RegisterSecondFragment : Fragment(), RegisterSecondView {

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var presenter: RegisterSecondPresenter
    /**
     * Held only so onDestroyView can dismiss it; if the presenter still has its success flag set,
     * create() shows a fresh dialog on the next view.
     */
    private var successDialog: AlertDialog? = null

    /**
     * Injection must happen here, before onViewCreated touches presenter or navigator; the host
     * activity has to be a BaseFragmentActivity, or the cast throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as BaseFragmentActivity).applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_register_second_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding comes first because the text-change subscription set up below calls the
        // presenter as soon as it subscribes.
        presenter.bindView(this)
        setupButtonsListeners()
        setupKeyboardActionsForPasswordInput()
        setupPasswordShowHide()
        setupRegisterButtonStateChanging()
        showKeyboardForEmailInput()
        setupTermsOfUseTextView()

        // Registers for cancel events and restores progress and success-dialog state from the
        // presenter, which outlives this view.
        presenter.create()
    }

    override fun onResume() {
        super.onResume()

        // Re-syncs the progress container with the presenter's in-progress flag each time the
        // fragment returns to the foreground.
        presenter.showProgressIfRegisterIsOngoing()
    }

    override fun onDestroyView() {
        // Stops EventBus delivery when the view goes. The presenter stays bound until onDestroy, and
        // shows the success dialog again on the new view.
        presenter.destroy()
        successDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.unbindView(this)
        super.onDestroy()
    }

    private fun showKeyboardForEmailInput() {
        emailEditText.requestFocus()
    }

    /**
     * The layout text is a format template with two placeholders, filled with the register
     * button's label and the terms text; only the terms part is underlined and made clickable.
     */
    private fun setupTermsOfUseTextView() {
        val termsOfUse = getString(R.string.trainer_registration_terms_of_use)
        val termsTextRawFormat = termsAndConditionsTextView.text.toString()
        val fulltext = String.format(termsTextRawFormat, registerButton.text, termsOfUse)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                onClickedTermsOfUse()
            }
        }
        // The span covers the first occurrence of the terms text, e.g. a 12-character term
        // starting at index 40 spans 40 to 52; the formatted text must contain it, or startIndex
        // is -1.
        val startIndex = fulltext.indexOf(termsOfUse)
        val endIndex = startIndex + termsOfUse.length

        val builder = SpannableString(fulltext)
        builder.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsAndConditionsTextView.text = builder
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        termsAndConditionsTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onClickedTermsOfUse() {
        val termsOfUseIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url)))
        startActivity(termsOfUseIntent)
    }

    private fun setupRegisterButtonStateChanging() {
        // A change in either field re-reads both, so the presenter always gets the current pair;
        // RxTextView emits each field's current text on subscribe, so the button tint is set right
        // away.
        RxTextView.textChanges(emailEditText)
                .mergeWith(RxTextView.textChanges(passwordEditText))
                .subscribe {
                    presenter.onEmailOrPasswordChanged(
                            emailEditText.text.toString(),
                            passwordEditText.text.toString()
                    )
                }
    }

    private fun setupKeyboardActionsForPasswordInput() {
        // Only the Done action submits; every other IME action is ignored.
        RxTextView.editorActions(passwordEditText)
                .filter { it != null && it == EditorInfo.IME_ACTION_DONE }
                .subscribe { onRegisterClicked() }
    }

    private fun setupPasswordShowHide() {
        // Toggling between the visible and the masked password variation keeps TYPE_CLASS_TEXT in
        // both cases.
        showPasswordCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Move the cursor to the end after changing inputType
            passwordEditText.setSelection(passwordEditText.length())
        }
    }

    private fun setupButtonsListeners() {
        toolbarCloseTextView.setOnClickListener {
            // The close button behaves like the system back button and is handled by the host
            // activity.
            activity!!.onBackPressed()
        }

        registerButton.setOnClickListener {
            onRegisterClicked()
        }
    }

    /**
     * The username must have been put in by newInstance, or the double bang throws; the presenter
     * ignores the click unless both fields held non-blank text at the last change.
     */
    private fun onRegisterClicked() {
        passwordEditText.hideKeyboard()

        presenter.onRegisterClicked(
                arguments!!.getString(KEY_USERNAME)!!,
                passwordEditText.text.toString(),
                emailEditText.text.toString()
        )
    }

    /**
     * Not cancelable, so only OK closes it, and OK makes the presenter clear its flag and go to
     * the login screen.
     */
    override fun showRegistrationSuccessDialog() {
        successDialog = AlertDialog.Builder(context)
                .setMessage(R.string.register_success_info)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ ->
                    presenter.onRegisterSuccessConfirmed()
                }
                .show()
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .show()
    }

    override fun hideProgress() {
        progressBarContainer.hide()
    }

    override fun showProgress() {
        progressBarContainer.show()
    }

    override fun showNetworkErrorDialog() {
        showNetworkErrorDialog(context!!)
    }

    override fun showLoginTakenDialog() {
        val dialogMessage = getString(R.string.error_login_taken)
        showErrorDialog(dialogMessage)
    }

    override fun showEmailTakenDialog() {
        val dialogMessage = getString(R.string.error_email_already_in_use)
        showErrorDialog(dialogMessage)
    }

    override fun showInvalidPasswordDialog() {
        val dialogMessage = getString(R.string.error_register_invalid_password)
        showErrorDialog(dialogMessage)
    }

    /**
     * The button is only tinted, never disabled, so clicks still reach the presenter, which checks
     * its own enabled flag.
     */
    override fun enableRegisterButton() {
        registerButton.backgroundTintList = ColorStateList.valueOf(context!!.getColor(R.color.authorization_button_active))
    }

    override fun disableRegisterButton() {
        registerButton.backgroundTintList = ColorStateList.valueOf(context!!.getColor(R.color.authorization_button_inactive))
    }

    /**
     * Opens the login screen and then finishes the host activity, so back does not return to
     * registration.
     */
    override fun finishAndShowLoginScreen() {
        navigator.showLoginScreen(activity!!)
        activity!!.finish()
    }

    override fun hideDialog() {}

    override fun showDialogBox(dialogType: DialogCreator) {}

    companion object {
        const val TAG = "tag_register_second_fragment"
        private const val KEY_USERNAME = "key_username"

        /**
         * The arguments bundle built here is where onRegisterClicked reads the username.
         */
        fun newInstance(username: String): RegisterSecondFragment {
            val fragment = RegisterSecondFragment()
            val args = Bundle().apply {
                putString(KEY_USERNAME, username)
            }
            fragment.arguments = args

            return fragment
        }
    }
}
