/*
 * Checks Preferences against the raw SharedPreferences file "preferences". The login and token are
 * stored under "user_login" and "user_token", isUserLoggedIn follows those values, and a login
 * cleared directly in the file is seen by the same Preferences instance. A fresh Robolectric
 * application starts with first run true and no login.
 */
package com.branorix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // getInstance works only after initializeInstance, so it runs before every test.
        Preferences.initializeInstance(context);
    }

    @Test
    public void storedLoginIsWhatScreensReadUnderTheRawKeys() {
        Preferences preferences = Preferences.getInstance();
        assertFalse(preferences.isUserLoggedIn());
        assertTrue(preferences.isFirstRun());

        preferences.setUserLogin("anna");
        preferences.setUserToken("token-1");
        assertTrue(preferences.isUserLoggedIn());
        assertEquals("anna", context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("user_login", ""));
        assertEquals("token-1", context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("user_token", ""));

        // Settings' log-out clears the raw key; the login is then gone for Preferences too.
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("user_login", "").commit();
        // commit() writes synchronously, so the instance already reads the empty login here.
        assertFalse(preferences.isUserLoggedIn());
    }
}
