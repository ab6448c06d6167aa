package com.branorix.utils.service;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * The app's fonts, numbered: font n is the asset fonts/font&lt;n&gt;.ttf. Each is loaded once.
 */
public final class FontLoader {

    private static final SparseArray<Typeface> TYPEFACES = new SparseArray<>();

    private FontLoader() {
    }

    public static synchronized Typeface getTypeface(Context context, int fontIndex) {
        Typeface typeface = TYPEFACES.get(fontIndex);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font" + fontIndex + ".ttf");
            TYPEFACES.put(fontIndex, typeface);
        }
        return typeface;
    }
}
