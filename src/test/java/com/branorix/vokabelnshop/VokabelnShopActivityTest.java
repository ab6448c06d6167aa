package com.branorix.vokabelnshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.android.billingclient.api.StoreForTests;
import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.premiumcontent.ui.AbstractPremiumContentActivity;
import com.branorix.premiumcontent.ui.PremiumContentActivity;
import com.branorix.session.SessionData;
import com.branorix.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VokabelnShopActivityTest {

    @Test
    public void anEntryOpensTheLessonShopAtItsProductGroup() throws Exception {
        StoreForTests.reset();
        StandInServer server = StandInServer.start();
        // The token goes into the session singleton before setup(), so the activity already sees a
        // logged-in session while it is created.
        SessionData.instance().setToken(server.state.issueToken(server.state.accounts.get("ben")));
        ActivityController<VokabelnShopActivity> vokabelnShop =
                Robolectric.buildActivity(VokabelnShopActivity.class).setup();
        ListView entries = (ListView) ((ViewGroup) vokabelnShop.get()
                .findViewById(R.id.vokabeln_shop_view_pager)).getChildAt(0);
        // The name is read before the click, so both the intent extra and the later group title
        // can be compared with it.
        String entry = ((VokabelnEntry) entries.getAdapter().getItem(1)).getName();
        entries.performItemClick(entries.getAdapter().getView(1, null, entries), 1, 1);

        // Robolectric records the started intent instead of launching the activity.
        Intent next = shadowOf(vokabelnShop.get()).getNextStartedActivity();
        assertEquals(PremiumContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(entry, next.getStringExtra(AbstractPremiumContentActivity.KEY_VOKABELN_ITEM_NAME));
        vokabelnShop.pause().stop().destroy();

        ActivityController<PremiumContentActivity> shop =
                Robolectric.buildActivity(PremiumContentActivity.class, next).setup();
        ExpandableListView tab = (ExpandableListView) ((ViewGroup) shop.get()
                .findViewById(R.id.shop_view_pager)).getChildAt(0);
        ExpandableListAdapter groups = tab.getExpandableListAdapter();
        // The groups arrive asynchronously, so this waits for both before idling the main looper
        // to run tasks still queued.
        TestSupport.idleUntil(() -> groups.getGroupCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(entry, groups.getGroup(1));
        assertTrue(tab.isGroupExpanded(1) && !tab.isGroupExpanded(0));
        shop.pause().stop().destroy();
        // The session singleton and the server would otherwise outlive the test.
        SessionData.instance().destroySession();
        server.stop();
    }
}
