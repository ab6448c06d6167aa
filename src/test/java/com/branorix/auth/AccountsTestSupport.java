package com.branorix.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.branorix.api.models.AuthResult;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.User;
import com.branorix.session.SessionData;
import com.branorix.utils.Preferences;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.Date;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Accounts as the screens of other tests find them. */
public final class AccountsTestSupport {

    private AccountsTestSupport() {
    }

    /** A user stored and in session, as after a login with this token. */
    public static User signedIn(String login, String token) {
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        User user = new User(new AuthResult(token, new Date(), login, login, null, null));
        helper.usersDao().create(user);
        OpenHelperManager.releaseHelper();
        SessionData.instance().setUser(user);
        SessionData.instance().setToken(token);
        Preferences.getInstance().setUserLogin(login);
        Preferences.getInstance().setUserToken(token);
        return user;
    }

    /** Runs the sign-in screen that the host started for a result and hands its answer back. */
    public static void answerSignIn(Activity host, Class<? extends Activity> signInScreen) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(signInScreen, request.intent).setup().get();
        shadowOf(host).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
