/*
 * Lets the user choose how to train a lesson. The options button, the game switches, the start
 * button and back are forwarded to TrainingOptionsStateMachine. The machine answers through the
 * TrainingOptionsListener methods here: it opens the options screen, refreshes the rows and the
 * start button, starts GameActivity or shows an alert. The results of the two child screens come
 * back through onActivityResult, keyed by request code. Flash cards bypass the machine: their row
 * opens StartFlashCardsView over the list, and back closes that panel first.
 */
package com.branorix.games.setuptraining;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.GravityCompat;

import com.branorix.R;
import com.branorix.base.NavigationActivity;
import com.branorix.database.model.Lesson;
import com.branorix.feedback.FeedbackHelper;
import com.branorix.games.logic.GameActivity;
import com.branorix.games.setuptraining.enums.GameMode;
import com.branorix.games.setuptraining.fsm.TrainingOptionsStateMachine;
import com.branorix.games.setuptraining.starttraining.LessonTypeRecyclerViewItem;
import com.branorix.games.setuptraining.starttraining.TrainingTypeViewHolder;
import com.branorix.games.utils.Games;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.Navigator;
import com.branorix.utils.InfoDialog;
import com.branorix.utils.Preferences;

import javax.inject.Inject;

/**
 * The training setup of a lesson (extra "lesson_id"): flash cards, or the classic training with
 * the games switched on, and its options. TrainingOptionsStateMachine decides; this screen shows
 * its decisions and starts the trainings. From the guided tour it gets "key_demo_mode", which it
 * hands on to the training.
 */
public class StartTrainingActivity extends NavigationActivity implements
        TrainingOptionsStateMachine.TrainingOptionsListener,
        TrainingTypeViewHolder.OnActionButtonClickedListener,
        LessonTypeRecyclerViewItem.OnSwitchClickedListener {

    public static final String EXTRA_DEMO_MODE = "key_demo_mode";
    public static final String EXTRA_REVIEW_MODE = "review_mode";
    /**
     * Request codes that tell onActivityResult which child screen has returned.
     */
    static final int OPTIONS_REQUEST = 1;
    static final int TRAINING_REQUEST = 2;

    StartTrainingMainView startTrainingMainView;
    StartFlashCardsView startFlashCardsView;

    @Inject LanguageProvider languageProvider;
    @Inject FeedbackHelper feedbackHelper;

    private TrainingOptionsStateMachine stateMachine;
    private Lesson lesson;
    /**
     * The last intent sent to the options screen, kept as a fallback for when that screen returns
     * no data.
     */
    private Intent optionsIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationComponent().inject(this);
        // A missing lesson extra looks up id 0.
        lesson = lessonsDao().findById(getIntent().getIntExtra(Navigator.EXTRA_LESSON_ID, 0));
        getToolbarViewLayout().setTitle(lesson.getName());
        // The lambda reads stateMachine when clicked, not now, so building the machine a few lines
        // later is fine.
        findViewById(R.id.training_options_button).setOnClickListener(view -> stateMachine.onOptionsClicked());
        // The rows must exist before the machine starts: starting it updates them.
        startTrainingMainView.setup(this, lesson, this);
        // The last argument is the saved choice of training only the selected words.
        stateMachine = new TrainingOptionsStateMachine(this, this, lesson, wordPairsDao(),
                Preferences.getInstance().getShouldUseSelectedWordsForTraining());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the options screen or a training.
        stateMachine.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Feedback stops whenever the screen leaves the foreground.
        feedbackHelper.stopFeedbackProcess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPTIONS_REQUEST) {
            // With no data, the intent that opened the options screen is passed instead. It
            // carries the same three extras, so the machine sees the options unchanged.
            stateMachine.onOptionsResult(data != null ? data : optionsIntent);
        } else if (requestCode == TRAINING_REQUEST) {
            // The machine learns that training ended whatever the outcome. Feedback starts only on
            // RESULT_OK.
            stateMachine.onTrainingFinished();
            if (resultCode == RESULT_OK) {
                feedbackHelper.startFeedbackProcess();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the flash-card panel first. An open drawer is left to the superclass.
        // Otherwise the machine is told before the screen closes.
        if (startFlashCardsView.isShowing()) {
            startFlashCardsView.hide(getSupportFragmentManager());
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            super.onBackPressed();
        } else {
            stateMachine.onBackClicked();
            super.onBackPressed();
        }
    }

    @Override
    public void onActionButtonClicked(GameMode gameMode) {
        // The flash-card mode only opens the panel. Every other mode goes to the machine.
        if (gameMode == GameMode.FLIPCARD_MODE) {
            startFlashCardsView.show(getSupportFragmentManager(), lesson.getId());
        } else {
            stateMachine.onStartTrainingClicked();
        }
    }

    @Override
    public void onSwitchClicked(Games game) {
        stateMachine.onCheckBoxClicked(game);
    }

    @Override
    public void onOptionsClicked(boolean isFlipLanguages, boolean isCheckedVocabularyMode, boolean isCheckedReviewMode) {
        optionsIntent = new Intent(this, TrainingOptionsActivity.class)
                .putExtra(TrainingOptionsActivity.EXTRA_FLIP_LANGUAGES, isFlipLanguages)
                .putExtra(TrainingOptionsActivity.EXTRA_VOCABULARY_MODE, isCheckedVocabularyMode)
                .putExtra(TrainingOptionsActivity.EXTRA_REVIEW_MODE, isCheckedReviewMode);
        // OPTIONS_REQUEST sends the answer to the options branch of onActivityResult.
        startActivityForResult(optionsIntent, OPTIONS_REQUEST);
    }

    @Override
    public void onTrainingButtonChange(boolean isAnyGameAvailable) {
        startTrainingMainView.setGoToTrainingButtonState(isAnyGameAvailable);
    }

    @Override
    public void onGameStateChanged(Games game) {
        startTrainingMainView.refreshLessonType(game);
    }

    @Override
    public void onStartTrainingClicked(boolean reviewModeActive) {
        Intent intent = new Intent(this, GameActivity.class)
                .putExtra(Navigator.EXTRA_LESSON_ID, lesson.getId())
                .putExtra(EXTRA_REVIEW_MODE, reviewModeActive)
                .putExtra(EXTRA_DEMO_MODE, booleanFromExtra(EXTRA_DEMO_MODE));
        // The demo flag is read from this screen's own intent and handed on unchanged.
        startActivityForResult(intent, TRAINING_REQUEST);
    }

    @Override
    public void onLevelExceeded() {
        new InfoDialog(this, R.string.alert, R.string.no_words_at_game_level).show();
    }

    @Override
    public void onReviewModeUnavailable() {
        new InfoDialog(this, R.string.alert, R.string.no_words_to_review).show();
    }

    @Override
    protected int actionButtonBack() {
        return R.drawable.home_button;
    }

    @Override
    protected int contentView() {
        return R.layout.start_training_activity;
    }

    @Override
    public String trackedResourceName() {
        return "Start Training Screen";
    }
}
