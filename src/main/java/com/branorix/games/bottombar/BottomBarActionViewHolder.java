/*
 * Draws an ActionBottomBarModel into a recycled item view, choosing icon, text colour and
 * clickability from the model's active flag.
 */
package com.branorix.games.bottombar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.branorix.R;
import com.branorix.base.FlexibleTextView;

/**
 * A bottom bar button: the active or inactive icon of its state and its title; only an active
 * button takes clicks.
 */
public class BottomBarActionViewHolder extends RecyclerView.ViewHolder {

    AppCompatImageView actionImageView;
    FlexibleTextView actionTitle;

    public BottomBarActionViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Holders are reused, so every bind sets the icon, colour, enabled flag, listener and
     * clickable flag. Skipping any one would leave the previous button's value on screen.
     */
    void bind(ActionBottomBarModel model) {
        GameBottomBarActionButtonState state = model.getGameBottomBarActionButtonState();
        boolean active = model.isActive();
        actionImageView.setImageResource(active ? state.getActiveIcon() : state.getInactiveIcon());
        actionTitle.setText(state.getTitle());
        actionTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), active ? R.color.white : R.color.dark_grey));
        itemView.setEnabled(active);
        // An inactive button gets no listener at all, not just a disabled view.
        itemView.setOnClickListener(active ? model.getOnClickListener() : null);
        // Must follow setOnClickListener, because Android's View.setOnClickListener marks the view
        // clickable even when given null.
        itemView.setClickable(active);
    }
}
