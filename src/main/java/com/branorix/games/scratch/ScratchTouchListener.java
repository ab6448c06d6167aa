/*
 * Turns finger movement over the scratch strip into a path for ScratchGameView to draw, and
 * decides when enough has been scratched to move on. Coordinates are shifted by offsetY into the
 * strip bitmap's frame, so the view must set the surface rect and offset before the first touch.
 * The first touch this listener sees posts a one-time event, and a long press reveals the whole
 * word. Scratching a path longer than 1.8 times the word's width enables the next button, and
 * reset clears that state for a new word.
 */
package com.branorix.games.scratch;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;

import com.branorix.games.logic.events.ChangeNextButtonAvailabilityEvent;
import com.branorix.games.logic.events.ScratchFieldTouchedForFirstTimeEvent;

import de.greenrobot.event.EventBus;

public class ScratchTouchListener implements OnTouchListener {

    /**
     * Minimum movement in px on either axis before a move extends the path. Smaller moves are
     * ignored entirely, including for cancelling the long press.
     */
    private static final float TOUCH_TOLERANCE = 20;
    /**
     * Scratched length must exceed the word's text width times this factor. Example: a word 300 px
     * wide needs more than 540 px of path.
     */
    private static final float RECOGNIZE_FACTOR = 1.8f;
    private ScratchGameView scratchView;
    private Path userScratchPath;
    private RectF scratchSurfaceRect;
    private float textDistance = 0f;
    /**
     * moveDistance is the length of the current stroke's path, and pathDistance sums the lengths
     * of all strokes for the current word.
     */
    private float moveDistance;
    private float pathDistance;
    private float mX;
    private float mY;
    private int offsetY;
    private boolean isTouchedForFirstTime = true;
    private boolean nextEnabled;
    private final Handler handler;

    /**
     * Runs when a finger stays down, without moving past the tolerance, for the long-press
     * timeout.
     */
    private final Runnable longPressedRunnable = new Runnable() {
        @Override
        public void run() {
            scratchView.revealAnswer();
            enableNextButton();
        }
    };

    ScratchTouchListener(final ScratchGameView view) {
        scratchView = view;
        userScratchPath = new Path();
        handler = new Handler();
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        if (isTouchedForFirstTime) {
            EventBus.getDefault().post(new ScratchFieldTouchedForFirstTimeEvent());
            isTouchedForFirstTime = false;
        }
        // Touches more than 100 px above or below the strip are not consumed, and end a long press.
        if ((y > scratchSurfaceRect.bottom + 100f) || (y < scratchSurfaceRect.top - 100f)) {
            handler.removeCallbacks(longPressedRunnable);
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                // Cancelled on ACTION_UP or ACTION_CANCEL, off the strip, or on the first move past
                // the tolerance.
                handler.postDelayed(longPressedRunnable, ViewConfiguration.getLongPressTimeout());
                scratchView.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                scratchView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressedRunnable);
                touchUp();
                scratchView.invalidate();
                break;
        }
        return true;
    }

    private void touchStart(final float x, final float y) {
        userScratchPath.reset();
        mX = x;
        // y is stored relative to the strip top. x needs no shift, because the bitmap is drawn at
        // x 0.
        mY = y - offsetY;
        userScratchPath.moveTo(x, mY);
    }

    private void touchMove(final float x, final float y) {
        final float dx = Math.abs(x - mX);
        final float dy = Math.abs(y - offsetY - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            handler.removeCallbacks(longPressedRunnable);
            // A quadratic segment to the midpoint smooths the stroke, with the last raw point as
            // the control point.
            userScratchPath.quadTo(mX, mY, (x + mX) / 2, (y - offsetY + mY) / 2);
            mX = x;
            mY = y - offsetY;
            // The whole path is remeasured on each move and only its growth since the last move is
            // added. This way pathDistance keeps counting after the path is reset between strokes.
            final PathMeasure pathMeasure = new PathMeasure(userScratchPath, false);
            final float tempMoveDistance = pathMeasure.getLength();
            pathDistance += tempMoveDistance - moveDistance;
            moveDistance = tempMoveDistance;
            // nextEnabled keeps the event from being posted again on later moves.
            if (!nextEnabled && pathDistance > textDistance * RECOGNIZE_FACTOR) {
                enableNextButton();
            }
        }
    }

    private void enableNextButton() {
        EventBus.getDefault().post(new ChangeNextButtonAvailabilityEvent(true));
        nextEnabled = true;
    }

    private void touchUp() {
        userScratchPath.lineTo(mX, mY);
        // Resetting ends the stroke; what was drawn stays in the view's overlay bitmap.
        // moveDistance goes back to 0 so the next stroke is measured from zero.
        userScratchPath.reset();
        moveDistance = 0f;
    }

    Path getScratchPath() {
        return userScratchPath;
    }

    /**
     * pathDistance and nextEnabled restart for a new word. isTouchedForFirstTime is not reset, so
     * the first-touch event fires once per listener.
     */
    void reset() {
        nextEnabled = false;
        pathDistance = 0f;
        getScratchPath().reset();
    }

    void updateSurfaceRect(final RectF surfaceRect) {
        scratchSurfaceRect = surfaceRect;
    }

    void setTextDistance(final float dist) {
        textDistance = dist;
    }

    int getOffsetY() {
        return offsetY;
    }

    void updateOffsetY(final int offsetY) {
        this.offsetY = offsetY;
    }
}
