/*
 * Fixed look of a bottom-bar action button. Each constant pairs a title string resource, an icon
 * drawable and a text color with an active flag. Active variants use white icons and white color,
 * inactive ones grey icons and dark grey, and CANCEL_BUTTON has only an active form. The getters
 * return these values unchanged.
 */
package com.branorix.games.bottombar;

import com.branorix.R;

public enum BottomBarActionButtonState {

    NEXT_ACTIVE(R.string.next, R.drawable.arrow_white_big_right, R.color.white, true),
    NEXT_INACTIVE(R.string.next, R.drawable.arrow_grey_big_right, R.color.dark_grey, false),
    SHOW_ANSWER_ACTIVE(R.string.showAnswer, R.drawable.arrow_white_big_right, R.color.white, true),
    SHOW_ANSWER_INACTIVE(R.string.showAnswer, R.drawable.arrow_grey_big_right, R.color.dark_grey, false),
    SUBMIT_ANSWER_ACTIVE(R.string.submitAnswer, R.drawable.accept_enabled_icon, R.color.white, true),
    SUBMIT_ANSWER_INACTIVE(R.string.submitAnswer, R.drawable.accept_disabled_icon, R.color.dark_grey, false),
    CANCEL_BUTTON(R.string.cancel, R.drawable.cancel_icon, R.color.white, true),
    ;

    private int title;
    private int icon;
    private int color;
    private boolean active;

    BottomBarActionButtonState(int title, int icon, int color, boolean active) {
        this.title = title;
        this.icon = icon;
        this.color = color;
        this.active = active;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getColor() { return color; }

    public boolean isActive() { return active; }
}
