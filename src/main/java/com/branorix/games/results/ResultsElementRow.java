/*
 * Holds one word pair with a per-game availability flag array and turns them into a result icon
 * type for a given game. Games are looked up by their ordinal, so the flag array and the pair's
 * per-game correctness share the Game enum order.
 */
package com.branorix.games.results;

import com.branorix.Game;
import com.branorix.database.model.WordPair;

public class ResultsElementRow implements ResultsElement {

    private WordPair wordPair;
    /**
     * Indexed by Game ordinal. It needs an entry for every Game passed to getResultType, or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    private boolean[] gamesWereAvailable;

    public ResultsElementRow(final WordPair wordPair, final boolean[] gamesWereAvailable) {
        this.wordPair = wordPair;
        this.gamesWereAvailable = gamesWereAvailable;
    }

    public WordPair getWordPair() {
        return wordPair;
    }

    public boolean[] getGamesWereAvailable() {
        return gamesWereAvailable;
    }

    public void setWordPair(final WordPair wordPair) {
        this.wordPair = wordPair;
    }

    public void setGamesWereAvailable(final boolean[] gamesWereAvailable) {
        this.gamesWereAvailable = gamesWereAvailable;
    }

    /**
     * Availability is checked first, so an unavailable game yields UNAVAILABLE without consulting
     * the word pair. Example: with flags {true, false}, ordinal 1 gives UNAVAILABLE, and ordinal 0
     * gives CORRECT or WRONG.
     */
    public ResultType getResultType(final Game game) {
        final int index = game.ordinal();
        final ResultType resultType;
        if (gamesWereAvailable[index]) {
            resultType = getResultForAvailableGame(index);
        } else {
            resultType = ResultType.UNAVAILABLE;
        }
        return resultType;
    }

    private ResultType getResultForAvailableGame(final int index) {
        final ResultType resultType;
        if (wordPair.isCorrect(index)) {
            resultType = ResultType.CORRECT;
        } else {
            resultType = ResultType.WRONG;
        }
        return resultType;
    }

    @Override
    public int getType() {
        return Type.ROW;
    }
}
