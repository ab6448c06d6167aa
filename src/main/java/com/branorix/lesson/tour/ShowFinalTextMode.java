/*
 * Runs the last step of the lesson-list tour. It fades in the tour text over a transparent
 * container with all three tour buttons hidden, then waits for a tap on the text or a back press
 * to fade the container out and hide it. The flow is: animateViews starts the fade-in; the fade-in
 * listener then arms the text's click handler; animateTourFinish runs the fade-out, whose listener
 * ends the tour. The isAnimating and tourFinished flags, set by the two listeners, decide whether
 * handleBackPressed swallows a back press.
 */
package com.branorix.lesson.tour;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.branorix.R;
import com.branorix.auth.login.LoginActivity;
import com.branorix.base.BaseFragmentActivity;

public class ShowFinalTextMode extends TourMode {

    /**
     * True while either fade is running; handleBackPressed reads it to swallow back presses during
     * an animation.
     */
    private boolean isAnimating = false;

    /**
     * Set once the fade-out has ended. From then on, back presses are no longer consumed by this
     * mode.
     */
    private boolean tourFinished = false;

    ShowFinalTextMode() {
    }

    private Animation.AnimationListener initFadeInAnimListener() {
        return new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The click handler that finishes the tour is installed only after the fade-in has
                // ended.
                getListTour().getTourText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        animateTourFinish();
                    }
                });

                isAnimating = false;
            }
        };
    }

    private void animateTourFinish() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        animation.setStartOffset(300);
        animation.setAnimationListener(initFadeOutAnimListener());
        getListTour().getTourContainer().startAnimation(animation);
    }

    private Animation.AnimationListener initFadeOutAnimListener() {
        return new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                // Disabling the text stops further clicks from starting the fade-out again while
                // it runs.
                getListTour().getTourText().setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the container with GONE also removes it from layout, so the list beneath
                // it is fully exposed.
                getListTour().getTourContainer().setVisibility(View.GONE);
                isAnimating = false;
                tourFinished = true;
            }
        };
    }

    @Override
    public void animateViews() {
        getListTour().getTourContainer().setBackgroundResource(android.R.color.transparent);
        getListTour().getTourContainer().setVisibility(View.VISIBLE);
        getListTour().getCancelTourButton().setVisibility(View.GONE);
        getListTour().getStartLessonButton().setVisibility(View.GONE);
        getListTour().getReturnToSlidesButton().setVisibility(View.GONE);
        blockUnderneathTouches();

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        animation.setStartOffset(300);
        animation.setAnimationListener(initFadeInAnimListener());
        getListTour().getTourText().startAnimation(animation);
    }

    @Override
    public boolean handleBackPressed() {
        // A local copy lets the method report true for a fade-out it starts here, before the
        // listener's onAnimationStart sets the field. Idle and unfinished: starts the fade-out and
        // returns true. Mid-animation: returns true. Finished: returns false, so the back press
        // goes through.
        boolean isAnimating = this.isAnimating;

        if (!isAnimating && !tourFinished) {
            animateTourFinish();
            isAnimating = true;
        }
        return isAnimating;
    }

    public Class<? extends BaseFragmentActivity> getReturnClass() {
        return LoginActivity.class;
    }
}
