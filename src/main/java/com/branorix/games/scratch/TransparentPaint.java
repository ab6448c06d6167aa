package com.branorix.games.scratch;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * The finger's stroke on the scratch cover: it clears what it is drawn over. Its width is a
 * sixteenth of the screen height, half the height of the scratch strip.
 */
public class TransparentPaint extends Paint {

    public TransparentPaint(int screenHeightPx) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setStyle(Style.STROKE);
        setStrokeCap(Cap.ROUND);
        setStrokeJoin(Join.ROUND);
        setStrokeWidth(screenHeightPx / 16f);
    }
}
