/*
 * Orders word pairs by creation date, oldest first; a missing date counts as 0, so undated pairs
 * come before dated ones.
 */
package com.branorix.database.utils

import com.branorix.database.model.WordPair

/**
 * Compare by creationDate then by externalId
 */
class WordPairsByCreationDateAndExternalIdLowestFirstComparator : Comparator<WordPair> {
    override fun compare(
        w1: WordPair,
        w2: WordPair
    ): Int {
        val creationDate1 = w1.creationDate ?: DEFAULT_CREATION_DATE
        val creationDate2 = w2.creationDate ?: DEFAULT_CREATION_DATE

        var result = creationDate1.compareTo(creationDate2)
        // Pairs with equal dates, including two undated pairs, fall back to ascending externalId.
        if (result == VALUES_EQUAL) {
            result = w1.externalId.compareTo(w2.externalId)
        }
        return result
    }

    companion object {
        private const val VALUES_EQUAL = 0
        private const val DEFAULT_CREATION_DATE = 0L
    }
}
