/*
 * A thin fragment that hands the alphabet soup exercise to AlphabetSoupGameView. onCreateView
 * builds the views and gives the view the game listener. It then tells GameActivity it is ready,
 * and the activity answers by calling setSourceTranslation and setAnswer. Submitting and showing
 * the answer are passed straight to the view; this fragment checks nothing itself.
 */
package com.branorix.games.alphabetsoup;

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
 * Alphabet soup game: the user spells the translation with its shuffled letters.
 */
public class AlphabetSoupGameFragment extends AbstractGameFragment {

    private WordForTranslateTextView wordForTranslateTextView;
    private AlphabetSoupGameView alphabetSoupGameView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.alphabet_soup_game, container, false);
        wordForTranslateTextView = view.findViewById(R.id.word_to_translate);
        alphabetSoupGameView = view.findViewById(R.id.alphabet_soup_game_view);
        // The view gets the listener directly, so it can talk to GameActivity without going
        // through this fragment.
        alphabetSoupGameView.setGameListener(getListener());
        // This call must come after both fields are set: GameActivity may react at once with
        // setSourceTranslation and setAnswer, which use them.
        getListener().gameFragmentOnCreateViewFinished(getGameType());
        return view;
    }

    @Override
    public void setSourceTranslation(String translation, List<WordMetaData> metaData) {
        wordForTranslateTextView.setTranslation(metaData, translation);
    }

    @Override
    public void setAnswer(ExerciseWordPair[] answer) {
        // Only the first pair's second word is spelled. An empty array fails here with an index
        // error.
        alphabetSoupGameView.setAnswer(answer[0].secondWord());
    }

    @Override
    public void userSubmittedAnswer() {
        alphabetSoupGameView.userSubmittedAnswer();
    }

    @Override
    public void showCorrectAnswer() {
        alphabetSoupGameView.showCorrectAnswer();
    }

    @Override
    public Games getGameType() {
        return Games.ALPHABET_SOUP_GAME;
    }

    @Override
    protected String getAnalyticsPageName() {
        return "GameAlphabetSoup";
    }

    @Override
    public int getGameColorResID() {
        return R.color.game_alphabet_soup;
    }

    @Override
    public int getGameInfoTextResID() {
        return R.string.gameAlphabetSoupInfo;
    }

    @Override
    public int getGameProgressImgResID() {
        return R.drawable.progress_game4;
    }
}
