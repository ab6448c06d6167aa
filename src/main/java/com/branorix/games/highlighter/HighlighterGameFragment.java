/*
 * Fragment for the highlighter game. It builds a HighlighterGameView in code and puts it into a
 * container from the layout. It shows the right or wrong mark itself, through a
 * GameResultViewLayout. GameActivity drives it in order: setSourceTranslation and setAnswer for a
 * new exercise, userSubmittedAnswer on submit, and showCorrectAnswer after a wrong answer.
 */
package com.branorix.games.highlighter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.branorix.R;
import com.branorix.database.model.WordMetaData;
import com.branorix.games.GameResultViewLayout;
import com.branorix.games.matchmaker.ExerciseWordPair;
import com.branorix.games.utils.AbstractGameFragment;
import com.branorix.games.utils.Games;
import com.branorix.games.utils.WordForTranslateTextView;

import java.util.List;

/**
 * Highlighter game: the user marks the translation on a board of letters.
 */
public class HighlighterGameFragment extends AbstractGameFragment {

    private WordForTranslateTextView wordForTranslateTextView;
    private HighlighterGameView highlighterGameView;
    private GameResultViewLayout gameResultViewLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.highlighter_game, container, false);
        wordForTranslateTextView = view.findViewById(R.id.word_to_translate);
        gameResultViewLayout = view.findViewById(R.id.game_result_view);
        // The board is created here, not inflated, so that it can take the game listener in its
        // constructor.
        highlighterGameView = new HighlighterGameView(getContext(), getListener());
        ((FrameLayout) view.findViewById(R.id.highlighter_board_container)).addView(highlighterGameView);
        // Called last, after all three views exist, because GameActivity may respond right away by
        // handing over the exercise.
        getListener().gameFragmentOnCreateViewFinished(getGameType());
        return view;
    }

    @Override
    public void setSourceTranslation(String translation, List<WordMetaData> metaData) {
        wordForTranslateTextView.setTranslation(metaData, translation);
    }

    @Override
    public void setAnswer(ExerciseWordPair[] answer) {
        // Clears the previous exercise's mark before the new answer is set, so a fresh board never
        // shows an old result.
        gameResultViewLayout.reset();
        // Only the first pair's second word is used. An empty array fails with an index error.
        highlighterGameView.setAnswer(answer[0].secondWord());
    }

    @Override
    public void userSubmittedAnswer() {
        // The mark comes from checkAnswer before the board's own submit handling runs. For
        // example, a correct selection shows the good mark, then the board is told of the submit.
        if (highlighterGameView.checkAnswer()) {
            gameResultViewLayout.goodAnswer();
        } else {
            gameResultViewLayout.wrongAnswer();
        }
        highlighterGameView.userSubmittedAnswer();
    }

    @Override
    public void showCorrectAnswer() {
        // The wrong mark is removed while the board shows the correct word.
        gameResultViewLayout.reset();
        highlighterGameView.showCorrectAnswer();
    }

    @Override
    public Games getGameType() {
        return Games.HIGHLIGHT_GAME;
    }

    @Override
    protected String getAnalyticsPageName() {
        return "GameHighlighter";
    }

    @Override
    public int getGameColorResID() {
        return R.color.game_highlighter;
    }

    @Override
    public int getGameInfoTextResID() {
        return R.string.gameHighlighterInfo;
    }

    @Override
    public int getGameProgressImgResID() {
        return R.drawable.progress_game2;
    }
}
