package com.branorix.guidedtour;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The screen that hosts the tour overlay: the activity methods the tour uses.
 */
public interface GuidedTourActivityListener {

    View findViewById(int id);

    void finish();

    void overridePendingTransition(int enterAnim, int exitAnim);

    Context getApplicationContext();

    void startActivity(Intent intent);
}
