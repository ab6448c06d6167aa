package com.branorix.games.setuptraining.fsm;

import static org.junit.Assert.assertEquals;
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
    private final List<String> calls = new ArrayList<>();
    private Boolean trainingButton;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        helper = new DatabaseHelper(context);
        lesson = helper.lessonsDao().findById(1);
        words = helper.wordPairsDao().wordPairs(lesson);
        machine = new TrainingOptionsStateMachine(context, this, lesson, helper.wordPairsDao(), false);
        machine.onStart();
    }

    @After
    public void tearDown() {
        helper.close();
    }

    @Test
    public void aSwitchTurnsAGameOffAndTheStartButtonFollows() {
        assertTrue(Games.SCRATCH_GAME.isAvailable());
        assertFalse(Games.HIGHLIGHT_GAME.isAvailable());
        assertTrue(trainingButton);

        machine.onCheckBoxClicked(Games.SCRATCH_GAME);
        assertFalse(Games.SCRATCH_GAME.isAvailable());
        assertFalse(trainingButton);

        machine.onCheckBoxClicked(Games.SCRATCH_GAME);
        assertTrue(Games.SCRATCH_GAME.isAvailable());
        assertTrue(trainingButton);
    }

    @Test
    public void aGameWithNoWordsAtItsLevelCannotBeTurnedOn() {
        machine.onCheckBoxClicked(Games.LEXI_TEST_GAME);
        assertTrue(calls.contains("levelExceeded"));
        assertFalse(Games.LEXI_TEST_GAME.isAvailable());
    }

    @Test
    public void startingSavesTheChosenGamesAndTheScreenReloadsThemAfterwards() {
        machine.onCheckBoxClicked(Games.SCRATCH_GAME);
        machine.onStartTreningClicked();
        assertTrue(calls.contains("start review=false"));

        Games.SCRATCH_GAME.setAvailable(true);
        machine.onTrainingFinished();
        assertFalse(Games.SCRATCH_GAME.isAvailable());
        assertFalse(trainingButton);
    }

    @Test
    public void optionsResultInVocabularyMode() {
        // Vocabulary mode needs words at the scratch and the lexi-test levels.
        setScore(words.get(0), Games.LEXI_TEST_GAME.getGameLevel());

        machine.onOptionsClicked();
        assertTrue(calls.contains("options flip=false vocabulary=false review=false"));
        machine.onOptionsResult(new Intent().putExtra("vocabulary_mode", true).putExtra("flip_languages", true));

        assertTrue(Games.isInVocabularyMode());
        assertTrue(Games.SCRATCH_GAME.isAvailable());
        assertTrue(Games.LEXI_TEST_GAME.isAvailable());
        assertFalse(Games.MATCHMAKER_GAME.isAvailable());
        machine.onOptionsClicked();
        assertTrue(calls.contains("options flip=true vocabulary=true review=false"));
    }

    @Test
    public void optionsResultInReviewMode() {
        machine.onOptionsClicked();
        machine.onOptionsResult(new Intent().putExtra("review_5", true));
        // No word was trained ten days ago: every game is off and the switches stay locked.
        assertFalse(Games.isAnyAvailable());
        assertFalse(trainingButton);
        machine.onCheckBoxClicked(Games.SCRATCH_GAME);
        assertTrue(calls.contains("reviewModeUnavailable"));

        WordPair word = words.get(0);
        word.setLastTrainingDate(System.currentTimeMillis() - 11L * 24 * 60 * 60 * 1000);
        helper.wordPairsDao().update(word);
        machine.onOptionsClicked();
        machine.onOptionsResult(new Intent().putExtra("review_5", true));
        assertTrue(Games.HIGHLIGHT_GAME.isAvailable());
        assertTrue(trainingButton);
        // In review mode a game is switched whatever the level of the lesson's words.
        machine.onCheckBoxClicked(Games.HIGHLIGHT_GAME);
        assertFalse(Games.HIGHLIGHT_GAME.isAvailable());
        machine.onStartTreningClicked();
        assertTrue(calls.contains("start review=true"));
    }

    @Test
    public void selectedWordsAndTheReviewPeriodLimitTheWordsFound() {
        WordPairsDao dao = helper.wordPairsDao();
        assertTrue(dao.existWordWithScore(lesson, 0, false));
        assertFalse(dao.existWordWithScore(lesson, 0, true));

        WordPair word = words.get(1);
        word.setSelectedForTraining(true);
        word.setLastTrainingDate(System.currentTimeMillis() - 11L * 24 * 60 * 60 * 1000);
        dao.update(word);
        assertTrue(dao.existWordWithScore(lesson, 0, true));
        assertFalse(dao.existWordWithScore(lesson, 1, true));
        assertTrue(dao.existWordToReview(lesson, ReviewModes.AT_LEAST_10_DAYS, true));
        assertFalse(dao.existWordToReview(lesson, ReviewModes.AT_LEAST_30_DAYS, true));
    }

    private void setScore(WordPair word, int score) {
        word.setScore(score);
        helper.wordPairsDao().update(word);
    }

    @Override
    public void onOptionsClicked(boolean isFlipLanguages, boolean isCheckedVocabularyMode, boolean isCheckedReviewMode) {
        calls.add("options flip=" + isFlipLanguages + " vocabulary=" + isCheckedVocabularyMode + " review=" + isCheckedReviewMode);
    }

    @Override
    public void onTrainingButtonChange(boolean isAnyGameAvailable) {
        trainingButton = isAnyGameAvailable;
    }

    @Override
    public void onGameStateChanged(Games game) {
    }

    @Override
    public void onStartTrainingClicked(boolean reviewModeActive) {
        calls.add("start review=" + reviewModeActive);
    }

    @Override
    public void onLevelExceeded() {
        calls.add("levelExceeded");
    }

    @Override
    public void onReviewModeUnavailable() {
        calls.add("reviewModeUnavailable");
    }
}
