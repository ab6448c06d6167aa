/*
 * Builds word pairs whose lesson sets only the first language, sorts them with
 * WordPairsAlphabeticalComparator and compares the resulting first words with the expected order.
 */
package com.branorix.database.utils;

import static org.junit.Assert.assertEquals;

import com.branorix.database.model.Lesson;
import com.branorix.database.model.WordPair;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The vocabulary list's alphabetical order, with the articles and collation of the lesson's
 * first language.
 */
public class WordPairsAlphabeticalComparatorTest {

    @Test
    public void articlesAreLeftOutAndTheLessonLanguageCollates() {
        // In German the article is skipped, so ein Nagel sorts under N between Haus and Öl, and Öl
        // collates as an O, before Zeit rather than after it.
        assertEquals(Arrays.asList("der Apfel", "das Haus", "ein Nagel", "Öl", "die Zeit"),
                sortedAlphabetically("de", "die Zeit", "Öl", "der Apfel", "ein Nagel", "das Haus"));
        // In French the elided l' is dropped with its apostrophe, so l'école sorts as école,
        // before maison and zèbre.
        assertEquals(Arrays.asList("l'école", "la maison", "le zèbre"),
                sortedAlphabetically("fr", "le zèbre", "l'école", "la maison"));
    }

    private static List<String> sortedAlphabetically(String language, String... words) {
        Lesson lesson = new Lesson();
        lesson.setFirstLanguage(language);
        List<WordPair> list = new ArrayList<>();
        for (String word : words) {
            WordPair wordPair = new WordPair(lesson);
            wordPair.setFirstWord(word);
            list.add(wordPair);
        }
        list.sort(new WordPairsAlphabeticalComparator());
        List<String> sorted = new ArrayList<>();
        for (WordPair wordPair : list) {
            sorted.add(wordPair.getFirstWord());
        }
        return sorted;
    }
}
