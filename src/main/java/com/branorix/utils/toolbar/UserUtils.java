package com.branorix.utils.toolbar;

import android.app.Activity;
import android.content.Intent;

import com.branorix.auth.login.LoginActivity;
import com.branorix.database.DatabaseHelper;
import com.branorix.session.SessionData;
import com.branorix.utils.Preferences;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public final class UserUtils {

    private UserUtils() {
    }

    /**
     * Logs out as the settings screen does: ends the session, forgets the stored login and token,
     * clears the database and opens the login screen in place of the current task.
     */
    public static void logout(Activity activity) {
        SessionData.instance().destroySession();
        Preferences.getInstance().setUserLogin("");
        Preferences.getInstance().setUserToken("");
        OpenHelperManager.getHelper(activity, DatabaseHelper.class).clearDatabase();
        OpenHelperManager.releaseHelper();
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
