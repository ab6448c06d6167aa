package com.branorix.lesson.tour;

import android.content.Context;

import java.io.Serializable;

/**
 * What the tour overlay of the lesson list shows and how it reacts to back. Passed to the lesson
 * list as the Serializable extra "key_demo_mode"; the views and context are set again there.
 */
public abstract class TourMode implements Serializable {

    private transient LessonsListTour listTour;
    private transient Context context;

    /**
     * No tour: the overlay is hidden.
     */
    public static TourMode noDemoMode() {
        return new NoDemoMode();
    }

    /**
     * The mode the guided tour starts the lesson list in: start the first lesson, cancel, or go
     * back to the slides.
     */
    public static TourMode startLessonMode() {
        return new StartLessonMode();
    }

    public void setViewsContainer(LessonsListTour listTour, Context context) {
        this.listTour = listTour;
        this.context = context;
    }

    public abstract void animateViews();

    /**
     * True when the back press was used by the tour.
     */
    public abstract boolean handleBackPressed();

    protected LessonsListTour getListTour() {
        return listTour;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * The overlay takes the touches its buttons leave, so the list under it cannot be used.
     */
    protected void blockUnderneathTouches() {
        listTour.getTourContainer().setClickable(true);
    }
}
