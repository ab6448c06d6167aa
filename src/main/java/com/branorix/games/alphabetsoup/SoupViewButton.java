package com.branorix.games.alphabetsoup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * One letter of the alphabet soup (the root of soup_button_layout).
 */
public class SoupViewButton extends AppCompatButton {

    public SoupViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
