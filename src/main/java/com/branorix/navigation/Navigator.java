/*
 * Declares the screen transitions the app uses, each started from the given activity, plus the
 * extra keys under which a lesson id and the word-selection flag are passed.
 */
package com.branorix.navigation;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opens the app's screens with the extras they read.
 */
public interface Navigator {

    String EXTRA_LESSON_ID = "lesson_id";
    String EXTRA_SELECT_WORDS_FOR_TRAINING = "select_words_for_training";

    void showLoginScreen(Activity activity);

    void showRegisterScreen(Activity activity);

    void goToLessonsActivity(Activity activity, Bundle extras);

    void goToStartTrainingActivity(Activity activity, int lessonId);

    void goToVocabularyActivity(Activity activity, int lessonId, boolean selectWordsForTraining);

    void goToAddVocabularyActivity(Activity activity, int lessonId);
}
