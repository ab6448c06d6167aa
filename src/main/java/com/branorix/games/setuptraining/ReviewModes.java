package com.branorix.games.setuptraining;

import com.branorix.R;

/**
 * How long ago a word must have been trained to be due for review. The preference
 * "review_period" holds the chosen constant's name.
 */
public enum ReviewModes {
    AT_LEAST_1_DAY(1, R.string.review_at_least_1_day),
    AT_LEAST_3_DAYS(3, R.string.review_at_least_3_days),
    AT_LEAST_10_DAYS(10, R.string.review_at_least_10_days),
    AT_LEAST_30_DAYS(30, R.string.review_at_least_30_days);

    private final int days;
    private final int nameResId;

    ReviewModes(int days, int nameResId) {
        this.days = days;
        this.nameResId = nameResId;
    }

    public int getDays() {
        return days;
    }

    public int getNameResId() {
        return nameResId;
    }
}
