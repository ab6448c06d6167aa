/*
 * Concrete provider limited to German and French. The list holds German at index 0 and French at
 * index 1, and the pair starts with French first and German second, so getDictionary gives "fr-de"
 * until the pair is flipped.
 */
package com.branorix.language;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LanguageProviderImpl extends AbstractLanguageProvider {

    public static final int GERMAN_LANGUAGE_POSITION = 0;
    public static final int FRENCH_LANGUAGE_POSITION = 1;

    public LanguageProviderImpl(Context context){
        super(context);
    }

    @Override
    protected List<Language> initLanguageList() {
        // Assigns the field as well as returning it; the base constructor then stores the same
        // list again.
        languageList = new ArrayList<>();
        languageList.add(Language.GERMAN);
        languageList.add(Language.FRENCH);
        return languageList;
    }

    @Override
    protected void initFirstLanguage() {
        firstLanguagePosition = FRENCH_LANGUAGE_POSITION;
    }

    @Override
    protected void initSecondLanguage() {
        secondLanguagePosition = GERMAN_LANGUAGE_POSITION;
    }
}
