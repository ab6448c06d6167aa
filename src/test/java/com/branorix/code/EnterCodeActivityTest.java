/*
 * Enters gift codes on the code screen for an account signed in through the rule and checks the
 * info text and its colour. A valid code adds its product to the account on the server and shows
 * the success text in green, the same code a second time shows already-used in red, and a session
 * whose token the server no longer knows shows the error text in red.
 */
package com.branorix.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.auth.StandInAccounts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterCodeActivityTest {

    @Rule
    public final StandInAccounts server = new StandInAccounts();
    private EnterCodeActivity activity;

    @Before
    public void setUp() {
        server.signedIn("anna");
        activity = Robolectric.buildActivity(EnterCodeActivity.class).setup().get();
    }

    private void assertAnswer(String code, int text, int colour) {
        TextView info = activity.findViewById(R.id.info_text);
        // Cleared first because the wait below ends on any non-empty text; an answer left from the
        // previous call would end it at once.
        info.setText("");
        ((EditText) activity.findViewById(R.id.code_edit_text)).setText(code);
        activity.findViewById(R.id.confirm_button).performClick();
        TestSupport.idleUntil(() -> info.getText().length() > 0);
        assertEquals(activity.getString(text), info.getText().toString());
        assertEquals(ContextCompat.getColor(activity, colour), info.getCurrentTextColor());
    }

    @Test
    public void aCodeAddsItsProductOnceAndIsThenAlreadyUsed() {
        assertAnswer("GIFT-FOOD-2025", R.string.code_success, R.color.green);
        assertTrue(server.state.accounts.get("anna").owned.contains("de_fr_food"));
        assertAnswer("GIFT-FOOD-2025", R.string.code_already_used, R.color.red);
    }

    @Test
    public void aSessionTheServerRefusesShowsTheError() {
        server.state.tokens.clear();
        assertAnswer("GIFT-FOOD-2025", R.string.error, R.color.red);
    }
}
