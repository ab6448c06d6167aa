package com.branorix.games.logic.events;

/**
 * The alphabet soup's undo button was pressed after a submit: the host lets the user answer the same exercise again.
 */
public class UndoButtonClickedEvent {
}
