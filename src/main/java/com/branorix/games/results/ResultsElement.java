package com.branorix.games.results;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lets one list hold both headers and rows. getType must return one of the Type values, which
 * double as view type ids.
 */
public interface ResultsElement {

    /**
     * Defines possible results class types
     */
    @IntDef({Type.HEADER, Type.ROW })
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
        /**
         * Points the header of result list
         */
        int HEADER = 0;

        /**
         * Points a result row
         */
        int ROW = 1;
    }

    /**
     * Returns results element type
     *
     * @return int pointing the results element type
     */
    @ResultsElement.Type
    int getType();
}
