/*
 * Robolectric tests drive SettingsActivity through three cases. Sync Now shows the last sync date,
 * and the auto-sync switch decides whether a vocabulary change starts a new synchronization.
 * Log-out clears the stored login and token, the session user and the local user row, then starts
 * MainViewActivity. In demo mode the sync and log-out parts are hidden and registration is
 * offered. The first two tests call signedIn("anna") on the rule before the screen is built, and
 * the demo test sets up the demo session itself.
 */
package com.branorix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.auth.StandInAccounts;
import com.branorix.auth.register.RegisterActivity;
import com.branorix.database.DatabaseHelper;
import com.branorix.mainview.MainViewActivity;
import com.branorix.session.SessionData;
import com.branorix.utils.Preferences;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * JUnit rule applied around each test; the tests that need an account call signedIn on it
     * before open().
     */
    @Rule
    public final StandInAccounts server = new StandInAccounts();

    private static SettingsActivity open() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks when the test starts.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void syncNowShowsTheDateAndTheCheckboxDecidesWhetherChangesSynchronize() {
        server.signedIn("anna");
        SettingsActivity activity = open();
        // Before any sync in this screen the date title is INVISIBLE, not GONE, so it keeps its
        // place in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textViewSyncDateTitle).getVisibility());
        activity.findViewById(R.id.ButtonSync).performClick();
        // A progress dialog is shown while the sync runs; the test idles until the latest dialog
        // is no longer showing and treats that as the end of the synchronization.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewSyncDateTitle).getVisibility());
        assertEquals(activity.getLastSync(activity.user()), ((TextView) activity.findViewById(R.id.textViewSyncDate)).getText().toString());
        // Guards the equality above: two empty strings would also match, so the date must have
        // some text.
        assertTrue(activity.getLastSync(activity.user()).length() > 0);

        // Keeps the sync dialog already seen, so a later identity check can tell whether a
        // vocabulary change opened a new one.
        Dialog last = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.toggleButtonAutoSync).performClick();
        activity.onLessonVocabularyChanged();
        // After the first switch click a change opens no new dialog, so no synchronization
        // started; the click on the label flips the setting back, and the next change does open
        // one.
        assertSame(last, ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.autoSyncLabel).performClick();
        activity.onLessonVocabularyChanged();
        assertNotSame(last, ShadowDialog.getLatestDialog());
        // Lets the automatic synchronization finish so that it does not run past the end of the
        // test.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logOutForgetsTheLoginAndTheLocalDataAndReturnsToTheMainScreen() {
        server.signedIn("anna");
        SettingsActivity activity = open();
        assertEquals("anna", ((TextView) activity.findViewById(R.id.textViewUserName)).getText().toString());

        activity.findViewById(R.id.buttonLogout).performClick();
        // Log-out ends with the activity finishing, possibly after queued work, so the test idles
        // until isFinishing() is true.
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals("", Preferences.getInstance().getUserLogin());
        assertEquals("", Preferences.getInstance().getUserToken());
        assertNull(SessionData.instance().getUser());
        // The local users row for the login is deleted too, not only the preferences and the
        // session.
        assertNull(activity.usersDao().findByLogin("anna"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void inDemoModeTheScreenOffersRegistrationInsteadOfSyncAndLogOut() {
        // The helper is taken only to read the demo user and is released at once, so
        // OpenHelperManager's reference count is back where it was before the activity opens.
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        SessionData.setUpDemoMode(helper.usersDao().findDemo());
        OpenHelperManager.releaseHelper();
        SettingsActivity activity = open();
        // Both sections are GONE, so they take no space, rather than merely hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.synchronizationLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.logoutRelativeLayout).getVisibility());
        activity.findViewById(R.id.buttonRegister).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
