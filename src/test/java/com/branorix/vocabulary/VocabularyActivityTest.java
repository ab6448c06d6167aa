/*
 * Tests the vocabulary screens on lesson 1 of the demo session, whose five French–German words
 * come from LessonsActivityTest.demoSession. Every activity started through start() is kept in
 * screens so tearDown can pause, stop and destroy it before the helper is released and the session
 * ends. The helpers build list rows fresh from the adapter, idle the main looper after clicks, and
 * pick popup actions by their titles. The tests cover adding and editing words with examples,
 * refusing empty words, sorting, choosing words for training, and copying, moving and deleting
 * words. They also cover importing from the dictionary through a StandInServer and speaking a word
 * with text-to-speech.
 */
package com.branorix.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.UsageExample;
import com.branorix.database.model.WordPair;
import com.branorix.lesson.LessonsActivity;
import com.branorix.lesson.LessonsActivityTest;
import com.branorix.navigation.Navigator;
import com.branorix.session.SessionData;
import com.branorix.stubs.server.StandInServer;
import com.branorix.tts.DialogTTS;
import com.branorix.vocabulary.importVocabulary.ImportVocabularyActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The demo session's French–German demo lesson (row 1, five words) in the vocabulary list.
 */
@RunWith(RobolectricTestRunner.class)
public class VocabularyActivityTest {

