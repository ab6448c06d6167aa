/*
 * Draws a gray scratch strip over a word and lets the user uncover it by touch. The constructor
 * sizes the strip from the screen. onSizeChanged centres the strip vertically and passes its
 * bounds to the ScratchTouchListener. onDraw paints the white strip and the word, then draws the
 * listener's path into the gray overlay bitmap and lays that bitmap on top. setAnswer runs for
 * each new word: it disables the next button, lays out the text again and resets the overlay and
 * the listener.
 */
package com.branorix.games.scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.branorix.games.logic.events.ChangeNextButtonAvailabilityEvent;

import de.greenrobot.event.EventBus;

public class ScratchGameView extends View {

    private Paint touchPaint;
    private Paint wordBackgroundPaint;
    private TextPaint textPaint;
    private RectF scratchSurfaceRect;

    private StaticLayout sl;

    private int scratchHeight;
    private int scratchWidth;
    private int textSize;
    private int offsetY;
    private String word = "";
    private Bitmap scratchSurfaceBitmap;
    private Canvas scratchCanvas;
    private ScratchTouchListener touchListener;

    public ScratchGameView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        // Strip size comes from the screen, not the view: one eighth of the screen height and the
        // full width minus 40dp, with text a third of the strip height. Example: a 1080x1920
        // screen at density 3 gives a 960x240 px strip and 80 px text.
        scratchHeight = height / 8;
        scratchWidth = width - (int) (40.0f * metrics.density);
        textSize = scratchHeight / 3;

        wordBackgroundPaint = new Paint();
        wordBackgroundPaint.setColor(Color.WHITE);
        wordBackgroundPaint.setStyle(Paint.Style.FILL);

        touchPaint = new TransparentPaint(height);
        textPaint = new WhiteTextPaint(textSize, getContext());

        // An empty layout is created so onDraw has something to draw before the first setAnswer.
        sl = new StaticLayout("", textPaint, scratchWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        scratchSurfaceBitmap = Bitmap.createBitmap(scratchWidth, scratchHeight, Bitmap.Config.ARGB_8888);
        // The bitmap starts filled with gray, which hides the word until it is scratched.
        repaintScratchBitmap();
        scratchCanvas = new Canvas(scratchSurfaceBitmap);

        setDrawingCacheEnabled(true);
        touchListener = new ScratchTouchListener(this);
        setOnTouchListener(touchListener);
        textPaint.setTextSize(textSize);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Centres the strip vertically. The listener needs the same offset to map touch y into
        // bitmap coordinates.
        offsetY = (h - scratchHeight) / 2;

        scratchSurfaceRect = new RectF(0.0F, offsetY, scratchWidth, offsetY + scratchHeight);
        touchListener.updateSurfaceRect(scratchSurfaceRect);
        touchListener.updateOffsetY(offsetY);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void repaintScratchBitmap() {
        scratchSurfaceBitmap.eraseColor(Color.GRAY);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(scratchSurfaceRect, wordBackgroundPaint);
        canvas.save();
        // The translation centres the text block inside the strip. sl is laid out at strip width
        // with centred alignment, so no x shift is needed.
        canvas.translate(0, offsetY + (scratchHeight - sl.getHeight()) / 2);
        sl.draw(canvas);
        canvas.restore();
        // The path is drawn into the overlay bitmap, not onto the view canvas, so scratched areas
        // build up across frames until the bitmap is repainted.
        scratchCanvas.drawPath(touchListener.getScratchPath(), touchPaint);
        canvas.drawBitmap(scratchSurfaceBitmap, 0, offsetY, null);
    }

    String getWord() {
        return word;
    }

    public void setAnswer(final String word) {
        // Posts that the next button is unavailable before the new word is shown. The touch
        // listener enables it again once enough has been scratched or after a long press.
        EventBus.getDefault().post(new ChangeNextButtonAvailabilityEvent(false));
        this.word = word;
        resetWordView();
    }

    private void resetWordView() {

        // Restoring the base size first keeps a short word that follows a long one from being
        // drawn at the shrunken size.
        textPaint.setTextSize(textSize);
        sl = new StaticLayout(word, textPaint, scratchWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);

        if (sl.getLineCount() > 1) {
            reduceWordTextSize();
        }

        // The listener's reveal threshold is the word's width at the final text size.
        touchListener.setTextDistance(textPaint.measureText(word));
        repaintScratchBitmap();
        touchListener.reset();
        invalidate();
    }

    /**
     * Shrinks the text in 10-unit steps until the word fits on one line, stopping at half the base
     * size even if it still wraps. Example: base 80 tries 70, 60, 50 and then 40, where it stops.
     */
    private void reduceWordTextSize() {
        float textSizeFloat = textSize;
        final float smallestAcceptedTextSize = textSize / 2.0F;
        while (sl.getLineCount() > 1) {
            textSizeFloat -= 10.0F;
            textPaint.setTextSize(textSizeFloat);
            sl = new StaticLayout(word, textPaint, scratchWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            if (textSizeFloat <= smallestAcceptedTextSize) {
                break;
            }
        }
    }

    public int getScratchHeight() {
        return scratchHeight;
    }

    public int getScratchWidth() {
        return scratchWidth;
    }

    /**
     * Clears the whole overlay to transparent, so the word shows fully once the view next draws.
     */
    public void revealAnswer() {
        scratchSurfaceBitmap.eraseColor(Color.TRANSPARENT);
    }
}
