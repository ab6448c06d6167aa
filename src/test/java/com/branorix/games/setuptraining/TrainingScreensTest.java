/*
 * Drives the lesson list, the training setup screen, the options screen and the flash cards as a
 * user would, under Robolectric. `setUp` clears the database back to the demo data and makes the
 * demo user the session's user, so each test starts from the same five words. The setup screen's
 * rows are used by position: row 0 is flash cards, row 1 is the start button, and rows 2 to 6 are
 * the five games from scratch to lexi test. `row` forces a measure and layout so that every view
 * holder exists before it is looked up. `options` plays the options screen and hands its result
 * back to the setup screen, because Robolectric does not deliver activity results by itself.
 */
package com.branorix.games.setuptraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.WordPair;
import com.branorix.games.logic.GameActivity;
import com.branorix.lesson.LessonsActivity;
import com.branorix.navigation.Navigator;
import com.branorix.permissions.RecordAudioPermissionFragment;
import com.branorix.session.SessionData;
import com.branorix.utils.Preferences;
import com.branorix.vocabulary.VocabularyActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/**
 * The training setup and the flash cards as a user goes through them, over the demo lesson (id 1,
 * French to German, five words at score 0, the scratch game's level).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingScreensTest {

    /**
     * Shared through `OpenHelperManager`, so `tearDown` releases what `setUp` acquired.
     */
    private DatabaseHelper helper;

    @Before
    public void setUp() {
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        // The app keeps the helper open between tests: start from the demo data.
        helper.clearDatabase();
        // Screens that read the current user find the demo user through this singleton.
        SessionData.instance().setUser(helper.usersDao().findDemo());
    }

    @After
    public void tearDown() {
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void theLessonListAsksForDirectionAndMode() {
        LessonsActivity lessons = Robolectric.buildActivity(LessonsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) lessons.findViewById(R.id.list);
        // The list is filled after setup, so the test idles until the adapter reports rows rather
        // than reading an empty list.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        // Row 1's start button belongs to lesson id 1, as the extra checked below shows.
        row(list, 1).findViewById(R.id.lessonStartButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.flippedLanguagePairRadioButton).performClick();
        dialog.findViewById(R.id.trainRandomVocabularyButton).performClick();
        // Choosing a training mode closes the dialog and stores the chosen direction in the
        // preferences.
        assertFalse(dialog.isShowing());
        assertTrue(Preferences.getInstance().getShouldUseFlippedLanguagesForTraining());
        Intent setup = shadowOf(lessons).getNextStartedActivity();
        assertEquals(StartTrainingActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(1, setup.getIntExtra(Navigator.EXTRA_LESSON_ID, 0));

        // Opened again, the dialog starts from the flipped direction, each pair named as it trains.
        row(list, 1).findViewById(R.id.lessonStartButton).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.flippedLanguagePairRadioButton)).isChecked());
        // The regular direction is labelled in the lesson's own order, French first.
        assertEquals("French – German", ((RadioButton) dialog.findViewById(R.id.regularLanguagePairRadioButton)).getText().toString());
        dialog.findViewById(R.id.regularLanguagePairRadioButton).performClick();
        // Choosing selected vocabulary stores both flags and opens the vocabulary list in
        // selection mode instead of the setup screen.
        dialog.findViewById(R.id.trainSelectedVocabularyButton).performClick();
        assertFalse(Preferences.getInstance().getShouldUseFlippedLanguagesForTraining());
        assertTrue(Preferences.getInstance().getShouldUseSelectedWordsForTraining());
        Intent select = shadowOf(lessons).getNextStartedActivity();
        assertEquals(VocabularyActivity.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getBooleanExtra(Navigator.EXTRA_SELECT_WORDS_FOR_TRAINING, false));
    }

    @Test
    public void gameSwitchesTurnGamesOffAndTheStartButtonFollows() {
        StartTrainingActivity screen = setupScreen();
        RecyclerView rows = screen.findViewById(R.id.start_training_menu_recycler_view);
        assertTrue(startButton(rows).isEnabled());
        // All demo words sit at score 0, so scratch is the only game with words. Turning it off
        // leaves no game, and the start button is disabled.
        gameSwitch(rows, 2).performClick();
        assertFalse(gameSwitch(rows, 2).isChecked());
        assertFalse(startButton(rows).isEnabled());
        gameSwitch(rows, 2).performClick();
        assertTrue(gameSwitch(rows, 2).isChecked());
        assertTrue(startButton(rows).isEnabled());

        // The lexi test has no words at its level: an info dialog, and the switch stays off.
        gameSwitch(rows, 6).performClick();
        assertFalse(gameSwitch(rows, 6).isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOptionsResultSwitchesTheGames() {
        List<WordPair> words = helper.wordPairsDao().wordPairs(helper.lessonsDao().findById(1));
        words.get(0).setScore(4);
        // 11 days ago is 11 × 86,400,000 = 950,400,000 ms before now.
        words.get(1).setLastTrainingDate(System.currentTimeMillis() - 11L * 24 * 60 * 60 * 1000);
        helper.wordPairsDao().update(words.get(0));
        helper.wordPairsDao().update(words.get(1));
        StartTrainingActivity screen = setupScreen();
        RecyclerView rows = screen.findViewById(R.id.start_training_menu_recycler_view);

        // Word 0 is at the lexi level and the rest stay at 0. After vocabulary mode, scratch (row
        // 2) and lexi test (row 6) are on, and the highlighter (row 3), which has no word at score
        // 1, is off.
        options(screen, R.id.vocabulary_mode_check_box, R.id.flip_languages_check_box);
        assertTrue(Preferences.getInstance().getShouldUseFlippedLanguagesForTraining());
        assertTrue(gameSwitch(rows, 2).isChecked());
        assertFalse(gameSwitch(rows, 3).isChecked());
        assertTrue(gameSwitch(rows, 6).isChecked());

        // A fresh options screen with vocabulary and review clicked turns every game row on.
        options(screen, R.id.vocabulary_mode_check_box, R.id.review_mode_check_box);
        for (int position = 2; position <= 6; position++) {
            assertTrue(gameSwitch(rows, position).isChecked());
        }
        startButton(rows).performClick();
        // The game is started for a result, so the setup screen can react when the training ends.
        Intent training = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(GameActivity.class.getName(), training.getComponent().getClassName());
        assertTrue(training.getBooleanExtra("review_mode", false));
    }

    @Test
    public void flashCardsRevealAndGoToTheNextWord() {
        StartTrainingActivity screen = setupScreen();
        RecyclerView rows = screen.findViewById(R.id.start_training_menu_recycler_view);
        row(rows, 0).findViewById(R.id.training_type_action_button).performClick();
        // The action button of row 0 opens the flash-card panel, and its start button launches the
        // cards.
        screen.findViewById(R.id.flash_cards_start_button).performClick();
        Intent cards = shadowOf(screen).getNextStartedActivity();
        assertEquals(FlashCardsActivity.class.getName(), cards.getComponent().getClassName());

        FlashCardsActivity flashCards = Robolectric.buildActivity(FlashCardsActivity.class, cards).setup().get();
        TextView word = flashCards.findViewById(R.id.flash_card_word);
        TextView translation = flashCards.findViewById(R.id.flash_card_translation);
        assertEquals("le chien", word.getText().toString());
        // The translation starts hidden and only the reveal button shows it; next hides it again.
        assertEquals(View.INVISIBLE, translation.getVisibility());
        flashCards.findViewById(R.id.flash_card_reveal_button).performClick();
        assertEquals(View.VISIBLE, translation.getVisibility());
        assertEquals("der Hund", translation.getText().toString());
        flashCards.findViewById(R.id.flash_card_next_button).performClick();
        assertEquals("le chat", word.getText().toString());
        assertEquals(View.INVISIBLE, translation.getVisibility());
        // The first next already moved to card 2. Cards 2 to 5 take four more clicks, and the
        // click past card 5 finishes the activity.
        for (int card = 2; card <= 5; card++) {
            assertFalse(flashCards.isFinishing());
            flashCards.findViewById(R.id.flash_card_next_button).performClick();
        }
        assertTrue(flashCards.isFinishing());
    }

    @Test
    public void recordingAsksForTheMicrophoneFirst() {
        Intent cards = new Intent().putExtra(Navigator.EXTRA_LESSON_ID, 1);
        FlashCardsActivity flashCards = Robolectric.buildActivity(FlashCardsActivity.class, cards).setup().get();
        Button record = flashCards.findViewById(R.id.flash_card_record_button);
        // Without the permission, the first click adds the permission fragment instead of
        // recording, so the label stays "Record".
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(flashCards.getSupportFragmentManager().findFragmentByTag(RecordAudioPermissionFragment.TAG));
        assertEquals("Record", record.getText().toString());
        // The system asks first; only a refusal for good (no rationale) leads to the settings dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(flashCards).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());
        // Denial is delivered by hand. Robolectric reports no rationale by default, so this counts
        // as a refusal for good.
        flashCards.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Once the permission is granted, the button toggles between recording and stopped and
        // changes its label each time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        record.performClick();
        assertEquals("Stop", record.getText().toString());
        record.performClick();
        assertEquals("Record", record.getText().toString());

        // The shadow recorder writes no sound: the player is told the length of the recorded file.
        String recording = flashCards.getFilesDir().getAbsolutePath() + "/voice_record.3gp";
        // A duration of 1000 ms with no preparation delay. Without this entry the shadow player
        // would know nothing of the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(1000, 0));
        flashCards.findViewById(R.id.flash_card_play_button).performClick();
        // Recording is disabled while playback runs.
        assertFalse(record.isEnabled());
        // Two seconds is more than the 1000 ms length, so playback completes and recording is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(record.isEnabled());
    }

    private StartTrainingActivity setupScreen() {
        Intent intent = new Intent().putExtra(Navigator.EXTRA_LESSON_ID, 1);
        StartTrainingActivity screen = Robolectric.buildActivity(StartTrainingActivity.class, intent).setup().get();
        // Rows change in place, without the change animation's second view of a row.
        ((RecyclerView) screen.findViewById(R.id.start_training_menu_recycler_view)).setItemAnimator(null);
        return screen;
    }

    /** Opens the options screen, clicks the given boxes and gives its result back to the setup screen. */
    private void options(StartTrainingActivity screen, int... boxes) {
        screen.findViewById(R.id.training_options_button).performClick();
        // The options screen is started for a result, and this captures its request so the result
        // can be matched to it.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TrainingOptionsActivity.class.getName(), request.getComponent().getClassName());
        TrainingOptionsActivity options = Robolectric.buildActivity(TrainingOptionsActivity.class, request).setup().get();
        for (int box : boxes) {
            options.findViewById(box).performClick();
        }
        options.findViewById(R.id.training_options_done_button).performClick();
        // Hands the options screen's result intent back as if the framework had delivered it,
        // which triggers the setup screen's result handling.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(options).getResultIntent());
    }

    private static View row(RecyclerView list, int position) {
        // Idles first so that adapter changes are applied before laying out.
        shadowOf(Looper.getMainLooper()).idle();
        // Tall enough for every row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Returns null, and the caller fails, if the position has not been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SwitchCompat gameSwitch(RecyclerView rows, int position) {
        return row(rows, position).findViewById(R.id.game_switch);
    }

    private static View startButton(RecyclerView rows) {
        // The start button is the action button of row 1.
        return row(rows, 1).findViewById(R.id.training_type_action_button);
    }
}
