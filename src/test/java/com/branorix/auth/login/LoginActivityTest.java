/*
 * Drives the login screen through password, Facebook and Google sign-in against the server that
 * the StandInAccounts rule starts for each test. A success must finish the screen, start the main
 * screen with synchronization requested, and leave the same login in preferences, in the session
 * and behind the session token on the server. Each test starts from a freshly set-up LoginActivity
 * made by open(); the sign-in paths set a token system property before the sign-in screen runs,
 * and tearDown clears both properties. Failures are read from the latest dialog, waited for with
 * TestSupport.idleUntil.
 */
package com.branorix.auth.login;

import static com.branorix.auth.StandInAccounts.answerSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.auth.StandInAccounts;
import com.branorix.database.model.Lesson;
import com.branorix.mainview.MainViewActivity;
import com.branorix.session.SessionData;
import com.branorix.utils.Preferences;
import com.facebook.login.LoginStandInActivity;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final StandInAccounts server = new StandInAccounts();
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() {
        // Must come before open(), which creates and resumes the activity at once, so anything the
        // screen reads while starting already sees this value.
        Preferences.getInstance().setFirstRun(false);
        open();
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, not one test, so a token left set here would
        // be seen by the next test's sign-in.
        System.clearProperty(LoginStandInActivity.ACCESS_TOKEN_PROPERTY);
        System.clearProperty(SignInStandInActivity.ID_TOKEN_PROPERTY);
    }

    private void open() {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found right after.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    private void logIn(String login, String password) {
        ((EditText) activity.findViewById(R.id.usernameEditText)).setText(login);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        // Only the click happens here; callers wait for the outcome through
        // assertMainScreenOpenedFor or dialogText.
        activity.findViewById(R.id.trainerLoginButton).performClick();
    }

    /**
     * Order matters: the token property is set before start opens the sign-in screen, and
     * answerSignIn then builds that screen from the recorded intent and feeds its result back to
     * this activity.
     */
    private void signIn(String tokenProperty, String token, Runnable start, Class<? extends Activity> signInScreen) {
        System.setProperty(tokenProperty, token);
        start.run();
        answerSignIn(activity, signInScreen);
    }

    private void assertMainScreenOpenedFor(String login) {
        // The screen finishes on success; idling until then also runs the main-looper work that
        // starts the next screen, so the intent is recorded before it is read.
        TestSupport.idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainViewActivity.class.getName(), next.getComponent().getClassName());
        // The extra is read with a default of false, so a main-screen intent that lacks it fails
        // here.
        assertTrue(next.getBooleanExtra("invoke_synchronization", false));
        assertEquals(login, Preferences.getInstance().getUserLogin());
        assertEquals(login, SessionData.instance().getUser().getLogin());
        // Looking the session token up on the server shows it is a token the server issued for
        // this login, not merely a stored string.
        assertEquals(login, server.state.accountForToken(SessionData.instance().getToken()).login);
    }

    private String dialogText() {
        // The dialog exists only after the answer arrives, so the loop idles until one is shown;
        // the newest dialog is the one read.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void passwordLoginOpensTheMainScreenForTheAccount() {
        logIn("anna", "anna-secret");
        assertMainScreenOpenedFor("anna");
    }

    @Test
    public void blankPasswordSendsNothingAndAWrongOneIsNamedInADialog() {
        // A whitespace-only password leaves the progress overlay hidden, meaning no request went
        // out; the same login with a wrong password then reaches the server and is named in the
        // dialog.
        logIn("anna", "  ");
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarContainer).getVisibility());
        logIn("anna", "wrong");
        assertEquals(activity.getString(R.string.login_password_incorrect, "anna"), dialogText());
        // A refused login must leave no user in session.
        assertNull(SessionData.instance().getUser());
    }

    @Test
    public void facebookSignInOpensTheMainScreenForTheAccountOfTheToken() {
        signIn(LoginStandInActivity.ACCESS_TOKEN_PROPERTY, "facebook-token-anna",
                activity.findViewById(R.id.facebookLoginButton)::performClick, LoginStandInActivity.class);
        assertMainScreenOpenedFor("anna");
    }

    /** The Google buttons are always hidden: this sign-in is reached by code only. */
    @Test
    public void googleSignInOpensTheMainScreenForTheAccountOfTheToken() {
        signIn(SignInStandInActivity.ID_TOKEN_PROPERTY, "google-token-ben",
                () -> activity.thirdPartyLoginHelper.startLoginWithGoogle(activity), SignInStandInActivity.class);
        assertMainScreenOpenedFor("ben");
    }

    @Test
    public void facebookTokenThatTheServerRefusesShowsTheNetworkError() {
        // A token the server has no account for is reported as the generic network error, and the
        // progress overlay must be hidden again afterwards.
        signIn(LoginStandInActivity.ACCESS_TOKEN_PROPERTY, "facebook-token-nobody",
                activity.findViewById(R.id.facebookLoginButton)::performClick, LoginStandInActivity.class);
        assertEquals(activity.getString(R.string.error_message_network), dialogText());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarContainer).getVisibility());
        assertNull(SessionData.instance().getUser());
    }

    @Test
    public void anotherAccountFindsAnEmptyDatabaseTheSameAccountKeepsItsLessons() {
        // Example: one lesson is added for the first account; that account logs in again and still
        // has 1 lesson, then a second account logs in and the first account's user row is gone.
        logInAndLeave("anna", "anna-secret");
        // The DAOs are taken from the current activity, which each logInAndLeave replaces, so
        // every lookup goes through the newest screen.
        activity.lessonsDao().create(new Lesson(activity.usersDao().findByLogin("anna")));
        logInAndLeave("anna", "anna-secret");
        assertEquals(1, activity.lessonsDao().lessons(activity.usersDao().findByLogin("anna")).size());
        logInAndLeave("ben", "ben-secret");
        assertNull(activity.usersDao().findByLogin("anna"));
        assertNotNull(activity.usersDao().findByLogin("ben"));
    }

    private void logInAndLeave(String login, String password) {
        logIn(login, password);
        TestSupport.idleUntil(activity::isFinishing);
        // The old screen is fully torn down before open(), so only one LoginActivity is alive at a
        // time.
        controller.pause().stop().destroy();
        open();
    }
}
