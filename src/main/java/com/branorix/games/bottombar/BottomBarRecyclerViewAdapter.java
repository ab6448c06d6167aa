/*
 * Adapter for the bottom bar. Each model's Type ordinal becomes its view type, which picks the
 * holder class at creation. onBindViewHolder then casts the model to match the holder. The list is
 * held by reference and swapped whole by refresh.
 */
package com.branorix.games.bottombar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;

import java.util.List;

/**
 * Shows the bottom bar's models: game icons and buttons, each by its own holder.
 */
public class BottomBarRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BaseBottomBarModel> models;

    public BottomBarRecyclerViewAdapter(List<BaseBottomBarModel> models) {
        this.models = models;
    }

    public void refresh(List<BaseBottomBarModel> models) {
        // The caller's list is kept as is, not copied. notifyDataSetChanged then rebinds every
        // item, with no per-item animation.
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).getType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // LESSON gets the lesson holder. Every other type, so today only ACTION, gets the action
        // holder.
        if (viewType == BaseBottomBarModel.Type.LESSON.ordinal()) {
            return new BottomBarLessonViewHolder(inflater.inflate(R.layout.bottom_bar_lesson_item, parent, false));
        }
        return new BottomBarActionViewHolder(inflater.inflate(R.layout.bottom_bar_action_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseBottomBarModel model = models.get(position);
        // The cast relies on getItemViewType and onCreateViewHolder agreeing: a lesson holder
        // always sits at a LESSON position, and any other holder at an ACTION position.
        if (holder instanceof BottomBarLessonViewHolder) {
            ((BottomBarLessonViewHolder) holder).bind((LessonBottomBarModel) model);
        } else {
            ((BottomBarActionViewHolder) holder).bind((ActionBottomBarModel) model);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
