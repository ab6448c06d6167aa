/*
 * Drives the lesson shop against StandInServer and StoreForTests with the app's real
 * DatabaseHelper. signIn issues a server token for a seeded account and stores a matching user in
 * the database and the session. openShop then sets up the screen and waits until its first tab
 * lists products. Helpers read and tap products through the first tab's ExpandableListAdapter, and
 * tests check the lessons a product added through lessonNames and words. tearDown destroys the
 * last opened screen before it releases the helper and stops the server.
 */
package com.branorix.premiumcontent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StoreForTests;
import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.api.models.AuthResult;
import com.branorix.auth.login.LoginActivity;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.User;
import com.branorix.lesson.LessonsActivity;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.ui.dialog.DownloadLessonDialogFragment;
import com.branorix.premiumcontent.ui.dialog.InfoDialogFragment;
import com.branorix.session.SessionData;
import com.branorix.stubs.server.StandInServer;
import com.branorix.synchronization.Synchronization;
import com.branorix.synchronization.SynchronizationDelegate;
import com.branorix.utils.ShopTabsProvider;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The lesson shop (fr-de) against the stand-in server and the Play Billing stand-in, signed in as
 * a seeded account: ben owns nothing, anna owns fr_de_travel.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumContentActivityTest {

    private StandInServer server;
    private DatabaseHelper db;
    private User user;
    /**
     * Holds the last shop opened, so tearDown can close it; a test that opens a second shop
     * destroys the first itself.
     */
    private ActivityController<PremiumContentActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Clears what StoreForTests kept from the previous test, such as launched flows and the
        // paid flag.
        StoreForTests.reset();
        server = StandInServer.start();
        // A screen an earlier test left open keeps the shared helper on that test's database.
        OpenHelperManager.setHelper(null);
        // This is the helper the shop and lesson screens share through OpenHelperManager while
        // they are open.
        db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    @After
    public void tearDown() {
        // Closing the screen also takes it off the EventBus, which outlives the test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        OpenHelperManager.releaseHelper();
        SessionData.instance().destroySession();
        // The server is stopped last, after the screen that talked to it is gone.
        server.stop();
    }

    private void signIn(String login) {
        // The token comes from the server's own state, so the shop's requests with it are accepted
        // for that account.
        String token = server.state.issueToken(server.state.accounts.get(login));
        // The user's display name is set to the login.
        user = new User(new AuthResult(token, new Date(), login, login, null, null));
        db.usersDao().create(user);
        // The shop reads both the user and the token from the session.
        SessionData.instance().setUser(user);
        SessionData.instance().setToken(token);
    }

    private PremiumContentActivity openShop() {
        controller = Robolectric.buildActivity(PremiumContentActivity.class).setup();
        PremiumContentActivity shop = controller.get();
        // Waits until the first tab lists at least one product.
        TestSupport.idleUntil(() -> !products(tab(shop)).isEmpty());
        return shop;
    }

    private static ExpandableListView tab(PremiumContentActivity shop) {
        // The pager's first child is taken as the first tab's list.
        return (ExpandableListView) ((ViewGroup) shop.findViewById(R.id.shop_view_pager)).getChildAt(0);
    }

    private static List<ProductModel> products(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<ProductModel> products = new ArrayList<>();
        // Products are flattened group by group, in the order the list shows them.
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                products.add((ProductModel) adapter.getChild(group, child));
            }
        }
        return products;
    }

    private static List<String> ids(ExpandableListView list) {
        List<String> ids = new ArrayList<>();
        products(list).forEach(product -> ids.add(product.getProductId()));
        return ids;
    }

    /** The product's row as the list shows it; a click on it taps the product. */
    private static View row(ExpandableListView list, String productId, boolean click) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                if (((ProductModel) adapter.getChild(group, child)).getProductId().equals(productId)) {
                    // Expanding the group first makes the child's flat position valid.
                    list.expandGroup(group);
                    // The row is built from the adapter rather than found on screen, so no layout
                    // is needed.
                    View row = adapter.getChildView(group, child, false, null, list);
                    if (click) {
                        // The flat position comes from the packed child position, so the list's
                        // item click handler runs as it would for a real tap; idling then runs
                        // what it posted.
                        list.performItemClick(row, list.getFlatListPosition(
                                ExpandableListView.getPackedPositionForChild(group, child)), child);
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                    return row;
                }
            }
        }
        // Fails the test with the product id when no row matches.
        throw new AssertionError("not listed: " + productId);
    }

    private static void tap(ExpandableListView list, String productId) {
        row(list, productId, true);
    }

    private List<String> lessonNames() {
        List<String> names = new ArrayList<>();
        for (Lesson lesson : db.lessonsDao().lessons(user)) {
            names.add(lesson.getName());
        }
        return names;
    }

    private static String shownMessage(PremiumContentActivity shop) {
        for (Fragment fragment : shop.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InfoDialogFragment) {
                // The fragment's message_key argument is a string resource id, so the text
                // returned is what the dialog shows; null when no info dialog is attached.
                return shop.getString(fragment.requireArguments().getInt("message_key"));
            }
        }
        return null;
    }

    @Test
    public void listsThePairsProductsWithStoreDetailsSearchesAndRefreshes() {
        signIn("ben");
        PremiumContentActivity shop = openShop();
        // Both directions of the pair, not en-de; each row with the store's title and price.
        assertEquals("[fr_de_basics, fr_de_travel, de_fr_food]", ids(tab(shop)).toString());
        View row = row(tab(shop), "de_fr_food", false);
        assertEquals(ShopTabsProvider.KLETT_TAB_NAME + " Topics - Food, German and French",
                ((TextView) row.findViewById(R.id.paidLessonName)).getText().toString());
        // The price is the store's, not the server's.
        assertEquals("€1.99", ((TextView) row.findViewById(R.id.paidLessonPriceTextView)).getText().toString());

        ExpandableListView all = shop.findViewById(R.id.allShopTab);
        ((EditText) shop.findViewById(R.id.search_box_edit_text)).setText(" FOOD");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(all.isShown());
        assertEquals("[de_fr_food]", ids(all).toString());

        // Refresh asks the server again and empties the search.
        server.state.accounts.get("ben").owned.add("fr_de_travel");
        ((ViewGroup) shop.findViewById(R.id.bottomBar)).getChildAt(AbstractPremiumContentActivity.REFRESH).performClick();
        TestSupport.idleUntil(() -> products(tab(shop)).stream().anyMatch(product ->
                product.getProductId().equals("fr_de_travel") && product.isOwnedByTrainerAccount()));
        // The refresh also empties the search box and hides the all tab, which again lists all
        // three products.
        assertEquals("", ((EditText) shop.findViewById(R.id.search_box_edit_text)).getText().toString());
        assertFalse(all.isShown());
        assertEquals(3, ids(all).size());
    }

    @Test
    public void aFreeLessonUnlocksAndAppearsInTheLessonListUnderItsHeadline() {
        signIn("ben");
        PremiumContentActivity shop = openShop();
        // fr_de_basics is free and first in the list, so the wait is on product 0 becoming owned.
        tap(tab(shop), "fr_de_basics");
        TestSupport.idleUntil(() -> products(tab(shop)).get(0).isOwnedByTrainerAccount());
        assertEquals("[Tiere]", lessonNames().toString());
        // The unlocked product adds one lesson with three word pairs.
        assertEquals(3, db.wordPairsDao().wordPairs(db.lessonsDao().lessons(user).get(0)).size());

        ActivityController<LessonsActivity> lessons = Robolectric.buildActivity(LessonsActivity.class).setup();
        RecyclerView list = (RecyclerView) lessons.get().findViewById(R.id.list);
        // The lesson list loads asynchronously; after that it is laid out at 480 by 800 so that
        // child 0 exists.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Basic words",
                ((TextView) list.getChildAt(0).findViewById(R.id.lessonHeaderTitle)).getText().toString());
        // Its database helper is shared (OpenHelperManager) until the screen closes.
        lessons.pause().stop().destroy();
    }

    private void downloadAgain(PremiumContentActivity shop) {
        tap(tab(shop), "fr_de_travel");
        // Tapping an owned product opens a download dialog, and its OK button is clicked on each
        // such fragment present.
        for (Fragment fragment : shop.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DownloadLessonDialogFragment) {
                ((DialogFragment) fragment).requireDialog().findViewById(R.id.dialogButtonOK).performClick();
            }
        }
        // The download is done when two lessons exist.
        TestSupport.idleUntil(() -> lessonNames().size() == 2);
    }

    private void synchronize(PremiumContentActivity shop) {
        List<String> outcome = new ArrayList<>();
        // Each callback appends its outcome; the wait ends at the first one, and only a single
        // succeeded is accepted.
        Synchronization.synchronize(shop, new SynchronizationDelegate() {
            @Override public void synchronizationSucceeded() { outcome.add("succeeded"); }
            @Override public void synchronizationFailure() { outcome.add("failed"); }
            @Override public void synchronizationCanceled() { outcome.add("cancelled"); }
        });
        TestSupport.idleUntil(() -> !outcome.isEmpty());
        assertEquals("[succeeded]", outcome.toString());
    }

    private int words() {
        int words = 0;
        for (Lesson lesson : db.lessonsDao().lessons(user)) {
            words += db.wordPairsDao().wordPairs(lesson).size();
        }
        return words;
    }

    @Test
    public void anOwnedLessonDownloadsAgainOnceConfirmedAndSynchronizationKeepsIt() {
        signIn("anna");
        PremiumContentActivity shop = openShop();
        downloadAgain(shop);
        assertEquals("[Am Bahnhof, Im Hotel]", lessonNames().toString());
        assertEquals(null, shownMessage(shop));

        // Deleted and synchronized, then downloaded again: synchronizing keeps it, here and on a
        // device that logs in afterwards.
        for (Lesson lesson : db.lessonsDao().lessons(user)) {
            // The lessons are removed locally, and the next synchronization leaves the list empty.
            db.lessonsDao().removeLesson(lesson);
        }
        synchronize(shop);
        assertTrue(lessonNames().isEmpty());
        downloadAgain(shop);
        synchronize(shop);
        assertEquals("[Am Bahnhof, Im Hotel]", lessonNames().toString());
        assertEquals(5, words());
        // Clearing the database and signing in again with a new token acts as a fresh device;
        // synchronizing must bring back both lessons and all five words.
        db.clearDatabase();
        signIn("anna");
        synchronize(shop);
        assertEquals("[Am Bahnhof, Im Hotel]", lessonNames().toString());
        assertEquals(5, words());
    }

    @Test
    public void buyingAPaidLessonOpensTheStoreAndUnpaidBuysNothing() {
        signIn("ben");
        PremiumContentActivity shop = openShop();
        tap(tab(shop), "de_fr_food");
        // With the store not paid, launching the purchase flow grants nothing here or on the
        // server.
        TestSupport.idleUntil(() -> !StoreForTests.launchedFlows().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[de_fr_food]", StoreForTests.launchedFlows().toString());
        assertTrue(lessonNames().isEmpty());
        assertFalse(server.state.accounts.get("ben").owned.contains("de_fr_food"));
    }

    @Test
    public void aPaidStorePurchaseWithoutAValidSignatureIsRefusedAndTheShopSaysSoOnOpening() {
        signIn("ben");
        // From now on the store reports the purchase as paid.
        StoreForTests.setPaid(true);
        PremiumContentActivity shop = openShop();
        tap(tab(shop), "de_fr_food");
        TestSupport.idleUntil(() -> !StoreForTests.launchedFlows().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lessonNames().isEmpty());
        // The first shop is closed before openShop replaces the controller, so tearDown then
        // closes only the second.
        controller.pause().stop().destroy();

        // Opening the shop again synchronises the store's purchase: the server does not verify it.
        PremiumContentActivity again = openShop();
        // The refusal shows as an info dialog some time after the shop opens.
        TestSupport.idleUntil(() -> shownMessage(again) != null);
        assertEquals(again.getString(R.string.validationFailed), shownMessage(again));
        assertTrue(lessonNames().isEmpty());
    }

    @Test
    public void aDemoUserIsSentToLogInAndToldItIsNotAllowed() {
        // Demo mode uses the seeded demo user, so the shop redirects to login and explains why.
        SessionData.setUpDemoMode(db.usersDao().findDemo());
        controller = Robolectric.buildActivity(PremiumContentActivity.class).setup();
        PremiumContentActivity shop = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertEquals(shop.getString(R.string.operationNotAllowedForDemoUser), shownMessage(shop));
    }

    @Test
    public void anExpiredSessionAsksToLogInAgainAndWithoutProductsTheShopSaysSo() {
        signIn("ben");
        PremiumContentActivity shop = openShop();
        // An unknown token makes the refresh fail, and the shop asks for a new login in a dialog
        // with bLogin.
        SessionData.instance().setToken("expired");
        ((ViewGroup) shop.findViewById(R.id.bottomBar)).getChildAt(AbstractPremiumContentActivity.REFRESH).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bLogin) != null);
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.etUserName)).setText("ben");
        ((EditText) login.findViewById(R.id.etUserPassword)).setText("wrong");
        // A wrong password shows a toast and keeps the dialog open.
        login.findViewById(R.id.bLogin).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(shop.getString(R.string.login_password_incorrect, "ben"), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isShowing());

        ((EditText) login.findViewById(R.id.etUserPassword)).setText("ben-secret");
        // The products are cleared before the retry, so the reload after login finds nothing for
        // the pair.
        server.state.products.clear();
        login.findViewById(R.id.bLogin).performClick();
        // Logged in again, the shop reloads: the server now sells nothing for the pair.
        TestSupport.idleUntil(() -> shop.findViewById(R.id.noLessonsAvailable).isShown());
        assertFalse(login.isShowing());
        // The session now holds a new token that the server maps to the same account.
        assertEquals("ben", server.state.accountForToken(SessionData.instance().getToken()).login);
        // With no products the pager is hidden and the no-lessons view shows.
        assertFalse(shop.findViewById(R.id.shop_view_pager).isShown());
    }
}
