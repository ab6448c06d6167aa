package com.branorix.games.lexitest;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The lexi test's answer field. reset() makes it ready for the next word: empty, enabled and in
 * its own text colour again.
 */
public class LexiTestEditText extends AppCompatEditText {

    private final ColorStateList defaultTextColors;

    public LexiTestEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextColors = getTextColors();
    }

    public void reset() {
        setText("");
        setEnabled(true);
        setTextColor(defaultTextColors);
    }
}
