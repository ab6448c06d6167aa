/*
 * Keeps a result mark and a result text in step, so one call on this layout updates both. It
 * inflates its own children in the constructor, which lets a layout file use it as a single tag.
 * HighlighterGameFragment calls reset, goodAnswer and wrongAnswer on it as an exercise moves
 * along.
 */
package com.branorix.games;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.branorix.R;
import com.branorix.games.utils.GameResultImageView;
import com.branorix.games.utils.GameResultTextView;

/**
 * The right / wrong mark and text of a game, side by side.
 */
public class GameResultViewLayout extends LinearLayout {

    GameResultImageView gameResultImageView;
    GameResultTextView gameResultTextView;

    public GameResultViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before ButterKnife.bind runs, since binding
        // works on the views already under it.
        inflate(context, R.layout.game_result_view_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Each of these three methods forwards to both children in the same order, so the image and
     * the text never show different states.
     */
    public void goodAnswer() {
        gameResultImageView.goodAnswer();
        gameResultTextView.goodAnswer();
    }

    public void wrongAnswer() {
        gameResultImageView.wrongAnswer();
        gameResultTextView.wrongAnswer();
    }

    public void reset() {
        gameResultImageView.reset();
        gameResultTextView.reset();
    }
}
