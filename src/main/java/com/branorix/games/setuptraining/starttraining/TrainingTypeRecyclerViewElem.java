/*
 * Carries the data one training-kind row binds: both language names, the row type, the game mode
 * and the button's listener. All are fixed at construction except trainingActive.
 * TrainingTypeViewHolder reads that flag as the button's enabled state, and a change shows only
 * after the row is bound again.
 */
package com.branorix.games.setuptraining.starttraining;

import com.branorix.games.setuptraining.enums.GameMode;

/**
 * A kind of training (flash cards or classic) with the lesson's languages and the button that
 * starts it; the button is enabled while the training is active.
 */
public class TrainingTypeRecyclerViewElem implements StartTrainingRecyclerViewItem {

    /**
     * Kept in lesson order; TrainingTypeViewHolder swaps the two when the training is flipped.
     */
    private final String firstLanguage;
    private final String secondLanguage;
    /**
     * Set by the caller; only TRAINING makes the adapter build a TrainingTypeViewHolder for this
     * element.
     */
    private final Type type;
    private final GameMode gameMode;
    /**
     * The one mutable field; setTrainingActive alone changes it.
     */
    private boolean trainingActive;
    private final TrainingTypeViewHolder.OnActionButtonClickedListener listener;

    public TrainingTypeRecyclerViewElem(String firstLanguage, String secondLanguage, Type type, GameMode gameMode,
                                        boolean trainingActive,
                                        TrainingTypeViewHolder.OnActionButtonClickedListener listener) {
        this.firstLanguage = firstLanguage;
        this.secondLanguage = secondLanguage;
        this.type = type;
        this.gameMode = gameMode;
        this.trainingActive = trainingActive;
        this.listener = listener;
    }

    @Override
    public Type getType() {
        return type;
    }

    public String getFirstLanguage() {
        return firstLanguage;
    }

    public String getSecondLanguage() {
        return secondLanguage;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public boolean isTrainingActive() {
        return trainingActive;
    }

    public void setTrainingActive(boolean trainingActive) {
        this.trainingActive = trainingActive;
    }

    public TrainingTypeViewHolder.OnActionButtonClickedListener getListener() {
        return listener;
    }
}
