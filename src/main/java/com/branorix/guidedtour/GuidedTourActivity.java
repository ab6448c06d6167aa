/*
 * Steps through three slides, each a text and an image at the same index of two parallel arrays.
 * The field slide holds the index shown. The next button moves one slide ahead, and on the last
 * slide opens the lesson list with a TourMode in its extras instead.
 */
package com.branorix.guidedtour;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.base.NavigationDrawerDestinationActivity;
import com.branorix.lesson.tour.TourMode;

/**
 * The guided tour's slides. The last one leads to the lesson list with the tour overlay, which
 * can come back here.
 */
public class GuidedTourActivity extends NavigationDrawerDestinationActivity {

    /**
     * SLIDE_TEXTS and SLIDE_IMAGES must keep the same length. nextSlide counts with SLIDE_TEXTS
     * alone, so a shorter SLIDE_IMAGES would be indexed out of range.
     */
    private static final int[] SLIDE_TEXTS = {
            R.string.guidedTourSlide1, R.string.guidedTourSlide2, R.string.guidedTourSlide3};
    private static final int[] SLIDE_IMAGES = {
            R.drawable.lessons_blue_icon, R.drawable.matchmaker_icon_enabled, R.drawable.help_blue_icon};

    /**
     * Not saved to a Bundle; a recreated activity starts again at slide 0 from onCreate.
     */
    private int slide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarViewLayout().setTitle(R.string.help);
        findViewById(R.id.guidedTourNextButton).setOnClickListener(view -> nextSlide());
        showSlide(0);
    }

    private void nextSlide() {
        // With three slides, indexes 0 and 1 advance and index 2 leaves for the lesson list.
        if (slide < SLIDE_TEXTS.length - 1) {
            showSlide(slide + 1);
        } else {
            Bundle extras = new Bundle();
            // The lesson list receives its tour setting under this key.
            extras.putSerializable("key_demo_mode", TourMode.startLessonMode());
            navigator.goToLessonsActivity(this, extras);
            // Called right after the navigation, so the slide animation applies to that
            // transition.
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
        }
    }

    private void showSlide(int slide) {
        this.slide = slide;
        this.<TextView>findView(R.id.guidedTourSlideText).setText(SLIDE_TEXTS[slide]);
        this.<ImageView>findView(R.id.guidedTourSlideImage).setImageResource(SLIDE_IMAGES[slide]);
    }

    @Override
    protected int contentView() {
        return R.layout.guided_tour;
    }

    @Override
    public String trackedResourceName() {
        return "Guided Tour Screen";
    }
}
