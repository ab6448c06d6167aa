package com.branorix.games.setuptraining.fsm;

/**
 * The events that move TrainingOptionsStateMachine between its states.
 */
public enum Trigger {
    START,
    NEW_DATA,
    ENTER_OPTIONS,
    SELECT_CHECKBOX,
    START_TRAINING,
    EXIT,
    OPTIONS_RESULT
}
