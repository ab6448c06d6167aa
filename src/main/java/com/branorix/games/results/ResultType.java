/*
 * Maps each per-game outcome of a word to the drawable that displays it; each constant fixes its
 * icon resource when the enum is initialized.
 */
package com.branorix.games.results;

import com.branorix.R;

public enum ResultType {

    CORRECT(R.drawable.results_correct),
    WRONG(R.drawable.results_wrong),
    UNAVAILABLE(R.drawable.results_unavailable);

    private final int resultIconRes;

    ResultType(final int resultIconRes) {
        this.resultIconRes = resultIconRes;
    }

    public int getResultIconRes() {
        return resultIconRes;
    }

}
