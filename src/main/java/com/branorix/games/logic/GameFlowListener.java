package com.branorix.games.logic;

import com.branorix.games.utils.Games;
import com.branorix.language.Language;

/**
 * What a game fragment or game view tells the training screen, and asks it.
 */
public interface GameFlowListener {

    /**
     * The exercise is shown and waits for the user's answer.
     */
    void readyToSubmitAnswer();

    /**
     * One result per word of the exercise. A later call for the same exercise replaces the
     * earlier one (the lexi test's "accept anyway").
     */
    void exerciseHasFinishedWithResult(boolean[] results);

    /**
     * The language of the answers.
     */
    Language getTargetLanguage();

    /**
     * The language of the words to translate.
     */
    Language getWordToTranslateLanguage();

    void gameFragmentOnCreateViewFinished(Games game);

    /**
     * The same as pressing the bottom bar's next button.
     */
    void onNextButtonClicked();
}
