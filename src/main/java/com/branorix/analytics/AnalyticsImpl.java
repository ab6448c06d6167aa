/*
 * Implements Analytics by passing each event, argument unchanged, to the FirebaseAnalyticsTracker
 * given at construction, so the tracker alone decides where every event goes.
 */
package com.branorix.analytics;

public class AnalyticsImpl implements Analytics {

    private final FirebaseAnalyticsTracker firebaseAnalyticsTracker;

    public AnalyticsImpl(FirebaseAnalyticsTracker firebaseAnalyticsTracker) {
        this.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
    }

    @Override
    public void sendPageViewEvent(String page) {
        firebaseAnalyticsTracker.logPageViewEvent(page);
    }

    @Override
    public void sendShowLessonsToBuyEvent(String code) {
        firebaseAnalyticsTracker.logShowLessonsToBuyEvent(code);
    }
}
