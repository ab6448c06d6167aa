/*
 * Hides the tour overlay and returns false on back, so the screen handles back presses as usual.
 */
package com.branorix.lesson.tour;

import android.view.View;

/**
 * The lesson list without the tour.
 */
class NoDemoMode extends TourMode {

    @Override
    public void animateViews() {
        getListTour().getTourContainer().setVisibility(View.GONE);
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }
}
