package com.branorix.games.bottombar;

/**
 * An item of the game bottom bar: a game's icon (LESSON) or a button (ACTION).
 */
public interface BaseBottomBarModel {

    enum Type {
        LESSON,
        ACTION
    }

    Type getType();
}
