/*
 * Holds the views of a guided-tour overlay on the lesson list and hands them to a TourMode, which
 * drives the animations through the getters. The constructor looks up every view through the
 * GuidedTourActivityListener and wires the cancel and return-to-slides buttons. setMode must run
 * before shouldReactOnBackPressed, because that method reads the mode. launchFirstLesson starts a
 * demo training for the first lesson under the adapter's first header, or shows an info dialog
 * when that lesson has no words.
 */
package com.branorix.lesson.tour;

import android.content.Intent;
import android.view.View;

import com.branorix.R;
import com.branorix.auth.login.LoginActivity;
import com.branorix.database.model.Lesson;
import com.branorix.games.setuptraining.StartTrainingActivity;
import com.branorix.guidedtour.GuidedTourActivityListener;
import com.branorix.lesson.LessonListItem;
import com.branorix.lesson.LessonListItemHeader;
import com.branorix.lesson.LessonListItemLesson;
import com.branorix.lesson.LessonRecyclerAdapter;
import com.branorix.mainview.MainViewActivity;
import com.branorix.session.SessionData;
import com.branorix.utils.InfoDialog;

public class LessonsListTour {

    private static final int LESSON_AFTER_HEADLINE = 1;

    private final LessonRecyclerAdapter adapter;
    private final View bottomBar;

    private final View tourContainer;
    private final View tourText;
    private final View returnToSlidesButton;
    private final View tourStartLessonButton;
    private final View cancelTourButton;

    private final GuidedTourActivityListener tourListener;

    /**
     * Null until setMode is called, so shouldReactOnBackPressed may only be called after a mode
     * has been set.
     */
    private TourMode tourMode;

    public LessonsListTour(final LessonRecyclerAdapter adapter, GuidedTourActivityListener tourListener) {
        this.tourListener = tourListener;
        this.adapter = adapter;
        tourContainer = this.tourListener.findViewById(R.id.lessonTourContainer);
        tourText = this.tourListener.findViewById(R.id.lessonTourTextView);
        tourStartLessonButton = this.tourListener.findViewById(R.id.lessonTourStartLessonButton);
        cancelTourButton = this.tourListener.findViewById(R.id.lessonTourCancelButton);
        returnToSlidesButton = this.tourListener.findViewById(R.id.lessonTourReturnSlidesButton);
        bottomBar = this.tourListener.findViewById(R.id.bottomBar);

        cancelTourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTour();
            }
        });

        returnToSlidesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToSlides();
            }
        });

    }

    /**
     * Finishes the hosting activity with a slide from the left, so the user lands on the previous
     * screen in the task.
     */
    private void returnToSlides() {
        tourListener.finish();
        tourListener.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
    }

    /**
     * Sends the user to login when there is no real signed-in user (demo mode, or no user in
     * SessionData), and to the main view otherwise. FLAG_ACTIVITY_CLEAR_TOP removes any activities
     * above an existing instance of the target, so the tour screens drop off the back stack when
     * the target is already in the task.
     */
    private void cancelTour() {

        Class<?> activityClass = SessionData.instance().isDemoMode()
                || SessionData.instance().getUser() == null
                ? LoginActivity.class : MainViewActivity.class;

        Intent guidedTourIntent = new Intent(tourListener.getApplicationContext(), activityClass);
        guidedTourIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tourListener.startActivity(guidedTourIntent);
    }

    /**
     * Does nothing when the adapter is null or empty. The item found is cast to
     * LessonListItemLesson, and its id is passed to StartTrainingActivity together with a
     * demo-mode extra set to true.
     */
    void launchFirstLesson() {
        LessonListItem item = getFirstLesson();
        if (item != null) {
            Lesson lesson = ((LessonListItemLesson) item).getLesson();
            // Training starts only for a lesson with at least one word; a zero-word lesson shows
            // the no-vocabulary dialog instead.
            if (lesson.getNumberOfWords().intValue() > 0) {
                Intent trainingIntent = new Intent(tourListener.getApplicationContext(), StartTrainingActivity.class);
                trainingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                trainingIntent.putExtra("lesson_id", lesson.getId());
                trainingIntent.putExtra("key_demo_mode", true);
                tourListener.startActivity(trainingIntent);
                tourListener.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
            } else {
                new InfoDialog(tourContainer.getContext(), R.string.noVocabulary, R.string.noVocabularyToPractise).show();
            }
        }
    }

    /**
     * Assumes item 0 of the adapter is a LessonListItemHeader with at least one lesson, and
     * returns that header's first lesson. Returns null when the adapter is null or has no items.
     */
    private LessonListItem getFirstLesson() {
        LessonListItem item = null;
        if (adapter != null && adapter.getItemCount() != 0) {
            item = ((LessonListItemHeader)adapter.getItem(0)).getLessons().get(0);
        }
        return item;
    }

    /**
     * The order matters: the mode must receive this container and a context before animateViews
     * reaches the views through the getters.
     */
    public void setMode(TourMode tourMode) {
        this.tourMode = tourMode;
        this.tourMode.setViewsContainer(this, tourListener.getApplicationContext());
        this.tourMode.animateViews();
    }

    /**
     * handleBackPressed returns true when the mode has consumed the press, so this returns true,
     * meaning back should be handled normally, only when the mode did not consume it.
     */
    public boolean shouldReactOnBackPressed() {
        return !tourMode.handleBackPressed();
    }

    public View getBottomBar() {
        return bottomBar;
    }

    public View getTourText() {
        return tourText;
    }

    public View getStartLessonButton() {
        return tourStartLessonButton;
    }

    public View getTourContainer() {
        return tourContainer;
    }

    public View getReturnToSlidesButton() {
        return returnToSlidesButton;
    }

    public View getCancelTourButton() {
        return cancelTourButton;
    }
}
