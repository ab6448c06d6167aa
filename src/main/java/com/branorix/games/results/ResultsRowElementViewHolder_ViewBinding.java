/*
 * Wires the row view holder's word label and its five per-game result image views to views found
 * by id in the row's item view, and nulls them all on unbind. Lookups are required and typed, so a
 * row layout that lacks one of these ids, or declares a different view class, fails when the
 * binding is built.
 */
package com.branorix.games.results;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branorix.R;

public class ResultsRowElementViewHolder_ViewBinding implements Unbinder {

    private ResultsRowElementViewHolder target;

    public ResultsRowElementViewHolder_ViewBinding(final ResultsRowElementViewHolder target, final View source) {
        this.target = target;
        // Found field
        target.resultsItemName = Utils.findRequiredViewAsType(source, R.id.results_item_name, "field 'resultsItemName'", TextView.class);
        // The five result views are looked up as ResultsElementImageView, while the header uses
        // ResultsLessonIconImageView, so row and header layouts cannot stand in for each other.
        target.scratchResultsImageView = Utils.findRequiredViewAsType(source, R.id.scratch_results_image_view, "field 'scratchResultsImageView'", ResultsElementImageView.class);
        target.highlighterResultsImageView = Utils.findRequiredViewAsType(source, R.id.highlighter_results_image_view, "field 'highlighterResultsImageView'", ResultsElementImageView.class);
        target.matchmakerResultsImageView = Utils.findRequiredViewAsType(source, R.id.matchmaker_results_image_view, "field 'matchmakerResultsImageView'", ResultsElementImageView.class);
        target.alphabetSoupResultsImageView = Utils.findRequiredViewAsType(source, R.id.alphabet_soup_results_image_view, "field 'alphabetSoupResultsImageView'", ResultsElementImageView.class);
        target.lexiTestResultsImageView = Utils.findRequiredViewAsType(source, R.id.lexi_test_results_image_view, "field 'lexiTestResultsImageView'", ResultsElementImageView.class);
    }

    @Override
    public void unbind() {
        final ResultsRowElementViewHolder target = this.target;
        // Calling unbind a second time throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Found field
        target.resultsItemName = null;
        target.scratchResultsImageView = null;
        target.highlighterResultsImageView = null;
        target.matchmakerResultsImageView = null;
        target.alphabetSoupResultsImageView = null;
        target.lexiTestResultsImageView = null;
    }

}
