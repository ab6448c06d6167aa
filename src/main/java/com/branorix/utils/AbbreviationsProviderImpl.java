/*
 * Loads each language's abbreviation list from a string array resource on first request,
 * lowercases it and caches it in an EnumMap held by a single process-wide instance.
 * preloadAbbreviationsForAllLanguages fills the whole cache up front. getInstance and
 * getAbbreviations are both synchronized, so threads share one cache.
 */
package com.branorix.utils;

import android.content.Context;

import com.branorix.language.LanguagesWithAbbreviations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The abbreviations of each language, read once from the app's resources and kept (lowercase).
 */
public class AbbreviationsProviderImpl {

    private static AbbreviationsProviderImpl instance;

    private final Context context;
    private final Map<LanguagesWithAbbreviations, List<String>> abbreviations =
            new EnumMap<>(LanguagesWithAbbreviations.class);

    private AbbreviationsProviderImpl(Context context) {
        // Keeps the application context, so the singleton doesn't hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AbbreviationsProviderImpl getInstance(Context context) {
        if (instance == null) {
            instance = new AbbreviationsProviderImpl(context);
        }
        return instance;
    }

    public void preloadAbbreviationsForAllLanguages() {
        for (LanguagesWithAbbreviations language : LanguagesWithAbbreviations.values()) {
            getAbbreviations(language);
        }
    }

    /**
     * An empty list for null (a language without abbreviations).
     */
    public synchronized List<String> getAbbreviations(LanguagesWithAbbreviations language) {
        if (language == null) {
            // A new list on each call, never cached.
            return new ArrayList<>();
        }
        List<String> list = abbreviations.get(language);
        if (list == null) {
            list = new ArrayList<>();
            for (String abbreviation : Arrays.asList(context.getResources().getStringArray(language.getAbbreviationsResId()))) {
                // Locale.ROOT keeps the case mapping independent of the device language: "I"
                // becomes "i" even on a Turkish device.
                list.add(abbreviation.toLowerCase(Locale.ROOT));
            }
            abbreviations.put(language, list);
        }
        return list;
    }
}
