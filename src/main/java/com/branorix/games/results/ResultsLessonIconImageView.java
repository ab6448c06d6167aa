package com.branorix.games.results;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.branorix.Game;

/**
 * A game's icon in the results' head: enabled when the game was played.
 */
public class ResultsLessonIconImageView extends AppCompatImageView {

    public ResultsLessonIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGame(Game game, boolean played) {
        setImageResource(game.getResourceForLessonState(played));
    }
}
