package com.branorix.games.logic.events;

/**
 * The scratch field was touched for the first time: the host hides the game's hint.
 */
public class ScratchFieldTouchedForFirstTimeEvent {
}
