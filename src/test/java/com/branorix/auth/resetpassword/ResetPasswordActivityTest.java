/*
 * Submits an email on the reset-password screen and reads the alert dialog that answers. An
 * address with no account gets the failure text, and dismissing it leaves the screen open for
 * another try; a known address gets the success text, and dismissing it finishes the screen. The
 * single test runs both in that order on one activity, so the second reset starts from the state
 * the refusal left.
 */
package com.branorix.auth.resetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.auth.StandInAccounts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @Rule
    public final StandInAccounts server = new StandInAccounts();

    private AlertDialog reset(ResetPasswordActivity activity, String email) {
        // The dialog shown before the click is kept so the wait ends only on a new one; without it
        // the second reset would return the refusal dialog at once.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) activity.findViewById(R.id.emailEditText)).setText(email);
        activity.findViewById(R.id.submitButton).performClick();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aKnownAddressIsConfirmedAndAnUnknownOneRefusedWithTheScreenLeftOpen() {
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        AlertDialog refused = reset(activity, "nobody@example.org");
        assertEquals(activity.getString(R.string.forgot_password_failure), shadowOf(refused).getMessage().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        AlertDialog confirmed = reset(activity, "anna@example.org");
        assertEquals(activity.getString(R.string.forgot_password_success), shadowOf(confirmed).getMessage().toString());
        confirmed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
