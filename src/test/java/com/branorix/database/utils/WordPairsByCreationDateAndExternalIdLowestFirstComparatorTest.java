/*
 * Sorts four word pairs with WordPairsByCreationDateAndExternalIdLowestFirstComparator and checks
 * the order by first word: a pair with no creation date comes first, then the others by ascending
 * date, with the lower external id winning a tie.
 */
package com.branorix.database.utils;

import static org.junit.Assert.assertEquals;

import com.branorix.database.model.WordPair;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordPairsByCreationDateAndExternalIdLowestFirstComparatorTest {

    private static WordPair wordPair(String word, Long creationDate, long externalId) {
        WordPair wordPair = new WordPair();
        wordPair.setFirstWord(word);
        wordPair.setCreationDate(creationDate);
        wordPair.setExternalId(externalId);
        return wordPair;
    }

    @Test
    public void undatedFirstThenByDateThenByExternalId() {
        // Two pairs share date 10, so ids 3 and 9 decide between them, and the undated pair leads
        // although its id 5 is higher than 3.
        List<WordPair> pairs = new ArrayList<>(Arrays.asList(
                wordPair("late", 20L, 1), wordPair("tie high", 10L, 9),
                wordPair("undated", null, 5), wordPair("tie low", 10L, 3)));

        pairs.sort(new WordPairsByCreationDateAndExternalIdLowestFirstComparator());

        List<String> words = new ArrayList<>();
        for (WordPair pair : pairs) {
            words.add(pair.getFirstWord());
        }
        assertEquals(Arrays.asList("undated", "tie low", "tie high", "late"), words);
    }
}
