/*
 * Holds the six views of one vocabulary row. Each is found by id once, when the row is built, so a
 * reused row can be filled without searching its view tree again.
 */
package com.branorix.vocabulary;

import android.view.View;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.utils.CircleScoreBar;

/**
 * The views of one vocabulary_list_item row, kept in the row's tag by VocabularyArrayAdapter.
 */
class ViewHolder {
    final TextView word;
    final TextView translation;
    final TextView examples;
    final View button;
    final View soundButton;
    final CircleScoreBar scoreBar;

    /**
     * findViewById returns null for an id the layout lacks, and the matching field then stays
     * null.
     */
    ViewHolder(View view) {
        word = view.findViewById(R.id.tvWord);
        translation = view.findViewById(R.id.tvTranslation);
        examples = view.findViewById(R.id.tvUsageExamples);
        button = view.findViewById(R.id.bWordActions);
        soundButton = view.findViewById(R.id.bWordSound);
        scoreBar = view.findViewById(R.id.scoreBar);
    }
}
