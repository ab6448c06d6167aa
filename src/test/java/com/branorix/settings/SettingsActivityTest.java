package com.branorix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.auth.AccountsTestSupport;
import com.branorix.auth.register.RegisterActivity;
import com.branorix.database.DatabaseHelper;
import com.branorix.mainview.MainViewActivity;
import com.branorix.session.SessionData;
import com.branorix.utils.Preferences;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void logOutForgetsTheLoginAndTheLocalDataAndReturnsToTheMainScreen() {
        AccountsTestSupport.signedIn("anna", "token");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("anna", ((TextView) activity.findViewById(R.id.textViewUserName)).getText().toString());

        activity.findViewById(R.id.buttonLogout).performClick();
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals("", Preferences.getInstance().getUserLogin());
        assertEquals("", Preferences.getInstance().getUserToken());
        assertNull(SessionData.instance().getUser());
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        assertNull(helper.usersDao().findByLogin("anna"));
        OpenHelperManager.releaseHelper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void inDemoModeTheScreenOffersRegistrationInsteadOfSyncAndLogOut() {
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        SessionData.setUpDemoMode(helper.usersDao().findDemo());
        OpenHelperManager.releaseHelper();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.synchronizationLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.logoutRelativeLayout).getVisibility());
        assertTrue(activity.findViewById(R.id.buttonRegister).isShown());

        activity.findViewById(R.id.buttonRegister).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }
}
