/*
 * Base for a language-pair provider: subclasses supply the list of available languages and the
 * starting indexes of the first and second language, and every other answer is derived by indexing
 * into that list. The constructor calls the three init hooks in order, so the list exists before
 * positions are set, and by Java rules these hooks run before any subclass field initializers.
 * flipLanguages swaps only the two indexes, and names, ISO codes, flags and the dictionary string
 * follow from them on the next call.
 */
package com.branorix.language;

import android.content.Context;

import com.branorix.database.model.Lesson;

import java.util.List;

public abstract class AbstractLanguageProvider implements LanguageProvider {
    protected static final String JAPANESE_CODE = "ja";
    protected static final String CROATIAN_CODE = "hr";

    protected int firstLanguagePosition;
    protected int secondLanguagePosition;
    protected List<Language> languageList;
    protected Context context;

    @Override
    public String getDictionary() {
        // Example: first "fr" and second "de" give "fr-de"; after flipLanguages the same pair
        // gives "de-fr".
        return getFirstISOCode() + "-" + getSecondISOCode();
    }

    protected abstract List<Language> initLanguageList();
    protected abstract void initFirstLanguage();
    protected abstract void initSecondLanguage();

    public AbstractLanguageProvider(Context context){
        this.context = context;
        languageList = initLanguageList();
        initFirstLanguage();
        initSecondLanguage();
    }

    @Override
    public String getFirstLanguageName() {
        return getFirstLanguage().getLocalizedLanguageName(context);
    }

    @Override
    public String getSecondLanguageName() {
        return getSecondLanguage().getLocalizedLanguageName(context);
    }

    @Override
    public String getFirstISOCode() {
        return getFirstLanguage().getISOCode();
    }

    @Override
    public String getSecondISOCode() {
        return getSecondLanguage().getISOCode();
    }

    @Override
    public Language getFirstLanguage() {
        return languageList.get(firstLanguagePosition);
    }

    @Override
    public Language getSecondLanguage() {
        return languageList.get(secondLanguagePosition);
    }

    @Override
    public void flipLanguages() {
        int tmpPosition = secondLanguagePosition;
        secondLanguagePosition = firstLanguagePosition;
        firstLanguagePosition = tmpPosition;
    }


    @Override
    public int getFirstLanguagePosition() {
        return firstLanguagePosition;
    }

    @Override
    public int getSecondLanguagePosition() {
        return secondLanguagePosition;
    }

    @Override
    public List<Language> getLanguagesList() {
        return languageList;
    }

    @Override
    public int getFirstFlagDrawable() {
        return getFirstLanguage().getFlagResID();
    }

    @Override
    public int getSecondFlagDrawable() {
        // The second flag uses the reverted drawable, while the first uses the plain one.
        return getSecondLanguage().getFlagIconIdReverted();
    }

    @Override
    public boolean shouldNotAllowImportFromDictionaryApi() {
        // True when either side of the current pair is Japanese or Croatian.
        return getFirstISOCode().equals(JAPANESE_CODE) || getFirstISOCode().equals(CROATIAN_CODE)
                || getSecondISOCode().equals(JAPANESE_CODE) || getSecondISOCode().equals(CROATIAN_CODE);
    }

    @Override
    public Language getLanguageObjectFromISOCode(String languageCode) {
        // Linear search over this provider's list only, so a code of a Language not in that list
        // gives null.
        for(Language l : languageList) {
            if(l.getISOCode().equals(languageCode)) {
                return l;
            }
        }
        return null;
    }

    @Override
    public boolean existsLanguageCode(String languageCode) {
        return getLanguageObjectFromISOCode(languageCode) != null;
    }

    @Override
    public boolean checkTTSForLangCode(String code) {
        // Delegates to Language.hasTTS, which is true when the language lists at least one accent.
        return getLanguageObjectFromISOCode(code).hasTTS();
    }

    @Override
    public boolean checkTTSForLesson(Lesson lesson) {
        // True if either of the lesson's two languages has an accent.
        return getLanguageObjectFromISOCode(lesson.getFirstLanguage()).hasTTS() ||
                getLanguageObjectFromISOCode(lesson.getSecondLanguage()).hasTTS();
    }

    @Override
    public String getAlphabeticalLanguagesPairIsoCode() {
        String firstLang = getFirstISOCode();
        String secondLang = getSecondISOCode();
        // Orders the two codes case-insensitively so a pair gives the same key whichever side is
        // first: fr+de and de+fr both give "defr".
        if (firstLang.compareToIgnoreCase(secondLang) > 0) {
            return secondLang + firstLang;
        }
        return firstLang + secondLang;
    }


}
