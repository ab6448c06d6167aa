/*
 * Hides the soft keyboard for a view by calling the Kotlin hideKeyboard extension on it.
 */
package com.branorix.utils;

import android.content.Context;
import android.view.View;

import com.branorix.extensions.ViewExtensionsKt;

public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void hideKeyboard(View view, Context context) {
        ViewExtensionsKt.hideKeyboard(view);
    }
}
