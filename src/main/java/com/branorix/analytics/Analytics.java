/*
 * The events the app reports: a viewed page and a shown code.
 */
package com.branorix.analytics;

public interface Analytics {

    void sendPageViewEvent(String page);

    void sendShowLessonsToBuyEvent(String code);
}
