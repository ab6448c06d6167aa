/*
 * goodAnswer and wrongAnswer each set a mark image and show the view; reset hides it.
 */
package com.branorix.games.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.branorix.R;

/**
 * Shows the right or wrong mark of the submitted answer; hidden otherwise.
 */
public class GameResultImageView extends AppCompatImageView {

    public GameResultImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void goodAnswer() {
        setImageResource(R.drawable.results_correct);
        setVisibility(VISIBLE);
    }

    public void wrongAnswer() {
        setImageResource(R.drawable.results_wrong);
        setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the view's space, so surrounding views don't shift. The last image stays set
     * until the next answer replaces it.
     */
    public void reset() {
        setVisibility(INVISIBLE);
    }
}
