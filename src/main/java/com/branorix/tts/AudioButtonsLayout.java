/*
 * Builds a row of ImageButtons from a language's accents and switches them on or off as a group.
 * enableButtons and disableButtons walk the current children, so they act only on buttons that
 * addButtonsForLanguage has already added.
 */
package com.branorix.tts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.branorix.R;
import com.branorix.language.Language;

/**
 * A row of flag buttons, one for each accent of a language that text to speech supports; a tap
 * reports the accent.
 */
public class AudioButtonsLayout extends LinearLayout {

    /**
     * Alpha of a disabled button, which stays visible but dimmed; enabling sets it back to 1.
     */
    private static final float DISABLED_ALPHA = 0.4f;

    public interface OnAccentClickListener {
        void onAccentClick(Language.Accent accent);
    }

    public AudioButtonsLayout(Context context) {
        super(context);
    }

    public AudioButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the buttons shown before. A null language shows none.
     */
    public void addButtonsForLanguage(OnAccentClickListener listener, Language language) {
        // Clearing first keeps a second call from stacking the buttons of two languages.
        removeAllViews();
        if (language == null) {
            return;
        }
        int size = getResources().getDimensionPixelSize(R.dimen.icons_default_size);
        for (Language.Accent accent : language.getAccents()) {
            // Accents without audio support get no button, so the row can be shorter than the
            // accent list, or empty.
            if (accent.isAudioSupported()) {
                ImageButton button = new ImageButton(getContext());
                button.setImageResource(accent.getFlagResId());
                button.setScaleType(ImageButton.ScaleType.FIT_CENTER);
                button.setContentDescription(accent.getAccentCode());
                button.setOnClickListener(view -> listener.onAccentClick(accent));
                // Each button is a square twice the default icon size: with a 24 px dimension it
                // is 48 by 48 px.
                addView(button, new LayoutParams(size * 2, size * 2));
            }
        }
    }

    public void enableButtons() {
        setButtonsEnabled(true);
    }

    public void disableButtons() {
        setButtonsEnabled(false);
    }

    private void setButtonsEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            View button = getChildAt(i);
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1f : DISABLED_ALPHA);
        }
    }
}
