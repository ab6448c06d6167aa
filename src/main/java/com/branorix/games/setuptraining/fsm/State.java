/*
 * Seven plain constants, from INITIAL to FINAL.
 */
package com.branorix.games.setuptraining.fsm;

/**
 * The states of TrainingOptionsStateMachine.
 */
public enum State {
    INITIAL,
    SCREEN_LAUNCHED,
    IDLE,
    ENTERED_OPTIONS,
    CHECKBOX_SELECTED,
    TRAINING_STARTED,
    FINAL
}
