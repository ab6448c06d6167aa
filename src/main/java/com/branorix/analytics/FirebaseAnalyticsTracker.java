/*
 * The sink that AnalyticsImpl forwards each event to, argument unchanged.
 */
package com.branorix.analytics;

public interface FirebaseAnalyticsTracker {

    void logPageViewEvent(String pageName);

    void logShowLessonsToBuyEvent(String code);
}
