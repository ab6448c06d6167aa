/*
 * Walks the two-step registration screen: the first step takes a login and moves on with the next
 * button, the second sends email and password to the server that the StandInAccounts rule starts,
 * and the reply appears in an alert dialog. Success leads back to an already open login screen,
 * not a new one; each server objection (login taken, email in use, invalid password) shows its own
 * text; and Facebook sign-up ends on the main screen with a token the server knows.
 */
package com.branorix.auth.register;

import static com.branorix.auth.StandInAccounts.answerSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.auth.StandInAccounts;
import com.branorix.auth.login.LoginActivity;
import com.branorix.mainview.MainViewActivity;
import com.branorix.session.SessionData;
import com.facebook.login.LoginStandInActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public final StandInAccounts server = new StandInAccounts();
    private RegisterActivity activity;

    @Before
    public void setUp() {
        // JUnit applies the rule around @Before methods, so the server is already running when the
        // screen is built.
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void next(String login) {
        ((EditText) activity.findViewById(R.id.usernameEditText)).setText(login);
        activity.findViewById(R.id.nextStepButton).performClick();
        // Idles the main looper so the work the click posted has run and the second step's fields
        // can be found by register.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills in the second step, registers and answers the dialog that follows. */
    private AlertDialog register(String email, String password) {
        // The dialog shown before the click is kept so the wait ends only on a new one; when
        // register is called twice, the earlier dialog would otherwise end the wait at once.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) activity.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        activity.findViewById(R.id.registerButton).performClick();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void registeringReturnsToTheLoginScreenAlreadyOpen() {
        next("carla");
        AlertDialog dialog = register("carla@example.org", "carla-secret");
        assertEquals(activity.getString(R.string.register_success_info), message(dialog));
        // The server's account table shows the email really went out with the request.
        assertEquals("carla@example.org", server.state.accounts.get("carla").email);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A second login screen would find the (singleton) presenter bound to the first one.
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking lets other flags be set as well, but both bits must be there: with only
        // CLEAR_TOP the masked value would not equal reuse.
        assertEquals(reuse, next.getFlags() & reuse);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theServersObjectionsEachShowTheirDialog() {
        next("anna");
        assertEquals(activity.getString(R.string.error_login_taken), message(register("new@example.org", "secret99")));

        // Back leads to the first step, where the next login is typed; the idle lets that change
        // take effect.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        next("dora");
        // Both objections come from the same second step: the earlier dialog stays open and
        // register just waits for the next new one.
        assertEquals(activity.getString(R.string.error_email_already_in_use), message(register("ben@example.org", "secret99")));
        assertEquals(activity.getString(R.string.error_register_invalid_password), message(register("dora@example.org", "123")));
    }

    @Test
    public void signingUpWithFacebookOpensTheMainScreenForTheAccount() {
        System.setProperty(LoginStandInActivity.ACCESS_TOKEN_PROPERTY, "facebook-token-ben");
        activity.findViewById(R.id.facebookLoginButton).performClick();
        answerSignIn(activity, LoginStandInActivity.class);
        System.clearProperty(LoginStandInActivity.ACCESS_TOKEN_PROPERTY);
        TestSupport.idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainViewActivity.class.getName(), next.getComponent().getClassName());
        // The session token must be one the server issued, and the user in session must be the
        // account that token belongs to.
        assertNotNull(server.state.accountForToken(SessionData.instance().getToken()));
        assertEquals("ben", SessionData.instance().getUser().getLogin());
    }
}
