/*
 * Wires the header view holder's percentage text, circular score bar and five per-game lesson
 * icons to views found by id in the holder's item view, and releases them on unbind. Every lookup
 * is required and typed, so a missing id, or a view of another class, throws while the binding is
 * built. unbind works only once.
 */
package com.branorix.games.results;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branorix.R;
import com.branorix.utils.CircleScoreBar;

public class ResultsHeaderElementViewHolder_ViewBinding implements Unbinder {

    private ResultsHeaderElementViewHolder target;

    public ResultsHeaderElementViewHolder_ViewBinding(final ResultsHeaderElementViewHolder target, final View source) {
        this.target = target;
        // Found field
        target.correctAnswersPercentage = Utils.findRequiredViewAsType(source, R.id.correct_answers_percentage, "field 'correctAnswersPercentage'", TextView.class);
        target.circleScoreBar = Utils.findRequiredViewAsType(source, R.id.circle_score_bar, "field 'circleScoreBar'", CircleScoreBar.class);
        // Each of the five icon fields must be a ResultsLessonIconImageView in the layout, or the
        // typed lookup fails with an exception that names the field.
        target.scratchIconImageView = Utils.findRequiredViewAsType(source, R.id.scratch_icon_image_view, "field 'scratchIconImageView'", ResultsLessonIconImageView.class);
        target.highlighterIconImageView = Utils.findRequiredViewAsType(source, R.id.highlighter_icon_image_view, "field 'highlighterIconImageView'", ResultsLessonIconImageView.class);
        target.matchmakerResultsImageView = Utils.findRequiredViewAsType(source, R.id.match_maker_icon_image_view, "field 'matchmakerResultsImageView'", ResultsLessonIconImageView.class);
        target.alphabetSoupIconImageView = Utils.findRequiredViewAsType(source, R.id.alphabet_soup_icon_image_view, "field 'alphabetSoupIconImageView'", ResultsLessonIconImageView.class);
        target.lexiTestIconImageView = Utils.findRequiredViewAsType(source, R.id.lexitest_icon_image_view, "field 'lexiTestIconImageView'", ResultsLessonIconImageView.class);
    }

    @Override
    public void unbind() {
        final ResultsHeaderElementViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes a repeated unbind throw instead of
        // silently passing.
        this.target = null;
        // Found field
        target.correctAnswersPercentage = null;
        target.circleScoreBar = null;
        target.scratchIconImageView = null;
        target.highlighterIconImageView = null;
        target.matchmakerResultsImageView = null;
        target.alphabetSoupIconImageView = null;
        target.lexiTestIconImageView = null;
    }

}
