package com.branorix.games.logic.events;

/**
 * The lexi test's "accept anyway" button was pressed: the host counts the shown answer as right.
 */
public class AcceptAnywayButtonClickedEvent {
}
