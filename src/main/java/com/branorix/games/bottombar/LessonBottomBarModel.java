/*
 * Mutable state of one game entry in the bottom bar: the drawables for its active and inactive
 * look, whether it is active, and whether its current-lesson pointer should show.
 * BottomBarViewLayout flips the two flags through the setters. getType always returns LESSON,
 * which marks this as the lesson kind of BaseBottomBarModel.
 */
package com.branorix.games.bottombar;

public class LessonBottomBarModel implements BaseBottomBarModel {
    private boolean isActive;
    private boolean shouldShowPointer;
    private int inactiveImageResId;
    private int activeImageResId;

    /**
     * The arguments take the active drawable before the inactive one, the reverse of the field
     * order.
     */
    public LessonBottomBarModel(int activeImageResId, int inactiveImageResId, boolean isActive, boolean shouldShowPointer) {
        this.activeImageResId = activeImageResId;
        this.inactiveImageResId = inactiveImageResId;
        this.isActive = isActive;
        this.shouldShowPointer = shouldShowPointer;
    }

    public int getInactiveImageResId() {
        return inactiveImageResId;
    }

    public void setInactiveImageResId(int inactiveImageResId) {
        this.inactiveImageResId = inactiveImageResId;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getActiveImageResId() {
        return activeImageResId;
    }

    public void setActiveImageResId(int activeImageResId) {
        this.activeImageResId = activeImageResId;
    }

    public boolean isShouldShowPointer() {
        return shouldShowPointer;
    }

    public void setShouldShowPointer(boolean shouldShowPointer) {
        this.shouldShowPointer = shouldShowPointer;
    }

    @Override
    public BaseBottomBarModel.Type getType() {
        return BaseBottomBarModel.Type.LESSON;
    }
}
