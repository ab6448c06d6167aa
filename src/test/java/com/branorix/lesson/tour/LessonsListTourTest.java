/*
 * Follows the guided tour from the login screen's first run to the lesson list's overlay, and
 * checks the overlay's buttons. It reuses LessonsActivityTest's statics for the database, the demo
 * user and opening the list. setUp clears the database and then ends the session, so each test
 * starts without a user, and tests that open the list directly enter demo mode again themselves.
 * The overlay changes text after its start button and hides on back press after a delay; a second
 * back press finishes the screen.
 */
package com.branorix.lesson.tour;

import static com.branorix.lesson.LessonsActivityTest.demo;
import static com.branorix.lesson.LessonsActivityTest.demoSession;
import static com.branorix.lesson.LessonsActivityTest.helper;
import static com.branorix.lesson.LessonsActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.auth.login.LoginActivity;
import com.branorix.database.model.Lesson;
import com.branorix.games.setuptraining.StartTrainingActivity;
import com.branorix.guidedtour.GuidedTourActivity;
import com.branorix.lesson.LessonsActivity;
import com.branorix.session.SessionData;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The guided tour from the login screen's first run, through its slides, to the lesson list's
 * overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonsListTourTest {

    @Before
    public void setUp() {
        // Sets helper and demo from a cleared database; destroying the session straight after lets
        // the login screen see a first run.
        demoSession();
        SessionData.instance().destroySession();
    }

    @After
    public void tearDown() {
        // Releases the helper that demoSession obtained.
        OpenHelperManager.releaseHelper();
        SessionData.instance().destroySession();
    }

    private static String tourText(LessonsActivity activity) {
        return ((TextView) activity.findViewById(R.id.lessonTourTextView)).getText().toString();
    }

    private static Intent tourOnTheLessonList() {
        // The key_demo_mode extra carrying startLessonMode opens the list with the tour overlay
        // directly, without the login screen or the slides.
        return new Intent(RuntimeEnvironment.getApplication(), LessonsActivity.class)
                .putExtra("key_demo_mode", TourMode.startLessonMode());
    }

    @Test
    public void theTourStartsTheFirstLessonsTrainingThenShowsTheFinalText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no session the login screen starts the slides itself and enters demo mode, as the
        // next line checks.
        Intent slides = shadowOf(login).getNextStartedActivity();
        assertTrue(SessionData.instance().isDemoMode());
        GuidedTourActivity tour = Robolectric.buildActivity(GuidedTourActivity.class, slides).setup().get();
        // Three Next clicks pass the slides, and the intent the tour then starts opens the list.
        for (int i = 0; i < 3; i++) {
            tour.findViewById(R.id.guidedTourNextButton).performClick();
        }
        LessonsActivity list = open(shadowOf(tour).getNextStartedActivity());
        assertEquals(View.VISIBLE, list.findViewById(R.id.lessonTourContainer).getVisibility());
        assertEquals(list.getString(R.string.lessonTourText), tourText(list));

        list.findViewById(R.id.lessonTourStartLessonButton).performClick();
        // The start button launches training for the first demo lesson with the demo flag set, and
        // the overlay switches to its final text.
        Intent training = shadowOf(list).getNextStartedActivity();
        assertEquals(StartTrainingActivity.class.getName(), training.getComponent().getClassName());
        assertEquals(helper.lessonsDao().lessons(demo).get(0).getId(), training.getIntExtra("lesson_id", -1));
        assertTrue(training.getBooleanExtra("key_demo_mode", false));
        assertEquals(list.getString(R.string.lessonTourFinalText), tourText(list));

        // The first back press does not finish the screen.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        // After two seconds of main-looper time the overlay is gone, and only then does back
        // finish the screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, list.findViewById(R.id.lessonTourContainer).getVisibility());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void cancelGoesToTheLoginScreenAndReturnGoesBackToTheSlides() {
        // setUp ended the session, so demo mode is entered again before the list is opened without
        // the login screen.
        SessionData.setUpDemoMode(demo);
        LessonsActivity list = open(tourOnTheLessonList());
        list.findViewById(R.id.lessonTourCancelButton).performClick();
        Intent cancel = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), cancel.getComponent().getClassName());
        // The login screen is started with CLEAR_TOP set.
        assertTrue((cancel.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        list.findViewById(R.id.lessonTourReturnSlidesButton).performClick();
        // Returning to the slides finishes the list screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void aFirstLessonWithoutWordsGetsTheInfoDialogOnTheScreen() {
        SessionData.setUpDemoMode(demo);
        Lesson demoLesson = helper.lessonsDao().lessons(demo).get(0);
        // Every word pair of the demo lesson is marked deleted and updated rather than removed,
        // and the tour then treats the lesson as having no words.
        helper.wordPairsDao().wordPairs(demoLesson).forEach(pair -> {
            pair.setDeleted(true);
            helper.wordPairsDao().update(pair);
        });
        LessonsActivity list = open(tourOnTheLessonList());
        list.findViewById(R.id.lessonTourStartLessonButton).performClick();
        // No activity is started; the info dialog is shown instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(list.getString(R.string.noVocabularyToPractise),
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());
    }
}
