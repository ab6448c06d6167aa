/*
 * Shows a flat list in which header rows and the lesson rows under them follow each other by
 * position, picks each row's view type by its class, and forwards taps on headers and lesson
 * controls to two listeners. refreshData replaces the adapter's own list wholesale. The two range
 * methods instead splice a header's lessons in directly after it or take them out, telling the
 * RecyclerView exactly which positions changed so it can animate them. Binding reads each header's
 * expanded flag for its arrow, so the flag should be updated before a range call rebinds the
 * header.
 */
package com.branorix.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;
import com.branorix.database.model.Lesson;

import java.util.ArrayList;
import java.util.List;

/**
 * Header rows and, under each expanded header, its lesson rows with a start and an options
 * button; a tap on the rest of a lesson row opens its words. The adapter keeps its own copy of
 * the rows.
 */
public class LessonRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for the three tap targets of a lesson row.
     */
    public interface LessonListItemListener {
        void onClickOptionsButton(@NonNull View view, @NonNull Lesson lesson);

        void onClickLessonStartButton(@NonNull LessonListItemLesson lesson);

        void onClickLesson(@NonNull Lesson lesson);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(LessonListItemHeader lessonListItemHeader);
    }

    /**
     * View types; any row that is not a header is bound as a lesson.
     */
    private static final int HEADER = 0;
    private static final int LESSON = 1;

    private final Context context;
    private final LessonListItemListener lessonListItemListener;
    private final OnHeaderClickListener onHeaderClickListener;
    /**
     * Filled by copying the given rows, so later changes to the caller's list do not reach the
     * adapter until refreshData is called again.
     */
    private final List<LessonListItem> items = new ArrayList<>();

    public LessonRecyclerAdapter(Context context, LessonListItemListener lessonListItemListener,
                                 OnHeaderClickListener onHeaderClickListener) {
        this.context = context;
        this.lessonListItemListener = lessonListItemListener;
        this.onHeaderClickListener = onHeaderClickListener;
    }

    public void refreshData(List<LessonListItem> lessonListItems) {
        items.clear();
        items.addAll(lessonListItems);
        // Full rebind without item animations; the range methods below are the animated path.
        notifyDataSetChanged();
    }

    /**
     * Puts the lessons right under their header.
     */
    public void refreshDataWithRangeInserted(List<LessonListItemLesson> lessons, LessonListItemHeader header) {
        // The header must already be in the list. With the header at position 4 and three lessons,
        // the lessons take positions 5 to 7.
        int headerPosition = items.indexOf(header);
        items.addAll(headerPosition + 1, lessons);
        // Rebinds the header so its arrow matches the expanded flag.
        notifyItemChanged(headerPosition);
        notifyItemRangeInserted(headerPosition + 1, lessons.size());
    }

    public void refreshDataWithRangeRemoved(List<LessonListItemLesson> lessons, LessonListItemHeader header) {
        int headerPosition = items.indexOf(header);
        // removeAll drops every equal item wherever it sits. The notified range assumes the
        // lessons sat right after the header, as refreshDataWithRangeInserted places them.
        items.removeAll(lessons);
        notifyItemChanged(headerPosition);
        notifyItemRangeRemoved(headerPosition + 1, lessons.size());
    }

    public LessonListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof LessonListItemHeader ? HEADER : LESSON;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.lesson_list_header, parent, false));
        }
        return new LessonViewHolder(inflater.inflate(R.layout.lesson_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            LessonListItemHeader header = (LessonListItemHeader) items.get(position);
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.title.setText(header.getTitle(context));
            // Rotated 90 degrees for an expanded header, 0 otherwise.
            headerHolder.arrow.setRotation(header.isExpanded() ? 90 : 0);
            // Listeners are set on every bind because holders are reused for different rows; each
            // lambda captures this row's item.
            headerHolder.itemView.setOnClickListener(view -> onHeaderClickListener.onHeaderClick(header));
        } else {
            LessonListItemLesson lesson = (LessonListItemLesson) items.get(position);
            LessonViewHolder lessonHolder = (LessonViewHolder) holder;
            lessonHolder.name.setText(lesson.getLesson().getName());
            lessonHolder.startButton.setOnClickListener(
                    view -> lessonListItemListener.onClickLessonStartButton(lesson));
            lessonHolder.optionsButton.setOnClickListener(
                    view -> lessonListItemListener.onClickOptionsButton(view, lesson.getLesson()));
            // A tap on the rest of the row opens the lesson's words; the start and options buttons
            // have listeners of their own.
            lessonHolder.itemView.setOnClickListener(
                    view -> lessonListItemListener.onClickLesson(lesson.getLesson()));
        }
    }

    /**
     * Looks up the title and arrow once per created view, so binding does not search the layout
     * again.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View arrow;

        HeaderViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.lessonHeaderTitle);
            arrow = view.findViewById(R.id.lessonHeaderArrow);
        }
    }

    static class LessonViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View startButton;
        final View optionsButton;

        LessonViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.lessonName);
            startButton = view.findViewById(R.id.lessonStartButton);
            optionsButton = view.findViewById(R.id.lessonOptionsButton);
        }
    }
}
