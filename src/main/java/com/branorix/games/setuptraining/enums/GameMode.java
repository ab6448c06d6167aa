package com.branorix.games.setuptraining.enums;

import com.branorix.R;

/**
 * The two kinds of training the setup screen starts: flash cards, or the classic games.
 */
public enum GameMode {
    FLIPCARD_MODE(R.string.flash_cards_title),
    CLASSIC_MODE(R.string.classic_training_title);

    private final int titleResId;

    GameMode(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
