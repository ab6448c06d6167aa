package com.branorix.lesson;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.branorix.R;
import com.branorix.language.LanguageFlagsView;

/**
 * The lesson list. The bottom bar's language element, and the main screen's extras, choose the
 * direction of the current language pair.
 */
public class LessonsActivity extends AbstractLessonsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Languages sent the other way round than the pair is held: flip it.
        if (languageProvider.getSecondISOCode().equals(stringFromExtra(INTENT_FIRST_LANGUAGE))
                && languageProvider.getFirstISOCode().equals(stringFromExtra(INTENT_SECOND_LANGUAGE))) {
            languageProvider.flipLanguages();
        }
        if (booleanFromExtra(INTENT_DISPLAY_LANGUAGE_PICKER)) {
            removeExtra(INTENT_DISPLAY_LANGUAGE_PICKER);
            showLanguagePicker();
        }
    }

    /**
     * The flags shown are the bottom bar's language element.
     */
    @Override
    protected void initLanguageButton() {
        languageFlagsView = (LanguageFlagsView) bottomBarView.getChildAt(LANGUAGES);
    }

    @Override
    public void onElementClick(int index) {
        super.onElementClick(index);
        if (index == LANGUAGES) {
            showLanguagePicker();
        }
    }

    private void showLanguagePicker() {
        String first = languageProvider.getFirstLanguageName();
        String second = languageProvider.getSecondLanguageName();
        new AlertDialog.Builder(this)
                .setTitle(R.string.chooseLanguages)
                .setItems(new String[]{getString(R.string.currentLanguages, first, second),
                        getString(R.string.currentLanguages, second, first)}, (dialog, which) -> {
                    if (which == 1) {
                        languageProvider.flipLanguages();
                        languageFlagsView.displayDefaultFlags();
                    }
                })
                .show();
    }
}
