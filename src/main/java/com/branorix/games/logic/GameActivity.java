/*
 * Runs one training session whose state lives in TrainingLogicService, which this activity both
 * starts and binds. Two signals must both arrive before an exercise is shown: the service
 * connection (session set) and the current fragment's view (fragmentReady). Whichever comes second
 * calls showExercise, and showCurrentGame swaps fragments when the session's game changes. The
 * next button is a small state machine kept in nextState and nextActive. Fragment callbacks,
 * bottom bar clicks and EventBus events move it between SUBMIT_ANSWER, SHOW_ANSWER and NEXT.
 */
package com.branorix.games.logic;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.branorix.R;
import com.branorix.base.BaseFragmentActivity;
import com.branorix.database.model.Lesson;
import com.branorix.games.alphabetsoup.AlphabetSoupGameFragment;
import com.branorix.games.bottombar.BottomBarViewLayout;
import com.branorix.games.bottombar.GameBottomBarActionButtonState;
import com.branorix.games.highlighter.HighlighterGameFragment;
import com.branorix.games.lexitest.LexiTestGameFragment;
import com.branorix.games.logic.events.AcceptAnywayButtonClickedEvent;
import com.branorix.games.logic.events.ChangeNextButtonAvailabilityEvent;
import com.branorix.games.logic.events.RecreateUIEvent;
import com.branorix.games.logic.events.ScratchFieldTouchedForFirstTimeEvent;
import com.branorix.games.logic.events.UndoButtonClickedEvent;
import com.branorix.games.matchmaker.ExerciseWordPair;
import com.branorix.games.matchmaker.MatchmakerGameFragment;
import com.branorix.games.results.ResultsActivity;
import com.branorix.games.scratch.ScratchGameFragment;
import com.branorix.games.utils.AbstractGameFragment;
import com.branorix.games.utils.Games;
import com.branorix.language.Language;
import com.branorix.language.LanguageProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * The training screen: shows the session's games one exercise at a time, with the game bottom bar
 * (cancel; next as submit, show answer or next). It is started with the extras "lesson_id" (int)
 * and "review_mode" (boolean), which go on to TrainingLogicService, the holder of the session.
 * The words are asked in the direction that TrainingUtils gives.
 * When the session is over it opens the results screen, which takes over the reply to whoever
 * started this screen for a result (RESULT_OK: a training finished).
 * <p>
 * An exercise: the fragment gets it and calls readyToSubmitAnswer (next becomes submit); submit
 * makes the fragment check the answer and call exerciseHasFinishedWithResult; a right answer makes
 * next go on, a wrong one makes it show the answer first. The scratch game has no submit: its view
 * enables next once the word is uncovered, and next counts the word as right and goes on.
 */
public class GameActivity extends BaseFragmentActivity implements GameFlowListener {

    /**
     * Keys for the extras handed to ResultsActivity: the trained word pairs as a parcelable list,
     * and the trained games.
     */
    public static final String EXTRA_WORD_PAIRS = "word_pairs";
    public static final String EXTRA_TRAINED_GAMES = "trained_games";
    /**
     * Set by "continue training": a training has already finished, so the reply is RESULT_OK even
     * if this one is cancelled.
     */
    public static final String EXTRA_CONTINUED = "continued";

    @Inject
    LanguageProvider languageProvider;

    private BottomBarViewLayout bottomBar;
    private ImageView progressImageView;
    private TextView infoTextView;

    /**
     * Both come from the lesson in onCreate: wordToTranslateLanguage from the first language,
     * targetLanguage from the second.
     */
    private Language targetLanguage;
    private Language wordToTranslateLanguage;

