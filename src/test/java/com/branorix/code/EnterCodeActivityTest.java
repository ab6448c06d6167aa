package com.branorix.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.auth.AccountsTestSupport;
import com.branorix.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterCodeActivityTest {

    private StandInServer server;
    private EnterCodeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        AccountsTestSupport.signedIn("anna", server.state.issueToken(server.state.accounts.get("anna")));
        activity = Robolectric.buildActivity(EnterCodeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void assertAnswer(String code, int text, int colour) {
        TextView info = activity.findViewById(R.id.info_text);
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
