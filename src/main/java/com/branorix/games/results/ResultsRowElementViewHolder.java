/*
 * Fills one results row from a ResultsElementRow: the pair's two words joined by a dash, and for
 * each of the five games the icon of the ResultType the row gives for that game.
 */
package com.branorix.games.results;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.branorix.Game;
import com.branorix.database.model.WordPair;

/**
 * One word of the results: the pair and, per game, right, wrong or not played.
 */
public class ResultsRowElementViewHolder extends AbstractResultsViewHolder {

    TextView resultsItemName;
    ResultsElementImageView scratchResultsImageView;
    ResultsElementImageView highlighterResultsImageView;
    ResultsElementImageView matchmakerResultsImageView;
    ResultsElementImageView alphabetSoupResultsImageView;
    ResultsElementImageView lexiTestResultsImageView;

    public ResultsRowElementViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ResultsElement element) {
        ResultsElementRow row = (ResultsElementRow) element;
        WordPair wordPair = row.getWordPair();
        // The pair's first word is always shown before its second, whichever direction the
        // training asked them in.
        resultsItemName.setText(wordPair.getFirstWord() + " – " + wordPair.getSecondWord());
        // Each image view asks the row for the result of its own Game constant.
        scratchResultsImageView.setResultType(row.getResultType(Game.SCRATCH));
        highlighterResultsImageView.setResultType(row.getResultType(Game.HIGHLIGHTER));
        matchmakerResultsImageView.setResultType(row.getResultType(Game.MATCHMAKER));
        alphabetSoupResultsImageView.setResultType(row.getResultType(Game.ALPHABETSOUP));
        lexiTestResultsImageView.setResultType(row.getResultType(Game.LEXITEST));
    }
}
