package com.branorix.language;

import com.branorix.R;

/**
 * The languages whose dictionary abbreviations (like "sth" or "etw.") an answer may leave out.
 * Each names the string array that lists them.
 */
public enum LanguagesWithAbbreviations {
    ENGLISH("en", R.array.abbreviations_en),
    GERMAN("de", R.array.abbreviations_de),
    FRENCH("fr", R.array.abbreviations_fr),
    SPANISH("es", R.array.abbreviations_es),
    ITALIAN("it", R.array.abbreviations_it);

    private final String isoCode;
    private final int abbreviationsResId;

    LanguagesWithAbbreviations(String isoCode, int abbreviationsResId) {
        this.isoCode = isoCode;
        this.abbreviationsResId = abbreviationsResId;
    }

    public int getAbbreviationsResId() {
        return abbreviationsResId;
    }

    /**
     * Null for a language without abbreviations.
     */
    public static LanguagesWithAbbreviations getLanguageWithIsoCode(String isoCode) {
        for (LanguagesWithAbbreviations language : values()) {
            if (language.isoCode.equalsIgnoreCase(isoCode)) {
                return language;
            }
        }
        return null;
    }
}
