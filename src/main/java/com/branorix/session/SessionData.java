/*
 * Holds the process-wide login state in a lazily created singleton: current user, token and demo
 * flag, plus a readiness stream that emits true when a non-empty token is set and false when an
 * empty token is set or the session is destroyed.
 */
package com.branorix.session;

import com.branorix.database.model.User;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SessionData {

    private static SessionData session;
    private boolean demoMode = false;
    /**
     * Starts with false and replays the latest value, so a late subscriber at once learns whether
     * the session is ready.
     */
    private final BehaviorSubject<Boolean> sessionReadySubject = BehaviorSubject.create(false);
    public Observable<Boolean> sessionReadyState = sessionReadySubject;

    private User user = null;
    private String token = "";

    private SessionData() {}

    public static SessionData instance() {
        if (session == null) {
            session = new SessionData();
        }
        return session;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setToken(String token) {
        this.token = token;

        // A null token throws here, because isEmpty is called on it.
        if (!token.isEmpty())   sessionReadySubject.onNext(true);
        else                    sessionReadySubject.onNext(false);
    }

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public void destroySession() {
        this.user = null;
        this.token = "";
        this.demoMode = false;
        sessionReadySubject.onNext(false);
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    /**
     * Sets a non-empty token so readiness turns true, then marks demo mode.
     */
    public static void setUpDemoMode(User user) {
    	SessionData instance = SessionData.instance();
        instance.setUser(user);
        instance.setToken("DEMO_TOKEN_PLACEHOLDER");
        instance.demoMode = true;
    }

    public void setDemoMode(boolean isDemo) {
        demoMode = isDemo;
    }
}
