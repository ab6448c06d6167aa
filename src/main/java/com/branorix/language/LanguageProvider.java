/*
 * Answers questions about the current language pair and the known languages. Callers get names,
 * ISO codes, Language objects, flag drawables and text-to-speech checks from it.
 */
package com.branorix.language;

import com.branorix.database.model.Lesson;

import java.util.List;

/**
 * The current language pair of the app and the languages it knows.
 */
public interface LanguageProvider {

    String getDictionary();

    String getFirstLanguageName();

    String getSecondLanguageName();

    String getFirstISOCode();

    String getSecondISOCode();

    Language getFirstLanguage();

    Language getSecondLanguage();

    void flipLanguages();

    int getFirstLanguagePosition();

    int getSecondLanguagePosition();

    List<Language> getLanguagesList();

    int getFirstFlagDrawable();

    int getSecondFlagDrawable();

    boolean shouldNotAllowImportFromDictionaryApi();

    Language getLanguageObjectFromISOCode(String languageCode);

    boolean existsLanguageCode(String languageCode);

    boolean checkTTSForLangCode(String code);

    boolean checkTTSForLesson(Lesson lesson);

    /**
     * GetLessonItemsAsyncTask lists a lesson only when this equals, case-sensitively, the lesson's
     * two languages joined in case-insensitive alphabetical order. For example, "en" with "de"
     * must give "deen" either way round.
     */
    String getAlphabeticalLanguagesPairIsoCode();
}
