package com.branorix.games.results;

/**
 * The head of the results list: the share of right answers and the games that were played.
 */
public class ResultsHeaderElement implements ResultsElement {

    private final int correctAnswersPercentage;
    private final boolean[] gamesWereAvailable;

    public ResultsHeaderElement(int correctAnswersPercentage, boolean[] gamesWereAvailable) {
        this.correctAnswersPercentage = correctAnswersPercentage;
        this.gamesWereAvailable = gamesWereAvailable;
    }

    public int getCorrectAnswersPercentage() {
        return correctAnswersPercentage;
    }

    public boolean[] getGamesWereAvailable() {
        return gamesWereAvailable;
    }

    @Override
    public int getType() {
        return Type.HEADER;
    }
}
