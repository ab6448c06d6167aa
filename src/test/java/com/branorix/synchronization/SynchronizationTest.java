/*
 * Tests Synchronization.synchronize started from a plain Activity against a StandInServer, with
 * the test class itself as the SynchronizationDelegate that records each callback in a list. setUp
 * gives the session a token the server issued for its anna account. It also stores a local user
 * "anna" with one French–German lesson holding one word pair, and reroutes AsyncTask execution
 * into a list. Background work therefore runs only when a test calls finishBackgroundWork, so each
 * test can look at the dialog before, and at the reports, the server state and the local rows
 * after. tearDown stops the server, releases the helper and ends the session.
 */
package com.branorix.synchronization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.branorix.R;
import com.branorix.api.models.AuthResult;
import com.branorix.auth.login.LoginActivity;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.User;
import com.branorix.database.model.WordPair;
import com.branorix.session.SessionData;
import com.branorix.stubs.server.StandInServer;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Synchronization.synchronize from a screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SynchronizationTest implements SynchronizationDelegate {

    /**
     * Tasks handed to the AsyncTask executor, queued in order and run one at a time by
     * finishBackgroundWork.
     */
    private final List<Runnable> background = new ArrayList<>();
    /**
     * Callback names in the order they arrive; tests compare the whole list, so a missing,
     * repeated or extra report fails.
     */
    private final List<String> reported = new ArrayList<>();
    private StandInServer server;
    private DatabaseHelper helper;
    private Activity activity;
    private Lesson lesson;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The token comes from the server's own record for anna, so requests carry a token the
        // server accepts.
        SessionData.instance().setToken(server.state.issueToken(server.state.accounts.get("anna")));
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        User user = new User(new AuthResult("token", new Date(), "anna", null, null, null));
        helper.usersDao().create(user);
        SessionData.instance().setUser(user);
        lesson = new Lesson(user);
        lesson.setName("Cuisine");
        lesson.setFirstLanguage("fr");
        lesson.setSecondLanguage("de");
        helper.lessonsDao().create(lesson);
        WordPair wordPair = new WordPair(lesson);
        wordPair.setFirstWord("la table");
        wordPair.setSecondWord("der Tisch");
        helper.wordPairsDao().create(wordPair);
        // The background work runs when the test says so.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // A plain Activity is enough as the host of the progress dialog, toasts and started
        // activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        OpenHelperManager.releaseHelper();
        SessionData.instance().destroySession();
    }

    @Override
    public void synchronizationSucceeded() {
        reported.add("succeeded");
    }

    @Override
    public void synchronizationFailure() {
        reported.add("failure");
    }

    @Override
    public void synchronizationCanceled() {
        reported.add("canceled");
    }

    /**
     * Runs the oldest queued task and then drains the main looper, so results posted back to the
     * UI thread are handled before the asserts. remove(0) throws IndexOutOfBoundsException when
     * nothing was queued, which also fails a test in which synchronize queued no work.
     */
    private void finishBackgroundWork() {
        background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsTheLessonFillsTheMissingDataStoresTheDateAndReportsSuccess() {
        Synchronization.synchronize(activity, this);
        // The dialog is up before any background work has run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        finishBackgroundWork();

        assertEquals(List.of("succeeded"), reported);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server holds exactly one entry for anna, matching the single word pair sent.
        assertEquals(1, server.state.accounts.get("anna").synced.get("entries").size());
        WordPair wordPair = helper.wordPairsDao().wordPairs(lesson).get(0);
        // The local pair gets the id the server handed out last, and the creation date it lacked
        // is filled in.
        assertEquals(server.state.lastEntryId, wordPair.getExternalId());
        assertNotNull(wordPair.getCreationDate());
        // Read back from the database, so the sync date was written to the stored user row.
        assertNotNull(helper.usersDao().findByLogin("anna").getLastSyncDate());
    }

    @Test
    public void theDialogsCancelButtonReportsCancelAndNothingIsSent() {
        Synchronization.synchronize(activity, this);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the cancel handling run before the queued task is executed.
        shadowOf(Looper.getMainLooper()).idle();

        // The task is still queued and is run anyway; the asserts below show that it sends nothing
        // after the cancel.
        finishBackgroundWork();

        assertEquals(List.of("canceled"), reported);
        assertTrue(server.state.accounts.get("anna").synced.isEmpty());
        // No sync date is recorded for a cancelled run.
        assertNull(SessionData.instance().getUser().getLastSyncDate());
    }

    @Test
    public void anExpiredTokenOpensTheLoginScreenAndReportsFailure() {
        // A token the server did not issue, so the request is refused as not authenticated.
        SessionData.instance().setToken("expired-token");
        Synchronization.synchronize(activity, this);

        finishBackgroundWork();

        assertEquals(List.of("failure"), reported);
        // An authentication failure reports failure, opens LoginActivity and shows the
        // not-authenticated toast.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.synchronization_not_authenticated),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableServerReportsFailureWithAToast() {
        // The address is read before the server stops; the base-URL property is then pointed at
        // it, so the request goes to an address where nothing listens any more.
        String url = server.baseUrl();
        server.stop();
        System.setProperty(com.branorix.http.ServerSettings.BASE_URL_PROPERTY, url);
        // As the automatic synchronization after a change calls it: no delegate.
        Synchronization.synchronize(activity);

        finishBackgroundWork();

        assertEquals(activity.getString(R.string.synchronization_failed),
                ShadowToast.getTextOfLatestToast());
        // Unlike the expired-token case, a connection failure starts no login screen and only
        // shows a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
