package com.branorix.games.logic.events;

/**
 * A game fragment was recreated: the host shows the current exercise in it again.
 */
public class RecreateUIEvent {
}
