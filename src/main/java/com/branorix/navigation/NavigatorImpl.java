/*
 * Turns each navigation request into an Intent started from the calling activity, so the new
 * screen opens on top of it in the same task. Lesson ids and the word-selection switch travel as
 * extras under the EXTRA_ keys this class inherits from Navigator, where the target screens read
 * them back.
 */
package com.branorix.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branorix.auth.login.LoginActivity;
import com.branorix.auth.register.RegisterActivity;
import com.branorix.games.setuptraining.StartTrainingActivity;
import com.branorix.lesson.LessonsActivity;
import com.branorix.vocabulary.AddVocabularyActivity;
import com.branorix.vocabulary.VocabularyActivity;

public class NavigatorImpl implements Navigator {

    /**
     * With CLEAR_TOP, the activities above an existing LoginActivity are finished, and SINGLE_TOP
     * hands that activity the intent through onNewIntent instead of re-creating it. When no login
     * screen is in the task, a new one starts as usual.
     */
    @Override
    public void showLoginScreen(Activity activity) {
        // Back to a login screen already open below: its presenter is a singleton that takes one
        // screen at a time.
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void showRegisterScreen(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    @Override
    public void goToLessonsActivity(Activity activity, Bundle extras) {
        // Every key of extras is copied into the intent unchanged, and this method adds no key of
        // its own.
        activity.startActivity(new Intent(activity, LessonsActivity.class).putExtras(extras));
    }

    @Override
    public void goToStartTrainingActivity(Activity activity, int lessonId) {
        activity.startActivity(new Intent(activity, StartTrainingActivity.class)
                .putExtra(EXTRA_LESSON_ID, lessonId));
    }

    @Override
    public void goToVocabularyActivity(Activity activity, int lessonId, boolean selectWordsForTraining) {
        activity.startActivity(new Intent(activity, VocabularyActivity.class)
                .putExtra(EXTRA_LESSON_ID, lessonId)
                .putExtra(EXTRA_SELECT_WORDS_FOR_TRAINING, selectWordsForTraining));
    }

    @Override
    public void goToAddVocabularyActivity(Activity activity, int lessonId) {
        activity.startActivity(new Intent(activity, AddVocabularyActivity.class)
                .putExtra(EXTRA_LESSON_ID, lessonId));
    }
}
