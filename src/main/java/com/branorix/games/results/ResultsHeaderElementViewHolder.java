/*
 * Fills the head of the results list from a ResultsHeaderElement: the share of right answers as
 * text and as one step of the score circle, and one icon per game whose image depends on whether
 * that game was played.
 */
package com.branorix.games.results;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.branorix.Game;
import com.branorix.R;
import com.branorix.utils.CircleScoreBar;

/**
 * The head of the results: the share of right answers in words and on the score circle, and the
 * games' icons, enabled for the games that were played.
 */
public class ResultsHeaderElementViewHolder extends AbstractResultsViewHolder {

    TextView correctAnswersPercentage;
    CircleScoreBar circleScoreBar;
    ResultsLessonIconImageView scratchIconImageView;
    ResultsLessonIconImageView highlighterIconImageView;
    ResultsLessonIconImageView matchmakerResultsImageView;
    ResultsLessonIconImageView alphabetSoupIconImageView;
    ResultsLessonIconImageView lexiTestIconImageView;

    public ResultsHeaderElementViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ResultsElement element) {
        ResultsHeaderElement header = (ResultsHeaderElement) element;
        int percentage = header.getCorrectAnswersPercentage();
        correctAnswersPercentage.setText(itemView.getContext().getString(R.string.results_percentage, percentage));
        CircleScoreBar.Score[] scores = CircleScoreBar.Score.values();
        // Integer division maps 0 to 100 onto the indices of the Score constants. With five
        // constants, 60 gives 60 * 4 / 100 = 2, and only 100 reaches the last constant.
        circleScoreBar.setScore(scores[percentage * (scores.length - 1) / 100]);
        // The array is indexed by Game ordinal, so it needs an entry for every Game constant used
        // below.
        boolean[] played = header.getGamesWereAvailable();
        scratchIconImageView.setGame(Game.SCRATCH, played[Game.SCRATCH.ordinal()]);
        highlighterIconImageView.setGame(Game.HIGHLIGHTER, played[Game.HIGHLIGHTER.ordinal()]);
        matchmakerResultsImageView.setGame(Game.MATCHMAKER, played[Game.MATCHMAKER.ordinal()]);
        alphabetSoupIconImageView.setGame(Game.ALPHABETSOUP, played[Game.ALPHABETSOUP.ordinal()]);
        lexiTestIconImageView.setGame(Game.LEXITEST, played[Game.LEXITEST.ordinal()]);
    }
}
