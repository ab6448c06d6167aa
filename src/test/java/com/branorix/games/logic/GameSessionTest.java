/*
 * Drives a whole training session through the real screens under Robolectric and checks the scores
 * and results it leaves behind. The setup screen or the results screen produces the intent.
 * `startGame` builds a `TrainingLogicService` from that intent and registers its binder for
 * binding, then builds `GameActivity` and runs the main looper. After that the test plays each
 * game by pressing the bottom bar's last item, dispatching raw touches and clicking letter
 * buttons. Each test gets the shared database helper in `setUp` and releases it in `tearDown`, so
 * the acquire and release counts stay paired.
 */
package com.branorix.games.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.WordPair;
import com.branorix.games.highlighter.HighlighterGameView;
import com.branorix.games.results.ResultsActivity;
import com.branorix.games.scratch.ScratchGameView;
import com.branorix.games.setuptraining.StartTrainingActivity;
import com.branorix.games.utils.Games;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {

    /**
     * Acquired per test. It is used both to seed word scores and to read them back after the
     * session.
     */
    private DatabaseHelper helper;
    /**
     * Set only by `startGame`. It is the service instance that `GameActivity` is bound to.
     */
    private TrainingLogicService session;
    private GameActivity game;

    @Before
    public void setUp() {
        // Each `getHelper` must be matched by the `releaseHelper` in `tearDown`.
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    @After
    public void tearDown() {
        OpenHelperManager.releaseHelper();
    }

    private List<WordPair> words() {
        // Reads lesson 1's words fresh from the database each call, so a later call sees the
        // scores the session wrote.
        return helper.wordPairsDao().wordPairs(helper.lessonsDao().findById(1));
    }

    /** Starts the training of the setup screen's intent, bound to a session built by Robolectric. */
    private void startGame(Intent intent) {
        // The service is created here rather than by the framework, so the test holds the same
        // instance the activity will talk to.
        session = Robolectric.buildService(TrainingLogicService.class, intent).create().get();
        // Registered before the activity is built, so a bind made while the activity starts is
        // answered with this service's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TrainingLogicService.class), session.onBind(intent));
        game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // Runs main-looper tasks queued during setup, such as connection callbacks, before the
        // test touches any view.
        idle();
    }

    private static void idle() {
        // Posted work runs only when the looper is idled, so every step that posts must be
        // followed by this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return game.findViewById(id);
    }

    private void next() {
        idle();
        RecyclerView bar = view(R.id.bottom_bar_recycler_view);
        // The next button is the bar's last item. `performClick` returns true only when a click
        // handler ran, so this also asserts that next was accepted.
        assertTrue(bar.findViewHolderForAdapterPosition(bar.getAdapter().getItemCount() - 1).itemView.performClick());
        idle();
    }

    private void touch(View target, int action, float x, float y) {
        // Uses a down time of 0 and meta state 0. Each call sends a single raw event with no
        // matching release unless the caller sends one.
        target.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private void clickButtonWithText(int containerId, String text) {
        // Scans only touchable descendants and casts each one to `TextView`. The first visible
        // button whose text matches is clicked.
        for (View button : game.findViewById(containerId).getTouchables()) {
            if (button.getVisibility() == View.VISIBLE && ((TextView) button).getText().toString().equals(text)) {
                button.performClick();
                return;
            }
        }
        // Reached when no visible button carries the text, for example a letter missing from the
        // soup.
        throw new AssertionError("no button " + text);
    }

    /**
     * One click per character, spaces included. "das Buch" takes eight clicks, one of them on a
     * space button.
     */
    private void spell(String answer) {
        for (char letter : answer.toCharArray()) {
            clickButtonWithText(R.id.soupView, String.valueOf(letter));
        }
    }

    @Test
    public void aSessionFromTheSetupScreenPlaysEachGameMovesTheScoresAndEndsOnTheResults() {
        // The demo lesson's five words at the five game levels: the setup screen switches on every game.
        // The first one's answer is as long as the highlighter's board.
        List<WordPair> words = words();
        // "der Hund; " is 10 characters, so six copies give 60.
        words.get(0).setSecondWord("der Hund; ".repeat(6));
        for (int i = 0; i < words.size(); i++) {
            // Word i gets score i: 0 for "le chien" up to 4 for "danke".
            words.get(i).setScore(i);
            // Persisted so that the setup screen, which reads the database, sees the new levels.
            words.get(i).updateOnDb(helper);
        }
        StartTrainingActivity setup = Robolectric.buildActivity(StartTrainingActivity.class,
                new Intent().putExtra("lesson_id", 1)).setup().get();
        RecyclerView menu = setup.findViewById(R.id.start_training_menu_recycler_view);
        // Row 1's action button is the start button.
        menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.training_type_action_button).performClick();
        // Robolectric records the started activity but does not launch it, so the test starts the
        // game itself from this intent.
        Intent training = shadowOf(setup).getNextStartedActivityForResult().intent;
        startGame(training);

        // Scratch, "le chien": next waits until the word is uncovered; a long press (a finger that
        // shakes a little) uncovers it, and next counts it right.
        ScratchGameView scratch = view(R.id.scratch_game_view);
        RecyclerView bar = view(R.id.bottom_bar_recycler_view);
        // Position 6 is next. `performClick` returns false because no click handler ran while the
        // word is still covered.
        assertFalse(bar.findViewHolderForAdapterPosition(6).itemView.performClick());
        // The vertical middle of the scratch view, inside the covered strip.
        float y = scratch.getHeight() / 2f;
        // A finger lifted far below the strip uncovers nothing.
        touch(scratch, MotionEvent.ACTION_DOWN, 50, y);
        touch(scratch, MotionEvent.ACTION_UP, 50, scratch.getHeight() + 200);
        // Advances the clock by the long-press timeout so that any pending long press would fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        assertFalse(bar.findViewHolderForAdapterPosition(6).itemView.performClick());
        // The 5-pixel move in each direction keeps the press a long press, and no `ACTION_UP`
        // follows.
        touch(scratch, MotionEvent.ACTION_DOWN, 50, y);
        touch(scratch, MotionEvent.ACTION_MOVE, 55, y + 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        // Scratch right: "le chien" goes from score 0 to 1, the highlighter's level, so it appears
        // again in the next game.
        next();

        // Highlighter, "le chien" (now at its level) then "le chat": nothing marked is wrong,
        // show answer, next; the word marked by a drag is right.
        assertEquals("le chien", ((TextView) view(R.id.word_to_translate)).getText().toString());
        next();
        next();
        next();
        HighlighterGameView board = (HighlighterGameView) ((ViewGroup) view(R.id.highlighter_board_container)).getChildAt(0);
        // Private state read by reflection: the start and end indexes of the hidden word and the
        // cell origins.
        int begin = ReflectionHelpers.getField(board, "wordBegin");
        int end = ReflectionHelpers.getField(board, "wordEnd");
        Point[] cells = ReflectionHelpers.getField(board, "position");
        // The 2-pixel offset puts the touch inside the cell rather than on its edge.
        touch(board, MotionEvent.ACTION_DOWN, cells[begin].x + 2, cells[begin].y + 2);
        touch(board, MotionEvent.ACTION_MOVE, cells[end].x + 2, cells[end].y + 2);
        touch(board, MotionEvent.ACTION_MOVE, cells[end].x + 2, cells[end].y + 2);
        touch(board, MotionEvent.ACTION_UP, cells[end].x + 2, cells[end].y + 2);
        // A second layout at another size keeps the word on the board.
        board.layout(0, 0, board.getWidth(), board.getHeight() - 1);
        String answer = ReflectionHelpers.getField(board, "word");
        // After the relayout, the letters from `wordBegin` for the answer's length must still
        // spell the answer.
        assertEquals(answer, new String((char[]) ReflectionHelpers.getField(board, "letterArray"), begin, answer.length()));
        // The drag marked the word, so this next counts "le chat" right and the following one
        // moves on.
        next();
        next();

        // Matchmaker, "le chat" and "la maison": only the second row gets its translation.
        ViewGroup pairs = view(R.id.matchmaker_pairs);
        ((ViewGroup) pairs.getChildAt(1)).getChildAt(0).performClick();
        // The first child of the second row is its word. Only that row gets a translation, so "le
        // chat" in the first row is left unmatched and counts wrong.
        clickButtonWithText(R.id.matchmaker_translations, "das Haus");
        next();
        next();
        next();

        // Alphabet soup, "das Haus" spelt wrong, then "das Buch" right.
        spell("Hau");
        next();
        next();
        next();
        spell("das Buch");
        next();
        next();

        // Lexi test, "das Buch" wrong, shown, accepted anyway; "danke" right, sent with the keyboard.
        EditText input = view(R.id.etLexiTest);
        input.setText("das Heft");
        // The first next marks the answer wrong. The second writes the expected answer into the
        // field, which the following assert checks.
        next();
        next();
        assertEquals("das Buch", input.getText().toString());
        view(R.id.acceptAnyway).performClick();
        next();
        input.setText("danke");
        // Submitting through the keyboard's done action checks the answer without pressing next;
        // next then only moves on.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        next();

        // Each answer moved its word's score by one; the results screen reports 6 right of 9.
        int[] scores = new int[5];
        for (WordPair word : words()) {
            scores[word.getId() - 1] = word.getScore();
        }
        // Starting from 0–4, ids 1–5 end as follows. Id 1: +1 scratch, −1 highlighter gives 0. Id
        // 2: +1 highlighter, −1 matchmaker gives 1. Id 3: +1 matchmaker, −1 soup gives 2. Id 4: +1
        // soup, +1 lexi accepted gives 5. Id 5: +1 lexi gives 5.
        assertArrayEquals(new int[]{0, 1, 2, 5, 5}, scores);
        Intent resultsIntent = shadowOf(game).getNextStartedActivity();
        // The last next ends the session by starting the results screen and finishing the game.
        assertTrue(game.isFinishing());
        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, resultsIntent).setup().get();
        RecyclerView list = results.findViewById(R.id.results_recycler_view);
        // One header row plus one row per word.
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        // 6 right of 9 answers is 66.7%, shown as "66%".
        assertEquals("66% right", ((TextView) header.findViewById(R.id.correct_answers_percentage)).getText().toString());
        // Position 2 is the second word, "le chat", after the header.
        View chat = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("le chat – die Katze", ((TextView) chat.findViewById(R.id.results_item_name)).getText().toString());
        int[] marks = {R.id.scratch_results_image_view, R.id.highlighter_results_image_view, R.id.matchmaker_results_image_view,
                R.id.alphabet_soup_results_image_view, R.id.lexi_test_results_image_view};
        // "le chat" was not scratched, so it is unavailable there. It was right in the highlighter
        // and wrong in the matchmaker, and it never reached the last two games.
        int[] expected = {R.drawable.results_unavailable, R.drawable.results_correct, R.drawable.results_wrong,
                R.drawable.results_unavailable, R.drawable.results_unavailable};
        for (int i = 0; i < marks.length; i++) {
            assertEquals(expected[i], shadowOf(((ImageView) chat.findViewById(marks[i])).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void theResultsScreenContinuesTheTrainingAndTheFinishedOneStaysCountedWhenTheNextIsCancelled() {
        WordPair chat = words().get(1);
        // Marks "le chat" right in the scratch game, the one game listed as trained below.
        chat.setCorrect(Games.SCRATCH_GAME.ordinal(), true);
        Intent intent = new Intent().putExtra("lesson_id", 1)
                .putParcelableArrayListExtra(GameActivity.EXTRA_WORD_PAIRS, new ArrayList<>(List.of(chat)))
                .putExtra(GameActivity.EXTRA_TRAINED_GAMES, new boolean[][]{{true, false, false, false, false}});
        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.results_recycler_view);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("100% right", ((TextView) header.findViewById(R.id.correct_answers_percentage)).getText().toString());
        // Scratch shows its enabled icon because it was trained. Lexi test shows its disabled icon
        // because it was not.
        assertEquals(R.drawable.scratch_icon_enabled, shadowOf(((ImageView) header.findViewById(R.id.scratch_icon_image_view)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.lexitest_icon_disabled, shadowOf(((ImageView) header.findViewById(R.id.lexitest_icon_image_view)).getDrawable()).getCreatedFromResId());
        // The results screen sets `RESULT_OK` as soon as it is created, before any button is
        // pressed.
        assertEquals(Activity.RESULT_OK, shadowOf(results).getResultCode());

        RecyclerView bar = results.findViewById(R.id.bottom_bar_recycler_view);
        // Position 6 of the results bar continues the training, which finishes this screen and
        // starts the game.
        bar.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertTrue(results.isFinishing());
        Games.SCRATCH_GAME.setAvailable(true); // so that the continued session has an exercise to cancel
        startGame(shadowOf(results).getNextStartedActivity());
        ((RecyclerView) view(R.id.bottom_bar_recycler_view)).findViewHolderForAdapterPosition(5).itemView.performClick();
        assertTrue(game.isFinishing());
        // Even though it was cancelled, the game reports `RESULT_OK`, so the results of the
        // finished session remain counted.
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
    }
}
