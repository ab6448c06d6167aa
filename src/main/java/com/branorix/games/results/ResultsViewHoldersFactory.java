/*
 * Picks and inflates the view holder for a results list item type. HEADER gets the header layout
 * and holder, and every other value falls back to a row.
 */
package com.branorix.games.results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branorix.R;

public final class ResultsViewHoldersFactory {

    private ResultsViewHoldersFactory() {

    }

    public static AbstractResultsViewHolder getResultsViewHolder(final ViewGroup viewGroup, final int viewType) {
        final AbstractResultsViewHolder viewHolder;
        if (viewType == ResultsElement.Type.HEADER) {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params without adding the view, because the recycler view attaches it itself.
            final View view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.results_element_header_view_layout, viewGroup, false);
            viewHolder = new ResultsHeaderElementViewHolder(view);
        } else {
            final View view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.results_element_view_layout, viewGroup, false);
            viewHolder = new ResultsRowElementViewHolder(view);
        }
        return viewHolder;
    }

}
