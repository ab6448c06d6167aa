/*
 * goodAnswer and wrongAnswer each set both the color and the text, so either can follow the other.
 */
package com.branorix.games.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.branorix.R;

/**
 * Says whether the submitted answer was right (green) or wrong (red).
 */
public class GameResultTextView extends AppCompatTextView {

    public GameResultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void goodAnswer() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        setText(R.string.answer_right);
    }

    public void wrongAnswer() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        setText(R.string.answer_wrong);
    }

    /**
     * Clears only the text; the color from the last answer stays until the next goodAnswer or
     * wrongAnswer.
     */
    public void reset() {
        setText("");
    }
}
