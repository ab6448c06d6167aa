package com.branorix.mainview;

import android.view.View;

/**
 * The main screen: without a stored login it opens the login screen, otherwise it restores the
 * session and acts on the extras that the login screen and the dictionary app hand in.
 */
public class MainViewActivity extends AbstractMainViewActivity {

    View footerBluebox;

    @Override
    protected void handleLoginRequired() {
        navigator.showLoginScreen(this);
        finish();
    }

    @Override
    protected void handleLoginNotRequired() {
        setupUserAndInvokeSynchronization();
    }
}
