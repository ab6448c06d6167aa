package com.branorix.games.matchmaker;

import com.branorix.database.model.WordPair;

import java.util.ArrayList;
import java.util.List;

/**
 * A word pair as a game asks it: firstWord() is shown, secondWord() is the answer. With flipped
 * languages the pair's second word is shown and its first word is the answer.
 */
public class ExerciseWordPair {

    private final WordPair wordPair;
    private final boolean flipped;
    private final List<String> alternativeLexiAnswers;

    /**
     * alternativeLexiAnswers: the other answers the lexi test accepts, i.e. the answers of the
     * lesson's other pairs with the same word to translate.
     */
    public ExerciseWordPair(WordPair wordPair, boolean flipped, List<String> alternativeLexiAnswers) {
        this.wordPair = wordPair;
        this.flipped = flipped;
        this.alternativeLexiAnswers = alternativeLexiAnswers == null ? new ArrayList<>() : alternativeLexiAnswers;
    }

    public WordPair getWordPair() {
        return wordPair;
    }

    public String firstWord() {
        return flipped ? wordPair.getSecondWord() : wordPair.getFirstWord();
    }

    public String secondWord() {
        return flipped ? wordPair.getFirstWord() : wordPair.getSecondWord();
    }

    /**
     * Never null.
     */
    public List<String> getAlternativeLexiAnswers() {
        return alternativeLexiAnswers;
    }
}
