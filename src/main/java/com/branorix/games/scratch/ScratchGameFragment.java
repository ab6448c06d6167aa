/*
 * Puts the scratch game into the shared game framework. onCreateView inflates the layout, keeps
 * the word view and the scratch view in fields, and then tells the listener that the view is
 * ready. setSourceTranslation, setAnswer and showCard-style calls such as showCorrectAnswer all go
 * through those two fields, so they only work after onCreateView has run.
 */
package com.branorix.games.scratch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.branorix.R;
import com.branorix.database.model.WordMetaData;
import com.branorix.games.matchmaker.ExerciseWordPair;
import com.branorix.games.utils.AbstractGameFragment;
import com.branorix.games.utils.Games;
import com.branorix.games.utils.WordForTranslateTextView;

import java.util.List;

/**
 * Scratch game: the translation lies under a grey cover that the user rubs away. There is no wrong
 * answer: the view enables the next button once enough is uncovered, and next counts the word as
 * learnt.
 */
public class ScratchGameFragment extends AbstractGameFragment {

    private WordForTranslateTextView wordForTranslateTextView;
    private ScratchGameView scratchGameView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.scratch_game, container, false);
        wordForTranslateTextView = view.findViewById(R.id.word_to_translate);
        scratchGameView = view.findViewById(R.id.scratch_game_view);
        // Reported only after both fields are set, because setSourceTranslation, setAnswer and
        // showCorrectAnswer dereference them.
        getListener().gameFragmentOnCreateViewFinished(getGameType());
        return view;
    }

    @Override
    public void setSourceTranslation(String translation, List<WordMetaData> metaData) {
        wordForTranslateTextView.setTranslation(metaData, translation);
    }

    @Override
    public void setAnswer(ExerciseWordPair[] answer) {
        // Only the first pair is read, and only its second word, so the array needs at least one
        // element.
        scratchGameView.setAnswer(answer[0].secondWord());
    }

    @Override
    public void userSubmittedAnswer() {
        // A one-element array holding true: the single exercise counts as correct however much of
        // the cover was rubbed away.
        getListener().exerciseHasFinishedWithResult(new boolean[]{true});
    }

    @Override
    public void showCorrectAnswer() {
        scratchGameView.revealAnswer();
        // Forces a redraw so that the uncovered state shows at once.
        scratchGameView.invalidate();
    }

    @Override
    public Games getGameType() {
        return Games.SCRATCH_GAME;
    }

    @Override
    protected String getAnalyticsPageName() {
        return "GameScratch";
    }

    @Override
    public int getGameColorResID() {
        return R.color.game_scratch;
    }

    @Override
    public int getGameInfoTextResID() {
        return R.string.gameScratchInfo;
    }

    @Override
    public int getGameProgressImgResID() {
        return R.drawable.progress_game1;
    }
}
