/*
 * Lays out a list of views as equal-width cells and turns a click on one of them into its index
 * for a single listener. setup may run before or after setOnElementClickListener, because each
 * click reads the listener field only when it happens.
 */
package com.branorix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of elements at the bottom of a screen; a click reports the element's position.
 */
public class BottomBarView extends LinearLayout {

    public interface OnElementClickListener {
        void onElementClick(int position);
    }

    private OnElementClickListener onElementClickListener;

    public BottomBarView(Context context) {
        super(context);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(List<View> elements) {
        removeAllViews();
        for (int position = 0; position < elements.size(); position++) {
            View element = elements.get(position);
            // Copied into an effectively final local so the lambda can capture it.
            int clickedPosition = position;
            element.setOnClickListener(view -> {
                if (onElementClickListener != null) {
                    onElementClickListener.onElementClick(clickedPosition);
                }
            });
            // Width 0 with weight 1 gives every element an equal share of the row.
            addView(element, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnElementClickListener(OnElementClickListener onElementClickListener) {
        this.onElementClickListener = onElementClickListener;
    }
}
