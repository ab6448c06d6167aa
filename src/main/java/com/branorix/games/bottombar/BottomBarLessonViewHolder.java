package com.branorix.games.bottombar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A game's icon in the bottom bar, with the pointer under an active game when the bar shows it.
 */
public class BottomBarLessonViewHolder extends RecyclerView.ViewHolder {

    AppCompatImageView currentLessonPointer;
    AppCompatImageView lessonImageView;

    public BottomBarLessonViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void bind(LessonBottomBarModel model) {
        lessonImageView.setImageResource(model.isActive() ? model.getActiveImageResId() : model.getInactiveImageResId());
        currentLessonPointer.setVisibility(model.isActive() && model.isShouldShowPointer() ? View.VISIBLE : View.INVISIBLE);
    }
}