    /**
     * Null until onServiceConnected and again after a disconnect. Callbacks that may arrive early
     * check it before use.
     */
    private TrainingLogicService session;
    /**
     * True only if bindService succeeded, so onDestroy unbinds only a real binding.
     */
    private boolean bound;
    /**
     * After recreation this is the fragment the fragment manager restored, so an unchanged game
     * keeps its fragment.
     */
    private AbstractGameFragment fragment;
    /**
     * False from the moment a new fragment is committed until that fragment reports its view, so
     * showExercise never touches views that don't exist yet.
     */
    private boolean fragmentReady;
    /**
     * A copy of the next button's state and active flag. onNextButtonClicked reads these fields,
     * not the bar.
     */
    private GameBottomBarActionButtonState nextState;
    private boolean nextActive;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only because the service runs in this process and returns its
            // LocalBinder.
            session = ((TrainingLogicService.LocalBinder) service).getService();
            // Also runs on every reconnect, which restores the current exercise after the activity
            // is recreated.
            showCurrentGame();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            session = null;
        }
    };

    @Override
    protected int contentView() {
        return R.layout.game_activity;
    }

    @Override
    public String trackedResourceName() {
        return "Game";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressImageView = findView(R.id.game_progress_image);
        infoTextView = findView(R.id.game_info_text);
        bottomBar = findView(R.id.bottom_bar_recycler_view);
        // GameActivity turns on the pointer under the active game's icon.
        bottomBar.setShouldShowLessonPointer(true);
        bottomBar.setOnCancelClickListener(v -> cancelTraining());
        // The result is set up front, so a training continued after one that finished still
        // replies RESULT_OK when it is cancelled.
        if (getIntent().getBooleanExtra(EXTRA_CONTINUED, false)) {
            setResult(RESULT_OK);
        }

        // Must run before the language lookups below, which use the injected languageProvider.
        getApplicationComponent().inject(this);
        // A missing extra falls back to lesson id 0.
        Lesson lesson = lessonsDao().findById(getIntent().getIntExtra(TrainingLogicService.EXTRA_LESSON_ID, 0));
        wordToTranslateLanguage = TrainingUtils.getFirstLanguageForLesson(lesson, languageProvider);
        targetLanguage = TrainingUtils.getSecondLanguageForLesson(lesson, languageProvider);
        getToolbarViewLayout().setTitle(lesson.getName());

        fragment = (AbstractGameFragment) getSupportFragmentManager().findFragmentById(R.id.game_fragment_container);
        // Registered before the service starts, so no onEvent callback is missed once exercises
        // begin.
        EventBus.getDefault().register(this);
        Intent serviceIntent = new Intent(this, TrainingLogicService.class).putExtras(getIntent());
        // The service is started as well as bound. A service that is only bound would be destroyed
        // at the unbind in onDestroy, for example on rotation, losing the session. It lives until
        // stopService in cancelTraining or showResults.
        startService(serviceIntent);
        bound = bindService(serviceIntent, connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters to match the register in onCreate, so the bus stops calling this activity.
        EventBus.getDefault().unregister(this);
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never pops to a previous game: it ends the whole session.
        cancelTraining();
    }

    private void cancelTraining() {
        // Stopping the service discards the session. It goes away once the binding is also
        // released in onDestroy.
        stopService(new Intent(this, TrainingLogicService.class));
        finish();
    }

    /**
     * There are three cases. If the game changed, a new fragment is committed and the exercise
     * waits for its view. If it is the same ready fragment, the exercise shows now. If it is the
     * same fragment but not yet ready, onFragmentViewReady shows it later.
     */
    private void showCurrentGame() {
        if (session.isFinished()) {
            showResults();
            return;
        }
        Games game = session.getGame();
        if (fragment == null || fragment.getGameType() != game) {
            fragment = createFragment(game);
            fragmentReady = false;
            // commitAllowingStateLoss, because this can run from the service callback after the
            // activity state was saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.game_fragment_container, fragment).commitAllowingStateLoss();
        } else if (fragmentReady) {
            showExercise();
        }
    }

    private static AbstractGameFragment createFragment(Games game) {
        switch (game) {
            case SCRATCH_GAME:
                return new ScratchGameFragment();
            case HIGHLIGHT_GAME:
                return new HighlighterGameFragment();
            case MATCHMAKER_GAME:
                return new MatchmakerGameFragment();
            case ALPHABET_SOUP_GAME:
                return new AlphabetSoupGameFragment();
            default:
                // Lexi test and any other Games value fall through to this default.
                return new LexiTestGameFragment();
        }
    }

    private void onFragmentViewReady() {
        // The guard makes this run once per fragment, even if both the fragment's callback and
        // RecreateUIEvent arrive. Example after rotation: the view reports ready while session is
        // null, so nothing shows. Then onServiceConnected calls showCurrentGame, which finds the
        // same game with fragmentReady true and calls showExercise.
        if (!fragmentReady) {
            fragmentReady = true;
            if (session != null) {
                showExercise();
            }
        }
    }

    /**
     * Shows the current exercise, unanswered.
     */
    private void showExercise() {
        // Expects both session and a ready fragment. It is also used by undo to restart the same
        // exercise.
        Games game = session.getGame();
        progressImageView.setImageResource(fragment.getGameProgressImgResID());
        infoTextView.setText(fragment.getGameInfoTextResID());
        infoTextView.setTextColor(ContextCompat.getColor(this, fragment.getGameColorResID()));
        infoTextView.setVisibility(View.VISIBLE);
        bottomBar.setActiveGames(game);
        // Earlier results for this exercise are cleared, so a redone exercise counts only its new
        // answer.
        session.clearResults();
        // Scratch first sets next, so that its view's ChangeNextButtonAvailabilityEvent can turn it off.
        setNextButton(game == Games.SCRATCH_GAME ? GameBottomBarActionButtonState.NEXT : GameBottomBarActionButtonState.SUBMIT_ANSWER,
                game == Games.SCRATCH_GAME);
        // The whole array goes to the fragment, but only the first pair gives the word and
        // metadata shown for translation.
        ExerciseWordPair[] exercise = session.getExercise();
        fragment.setSourceTranslation(exercise[0].firstWord(), session.getMetaData(exercise[0]));
        fragment.setAnswer(exercise);
    }

    private void setNextButton(GameBottomBarActionButtonState state, boolean active) {
        nextState = state;
        nextActive = active;
        // The listener is attached again with each state change. Clicks are still filtered through
        // nextActive in onNextButtonClicked.
        bottomBar.setNextButtonState(state, v -> onNextButtonClicked());
        bottomBar.setNextButtonActive(active);
    }

    private void showNextExercise() {
        // nextExercise returning false means the session has no exercises left.
        if (session.nextExercise()) {
            showCurrentGame();
        } else {
            showResults();
        }
    }

    private void showResults() {
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's pending reply to ResultsActivity, so
        // finishing here does not answer the caller.
        Intent intent = new Intent(this, ResultsActivity.class)
                .putExtra(TrainingLogicService.EXTRA_LESSON_ID, getIntent().getIntExtra(TrainingLogicService.EXTRA_LESSON_ID, 0))
                .putExtra(TrainingLogicService.EXTRA_REVIEW_MODE, getIntent().getBooleanExtra(TrainingLogicService.EXTRA_REVIEW_MODE, false))
                .putParcelableArrayListExtra(EXTRA_WORD_PAIRS, session.getTrainedWordPairs())
                .putExtra(EXTRA_TRAINED_GAMES, session.getTrainedGames())
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // The trained pairs and games are read into the intent first, then the session is stopped.
        stopService(new Intent(this, TrainingLogicService.class));
        finish();
    }

    @Override
    public void readyToSubmitAnswer() {
        // Ignored for scratch, whose next button stays NEXT, and ignored before the service
        // connects.
        if (session != null && session.getGame() != Games.SCRATCH_GAME) {
            setNextButton(GameBottomBarActionButtonState.SUBMIT_ANSWER, true);
        }
    }

    @Override
    public void exerciseHasFinishedWithResult(boolean[] results) {
        // The results are stored whatever the game. Scratch then moves on at once, with no
        // show-answer step.
        session.setResults(results);
        if (session.getGame() == Games.SCRATCH_GAME) {
            showNextExercise();
            return;
        }
        // One value per answered pair, all of which must be true. For example, {true, false} gives
        // SHOW_ANSWER and {true, true} gives NEXT. An empty array counts as all right.
        boolean allRight = true;
        for (boolean result : results) {
            allRight &= result;
        }
        setNextButton(allRight ? GameBottomBarActionButtonState.NEXT : GameBottomBarActionButtonState.SHOW_ANSWER, true);
    }

    @Override
    public Language getTargetLanguage() {
        return targetLanguage;
    }

    @Override
    public Language getWordToTranslateLanguage() {
        return wordToTranslateLanguage;
    }

    @Override
    public void gameFragmentOnCreateViewFinished(Games game) {
        onFragmentViewReady();
    }

    @Override
    public void onNextButtonClicked() {
        // A click while the button is inactive, or before the service connects, does nothing.
        if (session == null || !nextActive) {
            return;
        }
        switch (nextState) {
            case SUBMIT_ANSWER:
                // The button is turned off before submitting, so a second tap can't submit twice.
                // exerciseHasFinishedWithResult turns it back on.
                setNextButton(GameBottomBarActionButtonState.SUBMIT_ANSWER, false);
                fragment.userSubmittedAnswer();
                break;
            case SHOW_ANSWER:
                fragment.showCorrectAnswer();
                // After the answer is shown the only way on is NEXT.
                setNextButton(GameBottomBarActionButtonState.NEXT, true);
                break;
            default:
                // For scratch, next goes through userSubmittedAnswer. The move to the next
                // exercise happens in exerciseHasFinishedWithResult.
                if (session.getGame() == Games.SCRATCH_GAME) {
                    fragment.userSubmittedAnswer();
                } else {
                    showNextExercise();
                }
        }
    }

    public void onEvent(ChangeNextButtonAvailabilityEvent event) {
        // Changes only whether the button is active, never its state. The scratch view uses this
        // to enable NEXT once the word is uncovered.
        nextActive = event.isAvailable();
        bottomBar.setNextButtonActive(nextActive);
    }

    public void onEvent(ScratchFieldTouchedForFirstTimeEvent event) {
        // The info text is hidden for the rest of the exercise. showExercise makes it visible
        // again.
        infoTextView.setVisibility(View.GONE);
    }

    public void onEvent(UndoButtonClickedEvent event) {
        // Shows the current exercise again, unanswered, with its results cleared.
        if (session != null) {
            showExercise();
        }
    }

    public void onEvent(AcceptAnywayButtonClickedEvent event) {
        // Only the lexi test can accept an answer anyway. Other games ignore the event.
        if (fragment instanceof LexiTestGameFragment) {
            ((LexiTestGameFragment) fragment).acceptedAnyway();
        }
    }

    public void onEvent(RecreateUIEvent event) {
        // Treated as a view-ready signal. If the fragment has already reported ready, nothing
        // happens.
        onFragmentViewReady();
    }
}
