/*
 * Shows one word's result in one game as the icon its ResultType supplies; calling setResultType
 * again replaces that icon.
 */
package com.branorix.games.results;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A word's result in one game.
 */
public class ResultsElementImageView extends AppCompatImageView {

    public ResultsElementImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultType(ResultType resultType) {
        setImageResource(resultType.getResultIconRes());
    }
}
