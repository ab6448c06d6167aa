package com.branorix.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.branorix.api.models.AuthResult;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.User;
import com.branorix.session.SessionData;
import com.branorix.stubs.server.ServerState;
import com.branorix.stubs.server.StandInServer;
import com.branorix.utils.Preferences;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.Date;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The stand-in server for each test, and accounts as the screens find them. */
public class StandInAccounts extends ExternalResource {

    private StandInServer server;
    public ServerState state;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start();
        state = server.state;
        SessionData.instance().destroySession();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Stores the user and puts it in session, as a login does, with a token the server knows. */
    public void signedIn(String login) {
        String token = state.issueToken(state.accounts.get(login));
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        User user = new User(new AuthResult(token, new Date(), login, login, null, null));
        helper.usersDao().create(user);
        OpenHelperManager.releaseHelper();
        SessionData.instance().setUser(user);
        SessionData.instance().setToken(token);
        Preferences.getInstance().setUserLogin(login);
        Preferences.getInstance().setUserToken(token);
    }

    /** Runs the sign-in screen that the host started for a result and hands its answer back. */
    public static void answerSignIn(Activity host, Class<? extends Activity> signInScreen) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(signInScreen, request.intent).setup().get();
        shadowOf(host).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
