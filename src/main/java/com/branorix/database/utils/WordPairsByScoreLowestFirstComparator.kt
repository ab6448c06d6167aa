/*
 * Orders word pairs by score, lowest score first.
 */
package com.branorix.database.utils

import com.branorix.database.model.WordPair

class WordPairsByScoreLowestFirstComparator : Comparator<WordPair> {
    override fun compare(w1: WordPair, w2: WordPair): Int {
        return w1.score.compareTo(w2.score)
    }
}
