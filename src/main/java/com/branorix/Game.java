/*
 * Lists the trainer's games, each paired with drawable ids for its enabled and disabled icons. UI
 * code picks an icon for a lesson's state through getResourceForLessonState.
 */
package com.branorix;

public enum Game {
    SCRATCH(R.drawable.scratch_icon_enabled, R.drawable.scratch_icon_disabled),
    HIGHLIGHTER(R.drawable.highlighter_icon_enabled, R.drawable.highlighter_icon_disabled),
    MATCHMAKER(R.drawable.matchmaker_icon_enabled, R.drawable.matchmaker_icon_disabled),
    ALPHABETSOUP(R.drawable.alphabetsoup_icon_enabled, R.drawable.alphabetsoup_disabled),
    LEXITEST(R.drawable.lexitest_icon_enabled, R.drawable.lexitest_icon_disabled);

    private int activeIconId;
    private int inactiveIconId;

    Game(int activeIconId, int inactiveIconId) {
        this.activeIconId = activeIconId;
        this.inactiveIconId = inactiveIconId;
    }

    public int getActiveIconId() {
        return activeIconId;
    }

    public int getInactiveIconId() {
        return inactiveIconId;
    }

    /**
     * Returns the enabled icon when the lesson is active; for example, HIGHLIGHTER with true gives
     * highlighter_icon_enabled.
     */
    public int getResourceForLessonState(boolean isLessonActive) {
        return isLessonActive ? getActiveIconId() : getInactiveIconId();
    }
}
