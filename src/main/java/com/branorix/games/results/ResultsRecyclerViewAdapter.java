/*
 * Shows the results elements in their order. Each element's getType is its view type, which picks
 * the holder the factory creates; that holder's bind then receives the element.
 */
package com.branorix.games.results;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The results list: its elements' types are the view types.
 */
public class ResultsRecyclerViewAdapter extends RecyclerView.Adapter<AbstractResultsViewHolder> {

    /**
     * The list given to the constructor is kept as it is, not copied, so later changes to it show
     * only after the adapter is notified.
     */
    private final List<ResultsElement> elements;

    public ResultsRecyclerViewAdapter(List<ResultsElement> elements) {
        this.elements = elements;
    }

    @Override
    public int getItemViewType(int position) {
        return elements.get(position).getType();
    }

    @NonNull
    @Override
    public AbstractResultsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ResultsViewHoldersFactory.getResultsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractResultsViewHolder holder, int position) {
        holder.bind(elements.get(position));
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }
}
