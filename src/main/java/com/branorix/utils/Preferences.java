/*
 * Wraps one private SharedPreferences file in a process-wide instance. initializeInstance must run
 * before getInstance, which otherwise returns null, and each getter returns its default when its
 * key was never written. Every setter writes with apply, so getters see the change at once while
 * it reaches disk in the background.
 */
package com.branorix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in the SharedPreferences file "preferences". The stored login and token
 * keep the keys "user_login" and "user_token", which some screens read and clear directly.
 */
public class Preferences {

    /**
     * Renaming the file or any key loses the values already stored under the old name.
     */
    private static final String FILE_NAME = "preferences";
    private static final String USER_LOGIN = "user_login";
    private static final String USER_TOKEN = "user_token";
    private static final String FIRST_RUN = "first_run";
    private static final String FIRST_LESSONS_LAUNCH_AFTER_LOGIN = "first_lessons_launch_after_login";
    private static final String LAST_DISPLAY_TIME_OF_NEW_APP_DIALOG = "last_display_time_of_new_app_dialog";
    private static final String USE_FLIPPED_LANGUAGES_FOR_TRAINING = "use_flipped_languages_for_training";
    private static final String USE_SELECTED_WORDS_FOR_TRAINING = "use_selected_words_for_training";
    private static final String FEEDBACK_STATUS = "feedback_status";
    private static final String NEXT_FEEDBACK_TIME = "next_feedback_time";
    private static final String TRAININGS_COUNT_SINCE_LAST_FEEDBACK = "trainings_count_since_last_feedback";
    private static final String LAST_INSTALLED_VERSION_NAME = "last_installed_version_name";

    /**
     * Set only by initializeInstance; a second call replaces it with a new wrapper over the same
     * file.
     */
    private static Preferences instance;

    private final SharedPreferences preferences;

    private Preferences(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void initializeInstance(Context context) {
        // Uses the application context, so the instance doesn't keep an activity alive.
        instance = new Preferences(context.getApplicationContext());
    }

    public static Preferences getInstance() {
        return instance;
    }

    public String getUserLogin() {
        // An empty string, not null, when no login is stored; isUserLoggedIn relies on this.
        return preferences.getString(USER_LOGIN, "");
    }

    public void setUserLogin(String userLogin) {
        preferences.edit().putString(USER_LOGIN, userLogin).apply();
    }

    public String getUserToken() {
        // Empty when absent, like the login.
        return preferences.getString(USER_TOKEN, "");
    }

    public void setUserToken(String userToken) {
        preferences.edit().putString(USER_TOKEN, userToken).apply();
    }

    public boolean isUserLoggedIn() {
        // Logged in means a non-empty login; the token is not checked, so a stored login without a
        // token still counts.
        return !getUserLogin().isEmpty();
    }

    public boolean isFirstRun() {
        // True until setFirstRun(false) is stored, so a fresh install reports a first run.
        return preferences.getBoolean(FIRST_RUN, true);
    }

    public void setFirstRun(boolean firstRun) {
        preferences.edit().putBoolean(FIRST_RUN, firstRun).apply();
    }

    public boolean getFirstLessonsLaunchAfterLogin() {
        return preferences.getBoolean(FIRST_LESSONS_LAUNCH_AFTER_LOGIN, false);
    }

    public void setFirstLessonsLaunchAfterLogin(boolean firstLaunch) {
        preferences.edit().putBoolean(FIRST_LESSONS_LAUNCH_AFTER_LOGIN, firstLaunch).apply();
    }

    public long getLastDisplayTimeOfNewAppDialog() {
        // 0 when never stored; the unit is whatever the caller passes to the setter.
        return preferences.getLong(LAST_DISPLAY_TIME_OF_NEW_APP_DIALOG, 0);
    }

    public void setLastDisplayTimeOfNewAppDialog(long time) {
        preferences.edit().putLong(LAST_DISPLAY_TIME_OF_NEW_APP_DIALOG, time).apply();
    }

    public boolean getShouldUseFlippedLanguagesForTraining() {
        return preferences.getBoolean(USE_FLIPPED_LANGUAGES_FOR_TRAINING, false);
    }

    public void setShouldUseFlippedLanguagesForTraining(boolean flipped) {
        preferences.edit().putBoolean(USE_FLIPPED_LANGUAGES_FOR_TRAINING, flipped).apply();
    }

    public boolean getShouldUseSelectedWordsForTraining() {
        return preferences.getBoolean(USE_SELECTED_WORDS_FOR_TRAINING, false);
    }

    public void setShouldUseSelectedWordsForTraining(boolean selectedWords) {
        preferences.edit().putBoolean(USE_SELECTED_WORDS_FOR_TRAINING, selectedWords).apply();
    }

    public String getFeedbackStatus() {
        // Null, not empty, when no status was ever stored, unlike the login and token.
        return preferences.getString(FEEDBACK_STATUS, null);
    }

    public void setFeedbackStatus(String status) {
        preferences.edit().putString(FEEDBACK_STATUS, status).apply();
    }

    public long getNextFeedbackTime() {
        return preferences.getLong(NEXT_FEEDBACK_TIME, 0);
    }

    public void setNextFeedbackTime(long time) {
        preferences.edit().putLong(NEXT_FEEDBACK_TIME, time).apply();
    }

    public int getTrainingsCountSinceLastFeedback() {
        // Starts at 0; the setter stores the given count, so counting up means the caller reads
        // the value and then writes it back.
        return preferences.getInt(TRAININGS_COUNT_SINCE_LAST_FEEDBACK, 0);
    }

    public void setTrainingsCountSinceLastFeedback(int count) {
        preferences.edit().putInt(TRAININGS_COUNT_SINCE_LAST_FEEDBACK, count).apply();
    }

    public String getLastInstalledVersionName() {
        // Null until a version name has been stored.
        return preferences.getString(LAST_INSTALLED_VERSION_NAME, null);
    }

    public void setLastInstalledVersionName(String versionName) {
        preferences.edit().putString(LAST_INSTALLED_VERSION_NAME, versionName).apply();
    }
}
