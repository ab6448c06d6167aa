package com.branorix.games.results;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A holder of the results list; its subclass's binding finds its views.
 */
public abstract class AbstractResultsViewHolder extends RecyclerView.ViewHolder {

    public AbstractResultsViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(ResultsElement element);
}
