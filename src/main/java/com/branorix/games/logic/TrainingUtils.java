package com.branorix.games.logic;

import com.branorix.database.model.Lesson;
import com.branorix.language.Language;
import com.branorix.language.LanguageProvider;
import com.branorix.utils.Preferences;

/**
 * The direction of a training: the first language is the one the words are shown in, the second
 * the one they are answered in. Flipped training (a preference chosen when the training starts)
 * swaps the lesson's two languages.
 */
public final class TrainingUtils {

    private TrainingUtils() {
    }

    public static Language getFirstLanguageForLesson(Lesson lesson, LanguageProvider languageProvider) {
        return languageProvider.getLanguageObjectFromISOCode(
                isFlipped() ? lesson.getSecondLanguage() : lesson.getFirstLanguage());
    }

    public static Language getSecondLanguageForLesson(Lesson lesson, LanguageProvider languageProvider) {
        return languageProvider.getLanguageObjectFromISOCode(
                isFlipped() ? lesson.getFirstLanguage() : lesson.getSecondLanguage());
    }

    public static boolean isFlipped() {
        return Preferences.getInstance().getShouldUseFlippedLanguagesForTraining();
    }
}
