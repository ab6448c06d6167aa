/*
 * Holds the list data for one game row: the game, an active flag the row's switch reflects, and
 * the listener to call when the switch is tapped. getType returns LESSON_TYPE so the list can tell
 * this row kind apart.
 */
package com.branorix.games.setuptraining.starttraining;

import com.branorix.games.utils.Games;

/**
 * A game of the classic training with its switch.
 */
public class LessonTypeRecyclerViewItem implements StartTrainingRecyclerViewItem {

    public interface OnSwitchClickedListener {
        void onSwitchClicked(Games game);
    }

    /**
     * The only mutable field, changed through setActive when the game's state changes.
     */
    private boolean active;
    private final Games game;
    private final OnSwitchClickedListener listener;

    public LessonTypeRecyclerViewItem(boolean active, Games game, OnSwitchClickedListener listener) {
        this.active = active;
        this.game = game;
        this.listener = listener;
    }

    @Override
    public Type getType() {
        return Type.LESSON_TYPE;
    }

    public Games getGame() {
        return game;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public OnSwitchClickedListener getListener() {
        return listener;
    }
}
