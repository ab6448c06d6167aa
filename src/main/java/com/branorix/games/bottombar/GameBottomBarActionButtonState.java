/*
 * Title and icon resources for the bottom bar's action button at each game step, with separate
 * icons for the active and inactive look. NEXT, SHOW_ANSWER and SUBMIT_ANSWER supply both icons.
 * CONTINUE_TRAINING and CANCEL use the two-argument constructor, so their inactive icon is the
 * same as the active one.
 */
package com.branorix.games.bottombar;

import com.branorix.R;

public enum GameBottomBarActionButtonState {

    NEXT(R.string.next, R.drawable.right_white_arrow, R.drawable.right_grey_arrow_big),
    SHOW_ANSWER(R.string.showAnswer, R.drawable.bulb_icon_white, R.drawable.bulb_icon_grey),
    SUBMIT_ANSWER(R.string.submitAnswer, R.drawable.accept_enabled_icon, R.drawable.accept_disabled_icon),
    CONTINUE_TRAINING(R.string.continue_training, R.drawable.accept_enabled_icon),
    CANCEL(R.string.cancel, R.drawable.cancel_icon),
    ;

    private int title;
    private int activeIcon;
    private int inactiveIcon;

    GameBottomBarActionButtonState(int title, int activeIcon, int inactiveIcon) {
        // Delegates first, then replaces the inactive icon that the two-argument constructor set
        // to the active one.
        this(title, activeIcon);
        this.inactiveIcon = inactiveIcon;
    }

    GameBottomBarActionButtonState(int title, int activeIcon) {
        this.title = title;
        this.activeIcon = activeIcon;
        inactiveIcon = activeIcon;
    }

    public int getTitle() {
        return title;
    }

    public int getActiveIcon() {
        return activeIcon;
    }

    public int getInactiveIcon() {
        return inactiveIcon;
    }
}
