/*
 * Mutable model for one bottom bar button. The bar can change its state and its active flag after
 * it is built, then redraw it. BottomBarActionViewHolder reads all three fields on each bind.
 */
package com.branorix.games.bottombar;

import android.view.View;

/**
 * A button of the game bottom bar: its state gives title and icons; it takes clicks while active.
 */
public class ActionBottomBarModel implements BaseBottomBarModel {

    private GameBottomBarActionButtonState gameBottomBarActionButtonState;
    private boolean active;
    /**
     * Null until setOnClickListener is called. The holder attaches it only while active is true.
     */
    private View.OnClickListener onClickListener;

    public ActionBottomBarModel(GameBottomBarActionButtonState gameBottomBarActionButtonState, boolean active) {
        this.gameBottomBarActionButtonState = gameBottomBarActionButtonState;
        this.active = active;
    }

    public GameBottomBarActionButtonState getGameBottomBarActionButtonState() {
        return gameBottomBarActionButtonState;
    }

    public void setGameBottomBarActionButtonState(GameBottomBarActionButtonState gameBottomBarActionButtonState) {
        this.gameBottomBarActionButtonState = gameBottomBarActionButtonState;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Type getType() {
        // BottomBarRecyclerViewAdapter uses this value's ordinal as the view type, which selects
        // BottomBarActionViewHolder.
        return Type.ACTION;
    }
}
