/*
 * Drives the training setup screen with a stateless4j state machine built in the constructor. The
 * public on* methods turn UI events into triggers, and the entry actions of the target states do
 * the work. That work reads word availability from WordPairsDao, updates the availability flags
 * kept in Games, and reports each change to TrainingOptionsListener. SCREEN_LAUNCHED and
 * CHECKBOX_SELECTED fire NEW_DATA themselves to return to IDLE, while ENTERED_OPTIONS and
 * TRAINING_STARTED wait for onOptionsResult and onTrainingFinished. onStart must come first,
 * because IDLE is reached from INITIAL only through START.
 */
package com.branorix.games.setuptraining.fsm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.github.oxo42.stateless4j.triggers.TriggerWithParameters1;
import com.branorix.Logger;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.dao.WordPairsDao;
import com.branorix.games.setuptraining.GamesPreferences;
import com.branorix.games.setuptraining.ReviewModes;
import com.branorix.games.utils.Games;
import com.branorix.session.SessionData;

public class TrainingOptionsStateMachine {
    private static final String TAG = TrainingOptionsStateMachine.class.getSimpleName();
    private Context mContext;

    /**
     * Receives every outcome the machine decides: which game rows to redraw, whether the start
     * button is enabled, and which dialog or screen to open.
     */
    public interface TrainingOptionsListener {
        void onOptionsClicked(boolean isFlipLanguages, boolean isCheckedVocabularyMode, boolean isCheckedReviewMode);

        void onTrainingButtonChange(boolean isAnyGameAvailable);

        void onGameStateChanged(Games game);

        void onStartTrainingClicked(boolean reviewModeActive);

        void onLevelExceeded();

        void onReviewModeUnavailable();
    }

    private StateMachine<State, Trigger> mFsm;

    private TrainingOptionsListener mListener;

    /**
     * Last flip-languages choice; it is kept when an options result lacks the key.
     */
    private boolean mFlipLanguages;
    /**
     * Review option from the options screen; it is reset on each options result and forced off
     * when vocabulary mode is chosen.
     */
    private boolean mReviewMode;
    /**
     * Result of switching games for review; it only matters while mReviewMode is true, as
     * isReviewLocked shows.
     */
    private boolean mReviewModeAvailable;
    private Lesson mLesson;
    private WordPairsDao mWordPairsDao;
    /**
     * Parameterised triggers that carry the clicked game and the options bundle; the fire calls
     * below need them.
     */
    private TriggerWithParameters1 mCheckBoxTrigger;
    private TriggerWithParameters1 mOptionsReturnTrigger;
    /**
     * Passed unchanged to every WordPairsDao query.
     */
    private boolean shouldUseSelectedWords;

