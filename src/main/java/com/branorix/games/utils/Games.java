package com.branorix.games.utils;

import com.branorix.R;

/**
 * The five training games, in the order of com.branorix.Game. A game trains the words whose score
 * equals its level. Which games are switched on for the next training, and whether the training
 * is in vocabulary mode, is kept here for the whole app.
 */
public enum Games {
    SCRATCH_GAME(0, R.string.game_scratch),
    HIGHLIGHT_GAME(1, R.string.game_highlighter),
    MATCHMAKER_GAME(2, R.string.game_matchmaker),
    ALPHABET_SOUP_GAME(3, R.string.game_alphabet_soup),
    LEXI_TEST_GAME(4, R.string.game_lexi_test);

    private static boolean vocabularyMode;

    private final int gameLevel;
    private final int nameResId;
    private boolean available = true;

    Games(int gameLevel, int nameResId) {
        this.gameLevel = gameLevel;
        this.nameResId = nameResId;
    }

    public int getGameLevel() {
        return gameLevel;
    }

    public int getNameResId() {
        return nameResId;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public static boolean isAnyAvailable() {
        for (Games game : values()) {
            if (game.available) {
                return true;
            }
        }
        return false;
    }

    /**
     * Vocabulary mode: the words are shown (scratch) and then asked (lexi test); the other games
     * are off.
     */
    public static void setVocabularyMode() {
        for (Games game : values()) {
            game.available = game == SCRATCH_GAME || game == LEXI_TEST_GAME;
        }
        vocabularyMode = true;
    }

    /**
     * Review mode: the words due for review are trained in every game, whatever their score.
     * Returns whether any game is on.
     */
    public static boolean setReviewMode() {
        setAll(true);
        return isAnyAvailable();
    }

    /**
     * Turns every game off (review mode without words to review). Returns false: no game is on.
     */
    public static boolean setAllGamesInactive() {
        setAll(false);
        return isAnyAvailable();
    }

    /**
     * Back to the user's own choice of games (regular mode).
     */
    public static void setRegularMode() {
        vocabularyMode = false;
    }

    public static boolean isInVocabularyMode() {
        return vocabularyMode;
    }

    private static void setAll(boolean available) {
        for (Games game : values()) {
            game.available = available;
        }
        vocabularyMode = false;
    }
}
