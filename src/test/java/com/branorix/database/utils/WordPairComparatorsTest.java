package com.branorix.database.utils;

import static org.junit.Assert.assertEquals;

import com.branorix.database.model.Lesson;
import com.branorix.database.model.WordPair;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The orders of the vocabulary list's sort actions.
 */
public class WordPairComparatorsTest {

    @Test
    public void alphabeticalOrderLeavesOutArticlesAndFollowsTheLessonLanguage() {
        assertEquals(Arrays.asList("der Apfel", "das Haus", "ein Nagel", "Öl", "die Zeit"),
                sortedAlphabetically("de", "die Zeit", "Öl", "der Apfel", "ein Nagel", "das Haus"));
        assertEquals(Arrays.asList("l'école", "la maison", "le zèbre"),
                sortedAlphabetically("fr", "le zèbre", "l'école", "la maison"));
    }

    @Test
    public void creationDateOrderPutsUndatedWordsFirstAndBreaksTiesByExternalId() {
        Lesson lesson = lesson("de");
        WordPair late2 = wordPair(lesson, "b", 100L, 2);
        WordPair late1 = wordPair(lesson, "a", 100L, 1);
        WordPair early = wordPair(lesson, "c", 50L, 9);
        WordPair undated = wordPair(lesson, "d", null, 5);
        List<WordPair> list = new ArrayList<>(Arrays.asList(late2, late1, early, undated));

        list.sort(new WordPairsByCreationDateAndExternalIdLowestFirstComparator());

        assertEquals(Arrays.asList(undated, early, late1, late2), list);
    }

    private static List<String> sortedAlphabetically(String language, String... words) {
        Lesson lesson = lesson(language);
        List<WordPair> list = new ArrayList<>();
        for (String word : words) {
            list.add(wordPair(lesson, word, null, 0));
        }
        list.sort(new WordPairsAlphabeticalComparator());
        List<String> sorted = new ArrayList<>();
        for (WordPair wordPair : list) {
            sorted.add(wordPair.getFirstWord());
        }
        return sorted;
    }

    private static Lesson lesson(String firstLanguage) {
        Lesson lesson = new Lesson();
        lesson.setFirstLanguage(firstLanguage);
        lesson.setSecondLanguage("fr".equals(firstLanguage) ? "de" : "fr");
        return lesson;
    }

    private static WordPair wordPair(Lesson lesson, String firstWord, Long creationDate, long externalId) {
        WordPair wordPair = new WordPair(lesson);
        wordPair.setFirstWord(firstWord);
        wordPair.setCreationDate(creationDate);
        wordPair.setExternalId(externalId);
        return wordPair;
    }
}
