/*
 * Tests the training setup rules on `TrainingOptionsStateMachine` directly, without its screen.
 * The test class is the machine's listener. It records start and review-unavailable calls as
 * strings in `calls` and keeps the latest training-button state. `setUp` opens a helper of its
 * own, loads lesson 1 and its words, and calls `onStart` before each test. `tearDown` closes the
 * helper. The tests then feed the machine clicks and options results, check the `Games`
 * availability it leaves behind and read what the listener was told.
 */
package com.branorix.games.setuptraining.fsm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.WordPair;
import com.branorix.database.model.dao.WordPairsDao;
import com.branorix.games.setuptraining.ReviewModes;
import com.branorix.games.utils.Games;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The training setup's rules, through the state machine over the demo lesson (five words, all at
 * score 0, the scratch game's level), with a listener that records what the screen is told.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingOptionsStateMachineTest implements TrainingOptionsStateMachine.TrainingOptionsListener {

    private DatabaseHelper helper;
    private Lesson lesson;
    private List<WordPair> words;
    private TrainingOptionsStateMachine machine;
    /**
     * Records only start and review-unavailable calls; the other callbacks are ignored.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Stays null until the machine first reports. `assertFalse` on it would then fail on unboxing
     * instead of on the value.
     */
    private Boolean trainingButton;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        helper = new DatabaseHelper(context);
        lesson = helper.lessonsDao().findById(1);
        words = helper.wordPairsDao().wordPairs(lesson);
        // The helper is created directly rather than through `OpenHelperManager`, and `tearDown`
        // closes it.
        machine = new TrainingOptionsStateMachine(context, this, lesson, helper.wordPairsDao(), false);
        // Must run before any click, since the tests rely on the availability it sets up.
        machine.onStart();
    }

    @After
    public void tearDown() {
        helper.close();
    }

    @Test
    public void startingSavesTheChosenGamesAndTheScreenReloadsThemAfterwards() {
        // Scratch starts on as the only game with words, so this click turns it off.
        machine.onCheckBoxClicked(Games.SCRATCH_GAME);
        machine.onStartTrainingClicked();
        assertTrue(calls.contains("start review=false"));

        Games.SCRATCH_GAME.setAvailable(true);
        // Reloads the choice saved at start, which overrides the `setAvailable(true)` just made:
        // scratch is off again and no game is left for the button.
        machine.onTrainingFinished();
        assertFalse(Games.SCRATCH_GAME.isAvailable());
        assertFalse(trainingButton);
    }

    @Test
    public void optionsThatTheLessonCannotServeLeaveNoChoice() {
        // Vocabulary mode needs words at the lexi-test level too: the saved choice stays.
        machine.onOptionsClicked();
        // All words sit at score 0 and none at the lexi level, so the vocabulary flag is rejected
        // and scratch keeps its state.
        machine.onOptionsResult(new Intent().putExtra("vocabulary_mode", true));
        assertFalse(Games.isInVocabularyMode());
        assertTrue(Games.SCRATCH_GAME.isAvailable());

        // No word was trained ten days ago: every game is off and the switches stay locked.
        machine.onOptionsClicked();
        machine.onOptionsResult(new Intent().putExtra("review_5", true));
        assertFalse(Games.isAnyAvailable());
        assertFalse(trainingButton);
        // With review mode active, a switch click only reports that review mode is unavailable and
        // changes nothing.
        machine.onCheckBoxClicked(Games.SCRATCH_GAME);
        assertTrue(calls.contains("reviewModeUnavailable"));
        assertFalse(Games.SCRATCH_GAME.isAvailable());
    }

    @Test
    public void vocabularyModeTakesPrecedenceOverReviewMode() {
        // One word at the lexi level is enough for vocabulary mode to be accepted.
        words.get(1).setScore(Games.LEXI_TEST_GAME.getGameLevel());
        helper.wordPairsDao().update(words.get(1));
        machine.onOptionsClicked();
        machine.onOptionsResult(new Intent().putExtra("vocabulary_mode", true).putExtra("review_5", true));
        assertTrue(Games.isInVocabularyMode());
        // In vocabulary mode, the review check does not block switch clicks, and training starts
        // with review off.
        machine.onCheckBoxClicked(Games.SCRATCH_GAME);
        assertFalse(calls.contains("reviewModeUnavailable"));
        machine.onStartTrainingClicked();
        assertTrue(calls.contains("start review=false"));
    }

    @Test
    public void selectedWordsAndTheReviewPeriodLimitTheWordsFound() {
        WordPairsDao dao = helper.wordPairsDao();
        // The third argument limits the check to words selected for training. No word is selected
        // at first.
        assertTrue(dao.existWordWithScore(lesson, 0, false));
        assertFalse(dao.existWordWithScore(lesson, 0, true));

        WordPair word = words.get(1);
        word.setSelectedForTraining(true);
        word.setLastTrainingDate(System.currentTimeMillis() - 11L * 24 * 60 * 60 * 1000);
        dao.update(word);
        // The selected word has score 0, so score 0 is found and score 1 is not.
        assertTrue(dao.existWordWithScore(lesson, 0, true));
        assertFalse(dao.existWordWithScore(lesson, 1, true));
        // Last trained 11 days ago: the 10-day review finds it and the 30-day review does not.
        assertTrue(dao.existWordToReview(lesson, ReviewModes.AT_LEAST_10_DAYS, true));
        assertFalse(dao.existWordToReview(lesson, ReviewModes.AT_LEAST_30_DAYS, true));
    }

    @Override
    public void onOptionsClicked(boolean isFlipLanguages, boolean isCheckedVocabularyMode, boolean isCheckedReviewMode) {
    }

    @Override
    public void onTrainingButtonChange(boolean isAnyGameAvailable) {
        // Keeps only the latest value, so assertions see the state after the most recent change.
        trainingButton = isAnyGameAvailable;
    }

    @Override
    public void onGameStateChanged(Games game) {
    }

    @Override
    public void onStartTrainingClicked(boolean reviewModeActive) {
        // The flag is put in the string so the assertions can tell review and non-review starts
        // apart.
        calls.add("start review=" + reviewModeActive);
    }

    @Override
    public void onLevelExceeded() {
    }

    @Override
    public void onReviewModeUnavailable() {
        calls.add("reviewModeUnavailable");
    }
}
