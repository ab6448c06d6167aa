/*
 * Shows a list of StartTrainingRecyclerViewItem rows in two layouts, chosen by each item's Type.
 * The type's ordinal is the view type. onCreateViewHolder inflates a TrainingTypeViewHolder for
 * TRAINING and a LessonTypeViewHolder for any other type, and onBindViewHolder casts the item to
 * match the holder it gets. Both refresh calls replace the list reference; they do not copy it.
 */
package com.branorix.games.setuptraining.starttraining;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;

import java.util.List;

/**
 * The rows of the training setup: kinds of training and game switches, each with its own layout.
 */
public class StartTrainingRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so changing it outside refresh leaves RecyclerView unaware of the change.
     */
    private List<StartTrainingRecyclerViewItem> items;

    public StartTrainingRecyclerViewAdapter(List<StartTrainingRecyclerViewItem> items) {
        this.items = items;
    }

    public void refresh(List<StartTrainingRecyclerViewItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only the row at position is rebound; other rows keep their old binding, so this suits a new
     * list that differs from the old one at that position alone.
     */
    public void refresh(List<StartTrainingRecyclerViewItem> items, int position) {
        this.items = items;
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every type other than TRAINING falls through to the game switch layout, so a new Type
        // value would get that layout too.
        if (viewType == StartTrainingRecyclerViewItem.Type.TRAINING.ordinal()) {
            return new TrainingTypeViewHolder(inflater.inflate(R.layout.start_training_type_item, parent, false));
        }
        return new LessonTypeViewHolder(inflater.inflate(R.layout.start_training_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StartTrainingRecyclerViewItem item = items.get(position);
        // The casts hold only while item types match holder types: a TRAINING item must be a
        // TrainingTypeRecyclerViewElem and any other a LessonTypeRecyclerViewItem, or a
        // ClassCastException follows.
        if (holder instanceof TrainingTypeViewHolder) {
            ((TrainingTypeViewHolder) holder).bind((TrainingTypeRecyclerViewElem) item);
        } else {
            ((LessonTypeViewHolder) holder).bind((LessonTypeRecyclerViewItem) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
