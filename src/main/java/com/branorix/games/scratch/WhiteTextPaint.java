package com.branorix.games.scratch;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.branorix.R;

/**
 * The paint of the word on the scratch game's white strip: dark bold text, so that it reads on
 * white.
 */
public class WhiteTextPaint extends TextPaint {

    public WhiteTextPaint(int textSizePx, Context context) {
        super(Paint.ANTI_ALIAS_FLAG);
        setColor(ContextCompat.getColor(context, R.color.darkest_grey));
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(textSizePx);
    }
}
