package com.branorix.auth.register

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding.widget.RxTextView
import com.branorix.R
import com.branorix.api.models.AuthResult
import com.branorix.auth.ThirdPartyLoginHelper
import com.branorix.auth.setupUserAndSessionData
import com.branorix.base.BaseFragmentActivity
import com.branorix.extensions.hide
import com.branorix.extensions.show
import com.branorix.mainview.MainViewActivity
import com.branorix.navigation.Navigator
import com.branorix.premiumcontent.ui.dialog.DialogCreator
import com.branorix.utils.showNetworkErrorDialog
import kotlinx.android.synthetic.main.fragment_register_first_screen.*
import javax.inject.Inject

/**
 * Collects a username for step one of registration, or runs Facebook or Google login. User input
 * goes to the presenter, which calls back through the view methods to show progress, tint the Next
 * button, open step two or go to the main screen. The third-party helper's results reach the
 * presenter through listeners set here, and activity results are forwarded to the helper. The
 * presenter is bound before any listener is set up and is unbound only in onDestroy.
 */
class RegisterFirstFragment : Fragment(), RegisterFirstView {

    @Inject
    lateinit var thirdPartyLoginHelper: ThirdPartyLoginHelper

    @Inject
    lateinit var presenter: RegisterFirstPresenter

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BaseFragmentActivity).applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_register_first_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first because the text-change subscription below calls the presenter at
        // once.
        presenter.bindView(this)
        setupButtonsListeners()
        setupTermsOfUseTextView()
        setupThirdPartyLoginOptions()
        setupNextButtonStateChanging()
        setupKeyboardActionsForUsernameInput()
        hideLoginWithGoogleButtonIfAppIsBranded()
        // Runs last so the progress overlay matches a login that may still be running from before.
        presenter.create()
    }

    override fun onResume() {
        super.onResume()
        // A third-party login may finish or fail while another screen is in front, so the overlay
        // is synced again on every resume.
        presenter.showProgressIfLoginIsOngoing()
    }

    override fun onDestroyView() {
        presenter.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.unbindView(this)
        thirdPartyLoginHelper.onDestroy()
        super.onDestroy()
    }

    private fun hideLoginWithGoogleButtonIfAppIsBranded() {
        googleLoginButton.hide()
    }

    private fun setupTermsOfUseTextView() {
        val termsOfUseText = getString(R.string.trainer_registration_terms_of_use)
        // The layout text is a format string with two slots: the Next button's label and the terms
        // phrase.
        val terms = String.format(
                termsAndConditionsTextView.text.toString(),
                nextStepButton.text,
                termsOfUseText
        )

        val clickableTermsOfUseSpan = object : ClickableSpan() {
            override fun onClick(widget: View) = onClickedTermsOfUse()
        }

        // The underline and click span cover the first occurrence of the phrase. For example, in
        // "By tapping Next you accept Terms of use" the phrase "Terms of use" gives start 27 and
        // end 39.
        val termsOfUseStartIndex = terms.indexOf(termsOfUseText)
        val termsOfUseEndIndex = termsOfUseStartIndex + termsOfUseText.length

        termsAndConditionsTextView.text = SpannableString(terms).apply {
            setSpan(UnderlineSpan(), termsOfUseStartIndex, termsOfUseEndIndex, SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(clickableTermsOfUseSpan, termsOfUseStartIndex, termsOfUseEndIndex, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod, the TextView does not send taps to the ClickableSpan.
        termsAndConditionsTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onClickedTermsOfUse() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url)))
        startActivity(intent)
    }

    private fun setupNextButtonStateChanging() {
        // RxBinding emits the current text when it subscribes, so the button tint is set for the
        // initial, usually empty, text.
        RxTextView.textChanges(usernameEditText)
                .subscribe { presenter.onUsernameChanged(it.toString()) }
    }

    private fun setupKeyboardActionsForUsernameInput() {
        // Only the keyboard's Next action counts, and it goes through the same presenter check as
        // the button, so a blank name is ignored.
        RxTextView.editorActions(usernameEditText)
                .filter { it != null && it == IME_ACTION_NEXT }
                .subscribe { presenter.onNextClicked() }
    }

    private fun setupButtonsListeners() {
        toolbarCloseTextView.setOnClickListener { activity!!.onBackPressed() }
        nextStepButton.setOnClickListener { presenter.onNextClicked() }
        goToLoginTextView.setOnClickListener { showLoginScreen() }
    }

    private fun showLoginScreen() {
        // Finishing the activity also cancels any pending third-party login through the activity's
        // finish override.
        navigator.showLoginScreen(activity)
        activity!!.finish()
    }

    private fun setupThirdPartyLoginOptions() {
        thirdPartyLoginHelper.apply {
            // Both providers share one success path. Each button shows progress before its login
            // starts, and the helper later calls one of these listeners.
            facebookLoginSuccessListener = { result -> presenter.onThirdPartyLoginSuccess(result) }
            googleLoginSuccessListener = { result -> presenter.onThirdPartyLoginSuccess(result) }
            loginErrorListener = { presenter.onThirdPartyLoginFailed() }
        }

        facebookLoginButton.setOnClickListener {
            presenter.onThirdPartyLoginStarted()
            thirdPartyLoginHelper.startLoginWithFacebook(this)
        }
        googleLoginButton.setOnClickListener {
            presenter.onThirdPartyLoginStarted()
            thirdPartyLoginHelper.startLoginWithGoogle(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook and Google return their results here, and the helper turns them into the
        // listener callbacks above.
        thirdPartyLoginHelper.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The fragment is added, not replaced, so step one stays below. The tag is the one the
     * activity checks in onBackPressed, and the back-stack entry lets back remove this step.
     * Nothing happens if fragmentManager is null.
     */
    private fun showSecondStepScreen(username: String) {
        val transaction = fragmentManager?.beginTransaction()
        transaction?.let { ft ->
            ft.add(R.id.fragmentContainer, RegisterSecondFragment.newInstance(username), "tag_register_second_fragment")
            ft.addToBackStack(null)
            ft.commit()
        }
    }

    override fun isLoginInProgress(): Boolean = thirdPartyLoginHelper.isLoginInProgress

    override fun setupUserAndSessionData(authResult: AuthResult) {
        setupUserAndSessionData(authResult, activity as BaseFragmentActivity)
    }

    /**
     * CLEAR_TOP removes activities above any existing main screen. The extra asks that screen to
     * synchronize, and this activity then finishes.
     */
    override fun showMainScreenAndClose() {
        val intent = Intent(activity, MainViewActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("invoke_synchronization", true)
        }
        startActivity(intent)
        activity!!.finish()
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

    /**
     * Only the tint changes and the button stays clickable. Whether Next proceeds is decided by
     * the presenter's flag.
     */
    override fun enableNextButton() {
        nextStepButton.backgroundTintList = ColorStateList.valueOf(
                context!!.getColor(R.color.authorization_button_active)
        )
    }

    override fun disableNextButton() {
        nextStepButton.backgroundTintList = ColorStateList.valueOf(
                context!!.getColor(R.color.authorization_button_inactive)
        )
    }

    override fun showNextScreen() {
        showSecondStepScreen(usernameEditText.text.toString())
    }

    override fun hideDialog() {}

    override fun showDialogBox(dialogType: DialogCreator?) {}
}
