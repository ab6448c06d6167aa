/*
 * Turns page views and lesson-purchase prompts into named analytics events. Each event carries one
 * string parameter in a Bundle, which is handed to the private two-argument logEvent.
 */
package com.branorix.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Serves as an implementation for Firebase analytics
 */
public class FirebaseAnalyticsTrackerImpl implements FirebaseAnalyticsTracker {

    public FirebaseAnalyticsTrackerImpl(Context appContext) {
    }

    /**
     * Delegates with null params, for events that carry no parameters.
     */
    private void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    private void logEvent(String eventName, Bundle params) {
    }

    @Override
    public void logPageViewEvent(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", pageName);
        logEvent("pons_screen_view", bundle);
    }

    @Override
    public void logShowLessonsToBuyEvent(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        logEvent("showLessonsToBuy", bundle);
    }
}
