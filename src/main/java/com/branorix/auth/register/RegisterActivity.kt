/*
 * Hosts the two-step registration flow and places the first-step fragment only on a fresh start.
 * Back handling checks whether the tagged second step is on top. Every finish first cancels any
 * pending third-party login.
 */
package com.branorix.auth.register

import android.os.Bundle
import android.view.WindowManager
import com.branorix.R
import com.branorix.auth.CancelRegisterEvent
import com.branorix.auth.ThirdPartyLoginHelper
import com.branorix.base.BaseFragmentActivity
import de.greenrobot.event.EventBus
import javax.inject.Inject

class RegisterActivity : BaseFragmentActivity() {

    @Inject
    lateinit var thirdPartyLoginHelper: ThirdPartyLoginHelper

    override fun contentView(): Int = R.layout.activity_register

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideKeyboardWhenShowingScreen()
        applicationComponent.inject(this)

        // On recreation the fragment manager restores the existing fragment, so replacing here
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, RegisterFirstFragment())
                    .commit()
        }
    }

    private fun hideKeyboardWhenShowingScreen() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onBackPressed() {
        // The second step sits on the back stack, so super pops it back to step one after the
        // cancel event is posted. From step one, back closes the screen.
        if (isDisplayingSecondStepScreen()) {
            EventBus.getDefault().post(CancelRegisterEvent())
            super.onBackPressed()
        } else {
            finish()
        }
    }

    private fun isDisplayingSecondStepScreen(): Boolean =
            supportFragmentManager.findFragmentByTag("tag_register_second_fragment") != null

    override fun finish() {
        thirdPartyLoginHelper.cancelLogin()
        super.finish()
    }

    override fun trackedResourceName(): String = "Register"

}
