package com.branorix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.branorix.R;

/**
 * A ring that fills clockwise from the top with a score: empty for a word not yet practised, full
 * for one that passed every game.
 */
public class CircleScoreBar extends View {

    /**
     * A word pair's score is the ordinal of its value here.
     */
    public enum Score {
        ZERO, ONE, TWO, THREE, FOUR, FIVE;

        /**
         * The filled part of the ring, from 0 to 1.
         */
        public float fraction() {
            return ordinal() / (float) (values().length - 1);
        }
    }

    private static final float STROKE_WIDTH_DP = 4;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private Score score = Score.ZERO;

    public CircleScoreBar(Context context) {
        this(context, null);
    }

    public CircleScoreBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = STROKE_WIDTH_DP * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.authorization_button_inactive));
        scorePaint.setStyle(Paint.Style.STROKE);
        scorePaint.setStrokeWidth(strokeWidth);
        scorePaint.setColor(ContextCompat.getColor(context, R.color.green));
    }

    public void setScore(Score score) {
        this.score = score;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(bounds, trackPaint);
        canvas.drawArc(bounds, -90, 360 * score.fraction(), false, scorePaint);
    }
}