    public TrainingOptionsStateMachine(Context context,
                                       TrainingOptionsListener listener,
                                       Lesson lesson, WordPairsDao wordPairsDao, boolean shouldUseSelectedWords) {
        mContext = context;
        mListener = listener;
        mLesson = lesson;
        this.shouldUseSelectedWords = shouldUseSelectedWords;
        mWordPairsDao = wordPairsDao;
        // Errors while building the machine are printed, not rethrown.
        try {
            createStateMachine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createStateMachine() throws Exception {
        StateMachineConfig<State, Trigger> config = new StateMachineConfig<State, Trigger>();

        mCheckBoxTrigger = new TriggerWithParameters1<>(Trigger.SELECT_CHECKBOX, Games.class);
        mOptionsReturnTrigger = new TriggerWithParameters1<>(Trigger.OPTIONS_RESULT, Bundle.class);

        // START is the only way out of INITIAL.
        config.configure(State.INITIAL)
                .permit(Trigger.START, State.SCREEN_LAUNCHED);

        config
                .configure(State.SCREEN_LAUNCHED)
                .onEntry(() -> {
                    onScreenSetup();
                    mFsm.fire(Trigger.NEW_DATA);
                })
                .permit(Trigger.NEW_DATA, State.IDLE);

        config
                .configure(State.IDLE)
                .onEntryFrom(mOptionsReturnTrigger, this::onReturnedFromOptions, Bundle.class)
                .permit(Trigger.ENTER_OPTIONS, State.ENTERED_OPTIONS)
                .permit(Trigger.SELECT_CHECKBOX, State.CHECKBOX_SELECTED)
                .permit(Trigger.START_TRAINING, State.TRAINING_STARTED)
                .permit(Trigger.EXIT, State.FINAL);

        config
                .configure(State.ENTERED_OPTIONS)
                .onEntry(this::onEnteredOptions)
                .permit(Trigger.OPTIONS_RESULT, State.IDLE);

        config
                .configure(State.CHECKBOX_SELECTED)
                .onEntryFrom(mCheckBoxTrigger, this::onCheckBoxSelected, Games.class)
                .permit(Trigger.NEW_DATA, State.IDLE);

        // Leaving TRAINING_STARTED through NEW_DATA reruns onScreenSetup, so availability is
        // rebuilt when training ends.
        config
                .configure(State.TRAINING_STARTED)
                .onEntry(this::onStartTraining)
                .onExit(this::onScreenSetup)
                .permit(Trigger.NEW_DATA, State.IDLE);

        // FINAL permits no trigger, so after EXIT every event is only logged.
        config.configure(State.FINAL);

        mFsm = new StateMachine<>(State.INITIAL, config);

        // Triggers not permitted in the current state are logged rather than raised, for example
        // START_TRAINING while in ENTERED_OPTIONS.
        mFsm.onUnhandledTrigger((state, trigger) ->
                Logger.d(TAG, "unhandled: ev " + String.valueOf(trigger) + ", st " + String.valueOf(state)));
    }

    /**
     * Vocabulary mode comes first when shouldLaunchVocabularyMode agrees. Otherwise, with review
     * on, games switch to review mode if words are due, or all games become inactive.
     * mReviewModeAvailable keeps what that call returned. With neither mode, plain setup runs and
     * the method returns early. The first two paths then report every game and the button state.
     */
    private void onReturnedFromOptions(Bundle extras) {
        mFlipLanguages = extras.getBoolean("flip_languages", mFlipLanguages);
        mReviewMode = extras.getBoolean("review_5", false);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // A missing preference falls back to AT_LEAST_10_DAYS; valueOf throws on a stored name
        // that matches no constant.
        String reviewModeName = sharedPreferences.getString("review_period", ReviewModes.AT_LEAST_10_DAYS.name());
        boolean existReviewWords = mWordPairsDao.existWordToReview(mLesson, ReviewModes.valueOf(reviewModeName), shouldUseSelectedWords);

        if (shouldLaunchVocabularyMode(extras)) {
            Games.setVocabularyMode();
            mReviewMode = false;
        } else if (mReviewMode) {
            if (existReviewWords) {
                mReviewModeAvailable = Games.setReviewMode();
            } else {
                mReviewModeAvailable = Games.setAllGamesInactive();
            }
        } else {
            onScreenSetup();
            mFsm.fire(Trigger.NEW_DATA);
            return;
        }
        for (Games game : Games.values()) {
            mListener.onGameStateChanged(game);
        }
        mListener.onTrainingButtonChange(Games.isAnyAvailable());
        mFsm.fire(Trigger.NEW_DATA);
    }

    public void onStart() {
        // Later calls do nothing once the machine has left INITIAL.
        if (mFsm.getState().equals(State.INITIAL)) {
            mFsm.fire(Trigger.START);
        }
    }

    private boolean shouldLaunchVocabularyMode(Bundle extras) {
        boolean vocabularyMode = extras.getBoolean("vocabulary_mode", false);
        boolean existScratchGameWordPairs = mWordPairsDao.existWordWithScore(mLesson, Games.SCRATCH_GAME.getGameLevel(), shouldUseSelectedWords);
        boolean existLexiTestGameWordPairs = mWordPairsDao.existWordWithScore(mLesson, Games.LEXI_TEST_GAME.getGameLevel(), shouldUseSelectedWords);
        // All three conditions must hold. For example, vocabulary_mode set but no words at the
        // lexi-test level falls through to the review or plain branch.
        return vocabularyMode && existScratchGameWordPairs && existLexiTestGameWordPairs;
    }


    /**
     * Reloads the saved game selection, then keeps a game available only if it was selected and
     * the lesson has words at its level. Each game is reported, then whether any game is left for
     * the start button.
     */
    private void onScreenSetup() {
        GamesPreferences.loadPredefinedGames(mContext);
        for (Games game : Games.values()) {
            game.setAvailable(isGameAvailableForCurrentLesson(game));
            mListener.onGameStateChanged(game);
        }
        mListener.onTrainingButtonChange(Games.isAnyAvailable());
    }

    private boolean isGameAvailableForCurrentLesson(Games game) {
        if (!game.isAvailable()) return false;
        return mWordPairsDao.existWordWithScore(mLesson, game.getGameLevel(), shouldUseSelectedWords);
    }

    private void onStartTraining() {
        // The chosen games are saved except in demo mode.
        if (!SessionData.instance().isDemoMode()) {
            GamesPreferences.savePredefinedGames(mContext);
        }
        mListener.onStartTrainingClicked(mReviewMode);
    }

    /**
     * The review lock is checked first, then missing words; only after both does the game's flag
     * toggle. Outside review mode, even turning a game off is refused when its level has no words.
     * In both review and plain modes the method ends by firing NEW_DATA back to IDLE.
     */
    private void onCheckBoxSelected(Games game) {
        if (isReviewLocked()) {
            mListener.onReviewModeUnavailable();
        } else if (hasNoWordsForLevel(game)) {
            mListener.onLevelExceeded();
        } else {
            game.setAvailable(!game.isAvailable());
            mListener.onGameStateChanged(game);
            mListener.onTrainingButtonChange(Games.isAnyAvailable());
        }
        mFsm.fire(Trigger.NEW_DATA);
    }

    private boolean isReviewLocked() {
        return mReviewMode && !mReviewModeAvailable;
    }

    private boolean hasNoWordsForLevel(Games game) {
        return !mReviewMode && !mWordPairsDao.existWordWithScore(mLesson, game.getGameLevel(), shouldUseSelectedWords);
    }

    /**
     * Sends the current settings to the options screen; the machine then waits in ENTERED_OPTIONS
     * for onOptionsResult.
     */
    private void onEnteredOptions() {
        mListener.onOptionsClicked(mFlipLanguages, Games.isInVocabularyMode(), mReviewMode);
    }

    /**
     * Each public handler fires a single trigger and prints any exception instead of passing it
     * on.
     */
    public void onStartTrainingClicked() {
        try {
            mFsm.fire(Trigger.START_TRAINING);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onOptionsClicked() {
        try {
            mFsm.fire(Trigger.ENTER_OPTIONS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onBackClicked() {
        try {
            mFsm.fire(Trigger.EXIT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * NEW_DATA is permitted only in SCREEN_LAUNCHED, CHECKBOX_SELECTED and TRAINING_STARTED; from
     * IDLE it is only logged.
     */
    public void onTrainingFinished() {
        try {
            mFsm.fire(Trigger.NEW_DATA);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onCheckBoxClicked(Games game) {
        try {
            mFsm.fire(mCheckBoxTrigger, game);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The extras bundle becomes the argument of onReturnedFromOptions; OPTIONS_RESULT is accepted
     * only in ENTERED_OPTIONS.
     */
    public void onOptionsResult(Intent data) {
        try {
            mFsm.fire(mOptionsReturnTrigger, data.getExtras());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
