package com.branorix.lesson.tour;

import android.view.View;
import android.widget.TextView;

import com.branorix.R;

/**
 * The tour's first step on the lesson list: its text and the start, cancel and back-to-slides
 * buttons. Starting the first lesson leaves the final text for the return to the list.
 */
class StartLessonMode extends TourMode {

    @Override
    public void animateViews() {
        getListTour().getTourContainer().setVisibility(View.VISIBLE);
        ((TextView) getListTour().getTourText()).setText(R.string.lessonTourText);
        blockUnderneathTouches();
        getListTour().getStartLessonButton().setOnClickListener(view -> {
            getListTour().launchFirstLesson();
            ((TextView) getListTour().getTourText()).setText(R.string.lessonTourFinalText);
            getListTour().setMode(new ShowFinalTextMode());
        });
    }

    /**
     * Back goes back to the slides.
     */
    @Override
    public boolean handleBackPressed() {
        return false;
    }
}
