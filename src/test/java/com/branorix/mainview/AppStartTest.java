/*
 * Checks the app's start paths: launcher to splash to main screen to login when nothing is stored,
 * a greeting when a login is stored, the dictionary toast, the daily new-app dialog, and the
 * drawer's destinations including logout. storeLoggedInUser writes a user row and the login and
 * token preferences, which the main screen uses to restore the session. setUp destroys the session
 * so no user carries over from an earlier test.
 */
package com.branorix.mainview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;
import com.branorix.api.models.AuthResult;
import com.branorix.auth.login.LoginActivity;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.User;
import com.branorix.navigation.NavigationDestination;
import com.branorix.session.SessionData;
import com.branorix.splashscreen.SplashScreenActivity;
import com.branorix.utils.Preferences;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Only the session is reset here; the database and preferences are left as Robolectric
        // gives them to each test.
        SessionData.instance().destroySession();
    }

    private Intent startFromLauncher() {
        // The splash screen must start the main screen, whose own next started activity is
        // returned for the caller to check.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainViewActivity.class.getName(), main.getComponent().getClassName());
        MainViewActivity mainView = Robolectric.buildActivity(MainViewActivity.class, main).setup().get();
        return shadowOf(mainView).getNextStartedActivity();
    }

    private void storeLoggedInUser() {
        // The helper is taken and released around the single insert, so no helper stays open for
        // the screens.
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        helper.usersDao().create(new User(new AuthResult("token", new Date(), "anna", "Anna", null, null)));
        OpenHelperManager.releaseHelper();
        // The stored login matches the inserted user's login, and the stored token matches its
        // token.
        Preferences.getInstance().setUserLogin("anna");
        Preferences.getInstance().setUserToken("token");
    }

    private MainViewActivity loggedInMainScreen() {
        storeLoggedInUser();
        return Robolectric.buildActivity(MainViewActivity.class).setup().get();
    }

    @Test
    public void withoutStoredLoginTheLauncherEndsOnTheLoginScreen() {
        Intent next = startFromLauncher();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withStoredLoginTheMainScreenGreetsTheUser() {
        MainViewActivity mainView = loggedInMainScreen();
        // No redirect from the main screen once a login is stored.
        assertNull(shadowOf(mainView).getNextStartedActivity());
        assertEquals("Hello Anna!", ((TextView) mainView.findViewById(R.id.mainview_greeting)).getText().toString());
        // The session's user has been restored from the stored login.
        assertEquals("anna", SessionData.instance().getUser().getLogin());
    }

    @Test
    public void wordsFromTheDictionaryForAnotherUserNameThatUser() {
        storeLoggedInUser();
        // The extra names a user other than the stored one, and the toast names that user.
        Intent fromDictionary = new Intent().putExtra(AbstractMainViewActivity.INTENT_FROM_DICT_USERNAME, "ben");
        Robolectric.buildActivity(MainViewActivity.class, fromDictionary).setup();
        assertEquals("New words from the dictionary for ben", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoggedInUserIsToldOfTheNewAppOnceADay() {
        // Sets up the process lifecycle provider so the app's moves to background and foreground
        // are reported under Robolectric.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        storeLoggedInUser();
        ActivityController<MainViewActivity> screen = Robolectric.buildActivity(MainViewActivity.class).setup();
        assertNewAppDialogShown(true);

        // Back to the foreground on the same day: no dialog; when it was shown a day ago: again.
        for (boolean dayLater : new boolean[] {false, true}) {
            // Stopping the only screen and idling for a second covers ProcessLifecycleOwner's
            // delay before it reports the app as stopped.
            screen.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (dayLater) {
                // The last display time is set back exactly one day, which this test expects to
                // make the dialog due again.
                Preferences.getInstance().setLastDisplayTimeOfNewAppDialog(
                        System.currentTimeMillis() - Duration.ofDays(1).toMillis());
            }
            screen = Robolectric.buildActivity(MainViewActivity.class).setup();
            assertNewAppDialogShown(dayLater);
        }
    }

    private void assertNewAppDialogShown(boolean shown) {
        // Two seconds of idling lets a dialog shown with a delay appear before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No dialog at all counts as not shown.
        assertEquals(shown, dialog != null && dialog.isShowing());
        if (shown) {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.new_app_dialog_info),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Dismissing it means a later check only passes on a newly shown dialog.
            dialog.dismiss();
        }
    }

    @Test
    public void theDrawerOpensEachDestinationAndLogOutForgetsTheLogin() {
        MainViewActivity mainView = loggedInMainScreen();
        RecyclerView drawer = mainView.findViewById(R.id.navigation_recycler_view);
        ((DrawerLayout) mainView.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        // Idling after opening the drawer lets the RecyclerView lay out a holder for each
        // destination.
        shadowOf(Looper.getMainLooper()).idle();
        NavigationDestination[] destinations = NavigationDestination.values();
        // One drawer row per NavigationDestination value.
        assertEquals(destinations.length, drawer.getAdapter().getItemCount());
        for (int i = 0; i < destinations.length; i++) {
            drawer.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(mainView).getNextStartedActivity();
            // Each row starts its destination's class.
            assertEquals(destinations[i].getDestination().getName(), next.getComponent().getClassName());
            if (destinations[i] != NavigationDestination.LOGOUT) {
                // Each destination other than logout is built with the intent the drawer sent and
                // must not finish at once.
                assertFalse(Robolectric.buildActivity(destinations[i].getDestination(), next).setup().get().isFinishing());
            }
        }
        // Logout clears the stored login and the session's user, and finishes the main screen.
        assertFalse(Preferences.getInstance().isUserLoggedIn());
        assertNull(SessionData.instance().getUser());
        assertTrue(mainView.isFinishing());
    }
}
