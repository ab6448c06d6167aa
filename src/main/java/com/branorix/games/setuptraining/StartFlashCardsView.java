package com.branorix.games.setuptraining;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.branorix.games.setuptraining.fragments.StartFlashCardsModeFragment;

/**
 * The flash-card part of the training setup screen, laid over the list: hidden until the
 * flash-card row is tapped, then it shows StartFlashCardsModeFragment for the lesson. The
 * fragment is put into this view by its id.
 */
public class StartFlashCardsView extends FrameLayout {

    public StartFlashCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(FragmentManager fragmentManager, int lessonId) {
        fragmentManager.beginTransaction()
                .replace(getId(), StartFlashCardsModeFragment.newInstance(lessonId))
                .commitNow();
        setVisibility(VISIBLE);
    }

    public void hide(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentById(getId());
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitNow();
        }
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
