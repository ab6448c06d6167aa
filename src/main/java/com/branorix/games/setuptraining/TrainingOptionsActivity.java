/*
 * Edits the classic training options. onCreate fills the three boxes from the caller's extras and
 * builds one radio button per ReviewModes constant, checking the saved one. All saving happens in
 * finish: it toggles the stored flip flag if the box changed, saves the period, and sets the
 * result. The done button is what calls finish.
 */
package com.branorix.games.setuptraining;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.branorix.R;
import com.branorix.base.BaseFragmentActivity;
import com.branorix.utils.Preferences;

/**
 * The options of the classic training: swap the languages, vocabulary mode, review mode and its
 * period. It gets and gives back the extras "flip_languages", "vocabulary_mode" and "review_5",
 * and stores the period in the preference "review_period"; it always closes with a result.
 */
public class TrainingOptionsActivity extends BaseFragmentActivity {

    public static final String EXTRA_FLIP_LANGUAGES = "flip_languages";
    public static final String EXTRA_VOCABULARY_MODE = "vocabulary_mode";
    public static final String EXTRA_REVIEW_MODE = "review_5";
    public static final String PREFERENCE_REVIEW_PERIOD = "review_period";
    /**
     * The same SharedPreferences file that GamesPreferences uses.
     */
    private static final String PREFERENCES_FILE = "preferences";

    private CheckBox flipLanguages;
    private CheckBox vocabularyMode;
    private CheckBox reviewMode;
    private RadioGroup reviewPeriods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarViewLayout().setTitle(R.string.training_options);
        flipLanguages = findView(R.id.flip_languages_check_box);
        vocabularyMode = findView(R.id.vocabulary_mode_check_box);
        reviewMode = findView(R.id.review_mode_check_box);
        reviewPeriods = findView(R.id.review_period_radio_group);
        flipLanguages.setChecked(booleanFromExtra(EXTRA_FLIP_LANGUAGES));
        vocabularyMode.setChecked(booleanFromExtra(EXTRA_VOCABULARY_MODE));
        reviewMode.setChecked(booleanFromExtra(EXTRA_REVIEW_MODE));
        // AT_LEAST_10_DAYS is the default when no period has been saved.
        String period = getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
                .getString(PREFERENCE_REVIEW_PERIOD, ReviewModes.AT_LEAST_10_DAYS.name());
        for (ReviewModes mode : ReviewModes.values()) {
            RadioButton button = new RadioButton(this);
            // Ids are ordinal plus one, and finish subtracts one to get the constant back.
            // AT_LEAST_3_DAYS, ordinal 1, gets id 2.
            button.setId(mode.ordinal() + 1);
            button.setText(mode.getNameResId());
            reviewPeriods.addView(button);
            // Checked after being added, so the group tracks it as its checked button.
            button.setChecked(mode.name().equals(period));
        }
        findViewById(R.id.training_options_done_button).setOnClickListener(view -> finish());
    }

    /**
     * The flip box tells whether the languages are swapped against the direction the screen was
     * opened with, so a change swaps the training direction.
     */
    @Override
    public void finish() {
        // Opened with flip true: if the box is still checked nothing changes, and if it is
        // unchecked the stored flag is inverted.
        if (flipLanguages.isChecked() != booleanFromExtra(EXTRA_FLIP_LANGUAGES)) {
            Preferences preferences = Preferences.getInstance();
            preferences.setShouldUseFlippedLanguagesForTraining(!preferences.getShouldUseFlippedLanguagesForTraining());
        }
        // Reverses the id-plus-one mapping made in onCreate.
        ReviewModes period = ReviewModes.values()[reviewPeriods.getCheckedRadioButtonId() - 1];
        getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE).edit()
                .putString(PREFERENCE_REVIEW_PERIOD, period.name()).apply();
        // The result echoes the boxes. StartTrainingActivity hands it to the state machine.
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_FLIP_LANGUAGES, flipLanguages.isChecked())
                .putExtra(EXTRA_VOCABULARY_MODE, vocabularyMode.isChecked())
                .putExtra(EXTRA_REVIEW_MODE, reviewMode.isChecked()));
        super.finish();
    }

    @Override
    protected int contentView() {
        return R.layout.training_options_activity;
    }

    @Override
    public String trackedResourceName() {
        return "Training Options Screen";
    }
}
