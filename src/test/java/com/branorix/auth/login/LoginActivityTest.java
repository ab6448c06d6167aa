package com.branorix.auth.login;

import static com.branorix.auth.AccountsTestSupport.answerSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.dao.LessonsDao;
import com.branorix.database.model.dao.UsersDao;
import com.branorix.mainview.MainViewActivity;
import com.branorix.session.SessionData;
import com.branorix.stubs.server.StandInServer;
import com.branorix.utils.Preferences;
import com.facebook.login.LoginStandInActivity;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Preferences.getInstance().setFirstRun(false);
        SessionData.instance().destroySession();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(LoginStandInActivity.ACCESS_TOKEN_PROPERTY);
        System.clearProperty(SignInStandInActivity.ID_TOKEN_PROPERTY);
    }

    private ActivityController<LoginActivity> typeAndLogIn(String login, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.usernameEditText)).setText(login);
        ((EditText) controller.get().findViewById(R.id.passwordEditText)).setText(password);
        controller.get().findViewById(R.id.trainerLoginButton).performClick();
        return controller;
    }

    private void assertMainScreenOpenedFor(LoginActivity activity, String login) {
        TestSupport.idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("invoke_synchronization", false));
        assertEquals(login, SessionData.instance().getUser().getLogin());
        assertEquals(login, Preferences.getInstance().getUserLogin());
        assertEquals(login, server.state.accountForToken(SessionData.instance().getToken()).login);
    }

    @Test
    public void passwordLoginOpensTheMainScreenForTheAccount() {
        assertMainScreenOpenedFor(typeAndLogIn("anna", "anna-secret").get(), "anna");
    }

    @Test
    public void blankPasswordSendsNothingAndAWrongOneIsNamedInADialog() {
        LoginActivity activity = typeAndLogIn("anna", "  ").get();
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarContainer).getVisibility());

        ((EditText) activity.findViewById(R.id.passwordEditText)).setText("wrong");
        activity.findViewById(R.id.trainerLoginButton).performClick();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.login_password_incorrect, "anna"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());
        assertNull(SessionData.instance().getUser());
    }

    @Test
    public void facebookSignInOpensTheMainScreenForTheAccountOfTheToken() {
        System.setProperty(LoginStandInActivity.ACCESS_TOKEN_PROPERTY, "facebook-token-anna");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.facebookLoginButton).performClick();
        answerSignIn(activity, LoginStandInActivity.class);
        assertMainScreenOpenedFor(activity, "anna");
    }

    /** The Google buttons are always hidden; the sign-in is reachable by code only. */
    @Test
    public void googleSignInOpensTheMainScreenForTheAccountOfTheToken() {
        System.setProperty(SignInStandInActivity.ID_TOKEN_PROPERTY, "google-token-ben");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.thirdPartyLoginHelper.startLoginWithGoogle(activity);
        answerSignIn(activity, SignInStandInActivity.class);
        assertMainScreenOpenedFor(activity, "ben");
    }

    @Test
    public void facebookTokenThatTheServerRefusesShowsTheNetworkErrorDialog() {
        System.setProperty(LoginStandInActivity.ACCESS_TOKEN_PROPERTY, "facebook-token-nobody");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.facebookLoginButton).performClick();
        answerSignIn(activity, LoginStandInActivity.class);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.error_message_network), message.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarContainer).getVisibility());
        assertNull(SessionData.instance().getUser());
    }

    @Test
    public void anotherAccountFindsAnEmptyDatabaseTheSameAccountKeepsItsLessons() {
        logInAndLeave("anna", "anna-secret");
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        LessonsDao lessons = helper.lessonsDao();
        UsersDao users = helper.usersDao();
        lessons.create(new Lesson(users.findByLogin("anna")));

        logInAndLeave("anna", "anna-secret");
        assertEquals(1, lessons.lessons(users.findByLogin("anna")).size());

        logInAndLeave("ben", "ben-secret");
        assertNull(users.findByLogin("anna"));
        assertNotNull(users.findByLogin("ben"));
        OpenHelperManager.releaseHelper();
    }

    private void logInAndLeave(String login, String password) {
        ActivityController<LoginActivity> controller = typeAndLogIn(login, password);
        TestSupport.idleUntil(controller.get()::isFinishing);
        controller.pause().stop().destroy();
    }
}
