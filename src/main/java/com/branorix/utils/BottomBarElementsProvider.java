/*
 * Builds the views of a screen's bottom bar for a DestinationView: a flag view for the language
 * pair and white-on-blue text views, in the order given on each constant. The list fits
 * BottomBarView.setup, which reports clicks by list index. A screen therefore matches positions
 * against this order, and reordering elements here changes which action a click triggers.
 */
package com.branorix.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.branorix.R;
import com.branorix.language.LanguageFlagsView;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements of each screen's bottom bar, in the order the screens test positions against.
 */
public final class BottomBarElementsProvider {

    public enum DestinationView {
        /** 0 language pair, 1 refresh. */
        PREMIUM_CONTENT_ACTIVITY,
        /** 0 language pair, 1 new lesson. */
        LESSONS_ACTIVITY,
        /** 0 cancel, 1 save, 2 save and add another. */
        EDIT_VOCABULARY_BASE_ACTIVITY
    }

    private BottomBarElementsProvider() {
    }

    /**
     * Each call creates new views, because a view can have only one parent; a null destinationView
     * makes the switch throw.
     */
    public static List<View> getBottomBarElements(DestinationView destinationView, Context context) {
        List<View> elements = new ArrayList<>();
        switch (destinationView) {
            case PREMIUM_CONTENT_ACTIVITY:
                elements.add(languageElement(context));
                elements.add(textElement(context, R.string.refresh));
                break;
            case LESSONS_ACTIVITY:
                elements.add(languageElement(context));
                elements.add(textElement(context, R.string.newLesson));
                break;
            case EDIT_VOCABULARY_BASE_ACTIVITY:
                elements.add(textElement(context, R.string.cancel));
                elements.add(textElement(context, R.string.save));
                elements.add(textElement(context, R.string.save_and_new));
                break;
        }
        return elements;
    }

    private static View languageElement(Context context) {
        LanguageFlagsView flags = new LanguageFlagsView(context);
        flags.displayDefaultFlags(LanguageFlagsView.Mode.BOTTOM_BAR);
        return flags;
    }

    /**
     * text is a string resource id, not the text itself.
     */
    private static View textElement(Context context, int text) {
        TextView element = new TextView(context);
        element.setText(text);
        element.setGravity(Gravity.CENTER);
        element.setTextColor(ContextCompat.getColor(context, R.color.white));
        element.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
        return element;
    }
}
