package com.branorix.utils;

import com.branorix.language.Language;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * What the alphabetical order of a lesson's words needs to know about its first language: the
 * locale whose collation rules apply, and the articles that are left out when words are compared
 * ("der Apfel" sorts under "a").
 */
public final class VocabularySortHelper {

    private VocabularySortHelper() {
    }

    public static Locale getLocaleForLanguage(Language language) {
        return new Locale(language.getISOCode());
    }

    /**
     * Lowercase, each with the space or apostrophe that ends it, so that no article is the
     * beginning of another. Languages without articles before the noun give none.
     */
    public static List<String> getArticlesForLanguage(Language language) {
        switch (language) {
            case GERMAN:
                return Arrays.asList("der ", "die ", "das ", "eine ", "ein ");
            case ENGLISH:
                return Arrays.asList("the ", "an ", "a ");
            case FRENCH:
                return Arrays.asList("les ", "le ", "la ", "l'", "une ", "un ");
            case SPANISH:
                return Arrays.asList("los ", "las ", "el ", "la ", "una ", "un ");
            case ITALIAN:
                return Arrays.asList("gli ", "il ", "lo ", "la ", "le ", "i ", "l'", "uno ", "una ",
                        "un'", "un ");
            case PORTUGUESE:
                return Arrays.asList("os ", "as ", "o ", "a ", "uma ", "um ");
            case DUTCH:
                return Arrays.asList("de ", "het ", "een ");
            case GREEK:
                return Arrays.asList("ο ", "η ", "το ", "οι ", "τα ");
            default:
                return Collections.emptyList();
        }
    }
}
