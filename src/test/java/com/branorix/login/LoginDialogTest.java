package com.branorix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.auth.StandInAccounts;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.ui.PremiumContentActivity;
import com.branorix.session.SessionData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The re-login dialog as the lesson shop opens it when the server no longer knows the session. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    @Rule
    public final StandInAccounts server = new StandInAccounts();

    private static ExpandableListView productList(PremiumContentActivity shop) {
        for (Fragment tab : shop.getSupportFragmentManager().getFragments()) {
            ExpandableListView list = tab.getView() == null ? null : tab.getView().findViewById(R.id.productsList);
            if (list != null && list.getExpandableListAdapter().getGroupCount() > 0) {
                return list;
            }
        }
        return null;
    }

    private static ProductModel firstProduct(ExpandableListView list) {
        return (ProductModel) list.getExpandableListAdapter().getChild(0, 0);
    }

    private static void type(Dialog dialog, String login, String password) {
        ((EditText) dialog.findViewById(R.id.etUserName)).setText(login);
        ((EditText) dialog.findViewById(R.id.etUserPassword)).setText(password);
        dialog.findViewById(R.id.bLogin).performClick();
    }

    @Test
    public void afterTheSessionExpiredTheShopLogsInAgainAndRefreshes() {
        server.signedIn("anna");
        PremiumContentActivity shop = Robolectric.buildActivity(PremiumContentActivity.class).setup().get();
        TestSupport.idleUntil(() -> productList(shop) != null);
        ExpandableListView list = productList(shop);
        assertEquals("fr_de_basics", firstProduct(list).getProductId());
        assertFalse(firstProduct(list).isOwnedByTrainerAccount());

        server.state.tokens.clear();
        list.expandGroup(0);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etUserName) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        type(dialog, "anna", "wrong");
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(shop.getString(R.string.login_password_incorrect, "anna"), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Unlocked elsewhere meanwhile: the refresh after the login shows it.
        server.state.accounts.get("anna").owned.add("fr_de_basics");
        type(dialog, "anna", "anna-secret");
        TestSupport.idleUntil(() -> firstProduct(list).isOwnedByTrainerAccount());
        assertFalse(dialog.isShowing());
        assertEquals("anna", server.state.accountForToken(SessionData.instance().getToken()).login);
    }
}