    /**
     * Controllers of every screen a test started, in start order, torn down in tearDown so none
     * stays resumed into the next test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private DatabaseHelper helper;
    private Lesson lesson;

    @Before
    public void setUp() {
        LessonsActivityTest.demoSession();
        helper = LessonsActivityTest.helper;
        // Row 1 is the demo lesson created by the demo session.
        lesson = helper.lessonsDao().findById(1);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        OpenHelperManager.releaseHelper();
        SessionData.instance().destroySession();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // The intent is handed to the activity before setup() takes it through create, start and
        // resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    private ActivityController<VocabularyActivity> open(boolean selectForTraining) {
        return start(VocabularyActivity.class, new Intent()
                .putExtra(Navigator.EXTRA_LESSON_ID, lesson.getId())
                .putExtra(Navigator.EXTRA_SELECT_WORDS_FOR_TRAINING, selectForTraining));
    }

    private static View row(VocabularyActivity activity, int position) {
        ListView list = activity.findViewById(R.id.lvVocabulary);
        // getView with a null convertView inflates a new row each time, so it shows the adapter's
        // state at the moment of the call; the ListView itself is never laid out. Clicks on such a
        // row run the listeners the adapter attached to it.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * A RecyclerView creates its children only when laid out. Idling first lets posted adapter
     * updates land, measure(0, 0) passes UNSPECIFIED specs, and the 480 by 4000 box is tall so
     * rows beyond one screen are laid out as children too.
     */
    private static RecyclerView layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> firstWords(VocabularyActivity activity) {
        ListView list = activity.findViewById(R.id.lvVocabulary);
        List<String> words = new ArrayList<>();
        // getCount is read on each pass, so the list reflects the adapter as it is now.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(text(row(activity, i), R.id.tvWord));
        }
        return words;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets any work posted by the click finish before the next step or assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The bottom bar's buttons are picked by child index, such as SAVE_BUTTON or
     * SAVE_AND_NEW_BUTTON.
     */
    private static void bottomBar(Activity activity, int position) {
        ((LinearLayout) activity.findViewById(R.id.bottomBar)).getChildAt(position).performClick();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the row's actions popup and calls its listener directly for each item whose title
     * equals action. If no title matches, nothing is fired and a later assert fails.
     */
    private static void chooseAction(VocabularyActivity activity, int position, String action) {
        row(activity, position).findViewById(R.id.bWordActions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(action)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWordAddedWithTwoExamplesIsListedAndCanBeEdited() {
        LessonsActivity lessons = LessonsActivityTest.open(new Intent());
        RecyclerView lessonList = (RecyclerView) lessons.findViewById(R.id.list);
        // The list is laid out again before the second tap, so child 1 refers to the rows present
        // after the first tap; the two taps lead LessonsActivity to start VocabularyActivity.
        layOut(lessonList).getChildAt(0).performClick();
        layOut(lessonList).getChildAt(1).performClick();
        ActivityController<VocabularyActivity> controller = start(VocabularyActivity.class,
                shadowOf(lessons).getNextStartedActivity());
        VocabularyActivity vocabulary = controller.get();
        assertEquals(5, firstWords(vocabulary).size());

        click(vocabulary, R.id.bAddWord);
        Intent addIntent = shadowOf(vocabulary).getNextStartedActivity();
        assertEquals(AddVocabularyActivity.class.getName(), addIntent.getComponent().getClassName());
        // The list screen is paused and stopped while the add screen is in front, so
        // restart().resume() later runs it as a return to the screen.
        controller.pause().stop();
        AddVocabularyActivity add = start(AddVocabularyActivity.class, addIntent).get();
        // The padded entry is later found as "l'oiseau", so the word is trimmed when saved.
        type(add, R.id.etFirstWord, " l'oiseau ");
        type(add, R.id.etSecondWord, "der Vogel");
        click(add, R.id.bAddUsageExample);
        click(add, R.id.bAddUsageExample);
        LinearLayout form = add.findViewById(R.id.layout);
        ((EditText) form.getChildAt(3).findViewById(R.id.etUsageExample)).setText("L'oiseau chante.");
        ((EditText) form.getChildAt(4).findViewById(R.id.etUsageExample)).setText("Der Vogel singt.");
        bottomBar(add, AddOrEditVocabularyBaseActivity.SAVE_BUTTON);
        assertTrue(add.isFinishing());

        controller.restart().resume();
        List<String> words = firstWords(vocabulary);
        // indexOf gives -1 if the new word is missing, and row() then fails for that position.
        int position = words.indexOf("l'oiseau");
        View row = row(vocabulary, position);
        assertEquals("der Vogel", text(row, R.id.tvTranslation));
        // Two examples are shown joined by a blank line.
        assertEquals("L'oiseau chante.\n\nDer Vogel singt.", text(row, R.id.tvUsageExamples));

        chooseAction(vocabulary, position, add.getString(R.string.editVocabulary));
        Intent editIntent = shadowOf(vocabulary).getNextStartedActivity();
        assertEquals(EditVocabularyActivity.class.getName(), editIntent.getComponent().getClassName());
        EditVocabularyActivity edit = start(EditVocabularyActivity.class, editIntent).get();
        assertEquals("l'oiseau", ((EditText) edit.findViewById(R.id.etFirstWord)).getText().toString());
        type(edit, R.id.etSecondWord, "das Vögelchen");
        form = edit.findViewById(R.id.layout);
        ((EditText) form.getChildAt(3).findViewById(R.id.etUsageExample)).setText("");
        ((EditText) form.getChildAt(4).findViewById(R.id.etUsageExample)).setText("Das Vögelchen singt.");
        bottomBar(edit, AddOrEditVocabularyBaseActivity.SAVE_BUTTON);
        assertTrue(edit.isFinishing());

        // Going through pause, stop, restart and resume again makes the list screen reload the
        // edited pair.
        controller.pause().stop().restart().resume();
        row = row(vocabulary, position);
        assertEquals("das Vögelchen", text(row, R.id.tvTranslation));
        assertEquals("Das Vögelchen singt.", text(row, R.id.tvUsageExamples));
    }

    @Test
    public void emptyWordsAreRefusedAndSaveAndNewOpensAnotherAddScreen() {
        Intent intent = new Intent().putExtra(Navigator.EXTRA_LESSON_ID, lesson.getId());
        AddVocabularyActivity add = start(AddVocabularyActivity.class, intent).get();
        // A word of only spaces counts as empty: a toast is shown, the screen stays open and the
        // lesson keeps its five pairs.
        type(add, R.id.etFirstWord, "  ");
        type(add, R.id.etSecondWord, "der Vogel");
        bottomBar(add, AddOrEditVocabularyBaseActivity.SAVE_BUTTON);
        assertFalse(add.isFinishing());
        assertEquals(add.getString(R.string.addWordEmptyFields), ShadowToast.getTextOfLatestToast());
        assertEquals(5, helper.wordPairsDao().wordPairs(lesson).size());

        type(add, R.id.etFirstWord, "l'oiseau");
        // Save-and-new stores the pair, finishes, and starts another add screen for the same
        // lesson; getIntExtra falls back to 0 if the id is missing.
        bottomBar(add, AddOrEditVocabularyBaseActivity.SAVE_AND_NEW_BUTTON);
        assertTrue(add.isFinishing());
        assertEquals(6, helper.wordPairsDao().wordPairs(lesson).size());
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(AddVocabularyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(lesson.getId(), next.getIntExtra(Navigator.EXTRA_LESSON_ID, 0));
    }

    @Test
    public void theListSortsAlphabeticallyByDateAndByScoreAndReverses() {
        // Creation dates 1000 to 1004 follow the order of byDate, and each word gets its score
        // from the same index. For example, "le chat" gets date 1002 and score 2.
        String[] byDate = {"merci", "le livre", "le chat", "la maison", "le chien"};
        int[] scores = {3, 0, 2, 4, 1};
        for (WordPair wordPair : helper.wordPairsDao().wordPairs(lesson)) {
            for (int i = 0; i < byDate.length; i++) {
                if (wordPair.getFirstWord().equals(byDate[i])) {
                    wordPair.setCreationDate(1000L + i);
                    wordPair.setScore(scores[i]);
                    helper.wordPairsDao().update(wordPair);
                }
            }
        }
        VocabularyActivity vocabulary = open(false).get();
        click(vocabulary, R.id.bSortAlphabetically);
        // "la maison" sorts after "le livre", so the comparison is not on the raw text; the order
        // chat, chien, livre, maison, merci appears once the articles are set aside.
        assertEquals(List.of("le chat", "le chien", "le livre", "la maison", "merci"), firstWords(vocabulary));
        click(vocabulary, R.id.bSortByDate);
        assertEquals(List.of(byDate), firstWords(vocabulary));
        click(vocabulary, R.id.bSortByScore);
        // Ascending score: livre 0, chien 1, chat 2, merci 3, maison 4.
        assertEquals(List.of("le livre", "le chien", "le chat", "merci", "la maison"), firstWords(vocabulary));
        click(vocabulary, R.id.bReverseOrder);
        // Reverse flips the order of the last sort used, the score order.
        assertEquals(List.of("la maison", "merci", "le chat", "le chien", "le livre"), firstWords(vocabulary));
    }

    @Test
    public void atMostTenWordsAreSelectedForTrainingAndKeptForTheLesson() {
        // Seven more pairs make twelve, two more than can be selected.
        for (int i = 0; i < 7; i++) {
            WordPair wordPair = new WordPair(lesson);
            wordPair.setFirstWord("mot " + i);
            wordPair.setSecondWord("Wort " + i);
            helper.wordPairsDao().create(wordPair);
        }
        VocabularyActivity vocabulary = open(true).get();
        assertEquals(View.VISIBLE, vocabulary.findViewById(R.id.trainingButtons).getVisibility());
        // Training cannot start before any word is selected.
        assertFalse(vocabulary.findViewById(R.id.bTrainSelected).isEnabled());
        for (int i = 0; i < 12; i++) {
            row(vocabulary, i).performClick();
        }
        assertTrue(vocabulary.findViewById(R.id.bTrainSelected).isEnabled());
        click(vocabulary, R.id.bTrainSelected);

        // Of twelve taps only ten selections count; after the training start, ten pairs come back
        // from wordPairsWithScore(lesson, 0, true).
        assertEquals(10, helper.wordPairsDao().wordPairsWithScore(lesson, 0, true).size());
        Intent next = shadowOf(vocabulary).getNextStartedActivity();
        assertEquals("com.branorix.games.setuptraining.StartTrainingActivity", next.getComponent().getClassName());
        assertTrue(vocabulary.isFinishing());

        vocabulary = open(true).get();
        // The reopened screen starts with the stored selection, so a tap on row 0 turns one word
        // off and nine remain.
        row(vocabulary, 0).performClick();
        click(vocabulary, R.id.bTrainSelected);
        assertEquals(9, helper.wordPairsDao().wordPairsWithScore(lesson, 0, true).size());
    }

    @Test
    public void aWordIsCopiedAndSelectedWordsAreMovedToAnotherLessonOfThePair() {
        ActivityController<VocabularyActivity> controller = open(false);
        VocabularyActivity vocabulary = controller.get();
        // No other lesson of the same language pair exists yet, so copying shows a message dialog
        // instead of a lesson choice.
        chooseAction(vocabulary, 0, vocabulary.getString(R.string.copyWords));
        Dialog noLessons = ShadowDialog.getLatestDialog();
        assertEquals(vocabulary.getString(R.string.copyWordNoLessons),
                ((TextView) noLessons.findViewById(R.id.dialogMessage)).getText().toString());
        noLessons.findViewById(R.id.dialogButtonOK).performClick();

        // A second French–German lesson of the demo user, a target for copying and moving.
        Lesson other = new Lesson(helper.usersDao().findDemo());
        other.setName("Other");
        other.setFirstLanguage("fr");
        other.setSecondLanguage("de");
        helper.lessonsDao().create(other);
        ListView list = vocabulary.findViewById(R.id.lvVocabulary);
        // The example is added straight to the database for the pair at list position 0, "la
        // maison".
        helper.usageExampleDao().create(new UsageExample((WordPair) list.getAdapter().getItem(0), "La maison est grande."));

        chooseAction(vocabulary, 0, vocabulary.getString(R.string.copyWords));
        // The copy keeps the pair's usage example, and the source lesson still lists five words.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick();
        assertEquals(vocabulary.getString(R.string.wordsCopied), ShadowToast.getTextOfLatestToast());
        List<WordPair> copied = helper.wordPairsDao().wordPairs(other);
        assertEquals(1, copied.size());
        assertEquals("la maison", copied.get(0).getFirstWord());
        assertEquals("La maison est grande.", helper.usageExampleDao().usageExamples(copied.get(0)).get(0).getText());
        assertEquals(5, firstWords(vocabulary).size());

        click(vocabulary, R.id.bSelectWords);
        row(vocabulary, 1).performClick();
        row(vocabulary, 2).performClick();
        // Moving rows 1 and 2 takes them out of this list, so three words remain, and the other
        // lesson holds the copy plus the two moved pairs.
        click(vocabulary, R.id.bMoveSelected);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick();
        assertEquals(List.of("la maison", "le livre", "merci"), firstWords(vocabulary));
        assertEquals(3, helper.wordPairsDao().wordPairs(other).size());
        // After the move the screen is back in normal mode.
        assertEquals(View.VISIBLE, vocabulary.findViewById(R.id.normalModeButtons).getVisibility());

        // Row 2 is "merci"; it is gone after the confirmation.
        chooseAction(vocabulary, 2, vocabulary.getString(R.string.deleteWords));
        confirm();
        assertEquals(List.of("la maison", "le livre"), firstWords(vocabulary));
    }

    /**
     * Types the word, taps search and idles until the progress bar is GONE, which marks the end of
     * the lookup.
     */
    private ImportVocabularyActivity search(ImportVocabularyActivity screen, String word) {
        type(screen, R.id.etSearchWord, word);
        click(screen, R.id.bSearch);
        TestSupport.idleUntil(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void aWordFoundInTheDictionaryIsImportedTheOtherWayRound() throws Exception {
        StandInServer server = StandInServer.start();
        // finally stops the server even when an assert fails first.
        try {
            VocabularyActivity vocabulary = open(false).get();
            click(vocabulary, R.id.bImportWords);
            ImportVocabularyActivity screen = search(start(ImportVocabularyActivity.class,
                    shadowOf(vocabulary).getNextStartedActivity()).get(), "chat");
            RecyclerView results = layOut(screen.findViewById(R.id.lvWordsToImport));
            for (int i = 0; i < results.getChildCount(); i++) {
                // The row whose source text is "der Chat" is the one imported.
                if (text(results.getChildAt(i), R.id.tvImportSource).equals("der Chat")) {
                    // Cancelled once: the second tap imports the same way round.
                    results.getChildAt(i).performClick();
                    ShadowDialog.getLatestDialog().cancel();
                    results.getChildAt(i).performClick();
                }
            }
            confirm();
            assertEquals(screen.getString(R.string.importSuccessful), ShadowToast.getTextOfLatestToast());
            // Index 5 is the sixth pair, after the five demo words.
            WordPair imported = helper.wordPairsDao().wordPairs(lesson).get(5);
            assertEquals("le chat / der Chat", imported.getFirstWord() + " / " + imported.getSecondWord());

            search(screen, "Hund");
            assertEquals(screen.getString(R.string.noResults), ShadowToast.getTextOfLatestToast());
            // Two toasts so far: the successful import and the empty result.
            assertEquals(2, ShadowToast.shownToastCount());
            // With the server stopped, the same search ends in the connection-problem toast.
            server.stop();
            search(screen, "chat");
            assertEquals(screen.getString(R.string.connectionProblem), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    /**
     * Finds the sounds fragment by its tag and clicks, in both the source and target button rows,
     * each button whose content description equals accent. It then idles and returns the DialogTTS
     * fragment tagged "dialog".
     */
    private DialogTTS listen(VocabularyActivity vocabulary, String accent) {
        FragmentManager fragments = vocabulary.getSupportFragmentManager();
        View sounds = fragments.findFragmentByTag("play_vocab_sound").getView();
        for (int id : new int[]{R.id.audioButtonsLayoutSource, R.id.audioButtonsLayoutTarget}) {
            ViewGroup buttons = sounds.findViewById(id);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                if (accent.contentEquals(buttons.getChildAt(i).getContentDescription())) {
                    buttons.getChildAt(i).performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogTTS) fragments.findFragmentByTag("dialog");
    }

    @Test
    public void anAccentSpeaksTheWordAndAMissingVoiceCanBeDownloaded() {
        // Only French is available to the engine, so "fr" speaks and "de" reports a missing voice.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        VocabularyActivity vocabulary = open(false).get();
        // Row 1 is "le chat"; its sound button opens the sounds fragment used by listen.
        row(vocabulary, 1).findViewById(R.id.bWordSound).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogTTS dialog = listen(vocabulary, "fr");
        // The engine is reached by reflection through the player's fields, and its init callback
        // is fired by hand with SUCCESS so that speaking proceeds.
        TextToSpeech engine = ReflectionHelpers.getField(
                ReflectionHelpers.getField(dialog, "textToSpeechPlayer"), "textToSpeech");
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("le chat", shadowOf(engine).getLastSpokenText());
        assertEquals(new Locale("fr"), shadowOf(engine).getCurrentLanguage());
        dialog.getView().findViewById(R.id.ttsCloseButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View view = listen(vocabulary, "de").getView();
        assertEquals(vocabulary.getString(R.string.ttsLanguageNotInstalled), text(view, R.id.ttsStatusTextView));
        // The German dialog speaks nothing, so the last spoken text is still the French word.
        assertEquals("le chat", shadowOf(engine).getLastSpokenText());
        view.findViewById(R.id.ttsDownloadButton).performClick();
        // The download button switches the status text to download-started.
        assertEquals(vocabulary.getString(R.string.ttsVoiceDownloadStarted), text(view, R.id.ttsStatusTextView));
    }
}
