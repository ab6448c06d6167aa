package com.branorix.games.utils;

import com.branorix.language.LanguagesWithAbbreviations;
import com.branorix.utils.AbbreviationsProviderImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Checks a typed answer against a stored translation. A translation holds variants split by ",",
 * ";" or "/" (outside brackets), any of which is a right answer. A part in round brackets may be
 * left out or typed without its brackets, the language's abbreviations (like "sth") and the
 * three dots (typed "..." or "…") may be left out, and case and extra spaces do not count. For an
 * English target a leading "to " may be left out too.
 */
public class Synonyms {

    /**
     * The one-character form of "...", so that a game shows it as one letter.
     */
    public static final String THREE_DOTS_SYMBOL = "\u2026";

    private static final String THREE_DOTS = "...";
    private static final String SEPARATORS = ",;/";
    private static final Pattern BRACKETED_PART = Pattern.compile("\\([^()]*\\)");
    private static final Pattern ENGLISH_INFINITIVE_MARKER = Pattern.compile("^to\\s+");

    private final boolean isTargetLanguageEnglish;
    private final List<String> abbreviations;

    public Synonyms(LanguagesWithAbbreviations language, AbbreviationsProviderImpl abbreviationsProvider) {
        this(false, language, abbreviationsProvider);
    }

    public Synonyms(boolean isTargetLanguageEnglish, LanguagesWithAbbreviations language,
                    AbbreviationsProviderImpl abbreviationsProvider) {
        this.isTargetLanguageEnglish = isTargetLanguageEnglish;
        this.abbreviations = abbreviationsProvider.getAbbreviations(language);
    }

    /**
     * The normalised answers that a stored translation accepts: each variant without its bracketed
     * parts and with their words.
     */
    public Set<String> produceSetWithTranslations(String translation) {
        Set<String> translations = new HashSet<>();
        for (String variant : splitVariants(translation)) {
            addIfNotEmpty(translations, normalize(BRACKETED_PART.matcher(variant).replaceAll(" ")));
            addIfNotEmpty(translations, normalize(variant.replace('(', ' ').replace(')', ' ')));
        }
        return translations;
    }

    /**
     * The normalised variants of a typed answer, bracketed parts left out. A blank answer gives
     * the empty string alone, which no translation accepts.
     */
    public Set<String> normalizeUserAnswer(String answer) {
        Set<String> answers = new HashSet<>();
        for (String variant : splitVariants(answer)) {
            addIfNotEmpty(answers, normalize(BRACKETED_PART.matcher(variant).replaceAll(" ")));
        }
        if (answers.isEmpty()) {
            answers.add("");
        }
        return answers;
    }

    /**
     * True when every variant the user typed is one that the default answer accepts.
     */
    public boolean checkLexiTestUserAnswer(String userAnswer, String defaultAnswer) {
        return produceSetWithTranslations(defaultAnswer).containsAll(normalizeUserAnswer(userAnswer));
    }

    private String normalize(String text) {
        String lowerCase = text.replace(THREE_DOTS, THREE_DOTS_SYMBOL).replace(THREE_DOTS_SYMBOL, " ")
                .toLowerCase(Locale.ROOT);
        StringBuilder result = new StringBuilder();
        for (String word : lowerCase.trim().split("\\s+")) {
            if (!word.isEmpty() && !abbreviations.contains(word)) {
                result.append(result.length() == 0 ? "" : " ").append(word);
            }
        }
        if (isTargetLanguageEnglish) {
            return ENGLISH_INFINITIVE_MARKER.matcher(result).replaceFirst("");
        }
        return result.toString();
    }

    private static List<String> splitVariants(String text) {
        List<String> variants = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '(') {
                depth++;
            } else if (c == ')' && depth > 0) {
                depth--;
            } else if (depth == 0 && SEPARATORS.indexOf(c) >= 0) {
                variants.add(text.substring(start, i));
                start = i + 1;
            }
        }
        variants.add(text.substring(start));
        return variants;
    }

    private static void addIfNotEmpty(Set<String> set, String text) {
        if (!text.isEmpty()) {
            set.add(text);
        }
    }
}
