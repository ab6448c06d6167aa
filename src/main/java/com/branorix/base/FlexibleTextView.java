/*
 * A single-line text view that uniform autosizing scales between 8sp and 16sp in 1sp steps to fit
 * its width.
 */
package com.branorix.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text shrinks to fit its width.
 */
public class FlexibleTextView extends AppCompatTextView {

    public FlexibleTextView(Context context) {
        super(context);
        init();
    }

    public FlexibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setMaxLines(1);
        // Applied in both constructors after super, so it overrides any autosize settings read
        // from the layout attributes.
        setAutoSizeTextTypeUniformWithConfiguration(8, 16, 1, android.util.TypedValue.COMPLEX_UNIT_SP);
    }
}
