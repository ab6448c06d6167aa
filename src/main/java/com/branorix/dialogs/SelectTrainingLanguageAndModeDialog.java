package com.branorix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.branorix.R;
import com.branorix.language.Language;
import com.branorix.utils.Preferences;

/**
 * Asks, before a training, for its direction (the lesson's languages as they are, or swapped) and
 * whether to train random words of the lesson or words the user selects.
 */
public class SelectTrainingLanguageAndModeDialog extends Dialog {

    public interface TrainingModeSelectedListener {
        void onRandomVocabularyModeChosen(boolean shouldUseFlippedLanguages);

        void onSelectedVocabularyModeChosen(boolean shouldUseFlippedLanguages);
    }

    Button trainRandomVocabularyButton;
    Button trainSelectedVocabularyButton;
    RadioButton regularLanguagePairRadioButton;
    RadioButton flippedLanguagePairRadioButton;

    /**
     * first and second are the languages of the current training direction (see TrainingUtils),
     * so they are swapped when the last training was flipped.
     */
    public SelectTrainingLanguageAndModeDialog(Context context, TrainingModeSelectedListener listener,
                                               Language first, Language second) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_training_language_and_mode);
        ButterKnife.bind(this);
        boolean flipped = Preferences.getInstance().getShouldUseFlippedLanguagesForTraining();
        Language lessonFirst = flipped ? second : first;
        Language lessonSecond = flipped ? first : second;
        regularLanguagePairRadioButton.setText(pairName(lessonFirst, lessonSecond));
        flippedLanguagePairRadioButton.setText(pairName(lessonSecond, lessonFirst));
        (flipped ? flippedLanguagePairRadioButton : regularLanguagePairRadioButton).setChecked(true);
        trainRandomVocabularyButton.setOnClickListener(view -> {
            dismiss();
            listener.onRandomVocabularyModeChosen(flippedLanguagePairRadioButton.isChecked());
        });
        trainSelectedVocabularyButton.setOnClickListener(view -> {
            dismiss();
            listener.onSelectedVocabularyModeChosen(flippedLanguagePairRadioButton.isChecked());
        });
    }

    private String pairName(Language from, Language to) {
        return getContext().getString(R.string.currentLanguages,
                from.getLocalizedLanguageName(getContext()), to.getLocalizedLanguageName(getContext()));
    }
}
