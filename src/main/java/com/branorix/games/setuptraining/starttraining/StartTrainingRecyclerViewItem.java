package com.branorix.games.setuptraining.starttraining;

/**
 * A row of the training setup list: a kind of training to start, or a game to switch on or off.
 */
public interface StartTrainingRecyclerViewItem {

    enum Type {
        TRAINING,
        LESSON_TYPE
    }

    Type getType();
}
