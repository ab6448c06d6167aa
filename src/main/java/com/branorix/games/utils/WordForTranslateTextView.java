/*
 * Builds a single displayed line from the word and the values of its tags.
 */
package com.branorix.games.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.branorix.database.model.WordMetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * The word to translate, followed by its dictionary tags (e.g. its word class) in brackets.
 */
public class WordForTranslateTextView extends AppCompatTextView {

    public WordForTranslateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null or empty metaData shows the translation alone; "house" with tags "noun" and "neuter"
     * shows "house (noun, neuter)".
     */
    public void setTranslation(List<WordMetaData> metaData, String translation) {
        List<String> tags = new ArrayList<>();
        if (metaData != null) {
            for (WordMetaData tag : metaData) {
                tags.add(tag.getValue());
            }
        }
        setText(tags.isEmpty() ? translation : translation + " (" + TextUtils.join(", ", tags) + ")");
    }
}
