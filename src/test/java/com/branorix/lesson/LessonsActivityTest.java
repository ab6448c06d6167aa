/*
 * Drives the lesson list and the add-lesson screen under Robolectric in a demo session whose
 * database is cleared before each test. Static helpers open the list, wait for its progress bar to
 * go away, and lay out the RecyclerView so every row has a view holder. They then render the rows
 * as one string, with headers in brackets, so the expanded or collapsed state fits in one
 * assertion. Other helpers chain the options popup, the dialog it opens and the confirm button.
 * The tour test shares the helper and the demo user through the static demoSession, so it must run
 * before anything reads helper or demo.
 */
package com.branorix.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;
import com.branorix.TestSupport;
import com.branorix.auth.login.LoginActivity;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Headline;
import com.branorix.database.model.HeadlineLesson;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.LessonProgressChange;
import com.branorix.database.model.User;
import com.branorix.dialogs.SelectTrainingLanguageAndModeDialog;
import com.branorix.session.SessionData;
import com.branorix.vocabulary.VocabularyActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The lesson list, new lesson, rename / delete and the language pair, in a demo session whose
 * database holds the "Demo" headline with the "Demo" lesson (fr/de, five words).
 */
@RunWith(RobolectricTestRunner.class)
public class LessonsActivityTest {

    /**
     * Set by demoSession and read here and in the tour test by static import; its getHelper call
     * is matched by the releaseHelper in each tearDown.
     */
    public static DatabaseHelper helper;
    /**
     * Every lesson this class creates belongs to this user, and lessonsDao().lessons(demo) is how
     * tests read back what the screens wrote.
     */
    public static User demo;

    /** Also used by the tour's test. The app keeps the helper open between tests: clear it. */
    public static void demoSession() {
        helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        helper.clearDatabase();
        demo = helper.usersDao().findDemo();
        // Runs after findDemo so the session holds the user from the freshly cleared database, and
        // screens opened afterwards query that user's lessons.
        SessionData.setUpDemoMode(demo);
    }

    @Before
    public void setUp() {
        demoSession();
    }

    @After
    public void tearDown() {
        // Balances the single getHelper in demoSession; destroying the session afterwards keeps
        // the next test from starting with a user.
        OpenHelperManager.releaseHelper();
        SessionData.instance().destroySession();
    }

    /**
     * setup() takes the screen through create, start and resume, but the lessons load
     * asynchronously, so the helper waits before returning. Tests pass null for a plain start.
     */
    public static LessonsActivity open(Intent intent) {
        LessonsActivity activity = Robolectric.buildActivity(LessonsActivity.class, intent).setup().get();
        loaded(activity);
        return activity;
    }

    private static void loaded(LessonsActivity activity) {
        // The progress bar turning GONE is the screen's sign that the load has delivered;
        // idleUntil keeps running loopers until the condition holds.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.progress_bar_lessons_list).getVisibility() == View.GONE);
    }

    private static RecyclerView list(LessonsActivity activity) {
        // Pending adapter updates are applied first; without the measure and layout that follow,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        list.measure(0, 0);
        // The 1000 by 3000 box is tall enough for every row of the short lists used here to get a
        // holder.
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** Each row's header title or lesson name. */
    private static String rows(LessonsActivity activity) {
        RecyclerView list = list(activity);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row outside the laid-out area has no holder and would throw here.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView header = row.findViewById(R.id.lessonHeaderTitle);
            // Headers appear as "[title]" and lessons as their bare name, with no separator, so an
            // expanded Demo headline gives "[Demo]Demo".
            rows.append(header != null ? "[" + header.getText() + "]"
                    : ((TextView) row.findViewById(R.id.lessonName)).getText());
        }
        return rows.toString();
    }

    private static View row(LessonsActivity activity, int position) {
        // Lays the list out again on each call, so the row reflects clicks made since the last
        // call.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Owned by the demo user with de first and fr second. With a null headline no HeadlineLesson
     * link is made, and the start-button test shows such a lesson under "[My lessons]".
     */
    private static void lesson(String name, Headline headline) {
        Lesson lesson = new Lesson(demo);
        lesson.setName(name);
        lesson.setFirstLanguage("de");
        lesson.setSecondLanguage("fr");
        helper.lessonsDao().create(lesson);
        if (headline != null) {
            helper.headlineLessonDao().create(new HeadlineLesson(headline, lesson));
        }
    }

    private static void clickNewAndCreateOwnLesson(LessonsActivity activity) {
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(AbstractLessonsActivity.NEW).performClick();
        // The NEW button opens a dialog whose add-own-lesson button starts AddLessonActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.addOwnLessonButton).performClick();
        // getNextStartedActivity also removes the intent, so later checks only see activities
        // started after this one.
        assertEquals(AddLessonActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static AlertDialog optionsChoice(LessonsActivity activity, int position, int option) {
        // Opens the row's options popup and clicks the chosen entry in the latest popup window.
        // The cast on return fails if that entry opened no AlertDialog.
        row(activity, position).findViewById(R.id.lessonOptionsButton).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(option).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        // Reads the standard AlertDialog message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void headlinesExpandAndTheLastExpandedOneIsOpenAgainOnReturn() {
        Headline extra = new Headline(1, "Extra", "Extra", "Extra", "Extra", "Extra", "Extra", "Extra");
        helper.headlineDao().create(extra);
        lesson("Second", extra);
        // Queuing AsyncTask work instead of running it keeps the load pending, so the progress bar
        // can be seen visible right after setup.
        List<Runnable> loading = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        LessonsActivity first = Robolectric.buildActivity(LessonsActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.progress_bar_lessons_list).getVisibility());
        // Direct execution is restored before the queue is drained, so any task submitted while
        // draining also runs at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        loading.forEach(Runnable::run);
        // Both headlines start collapsed.
        assertEquals("[Demo][Extra]", rows(first));
        row(first, 0).performClick();
        assertEquals("[Demo]Demo[Extra]", rows(first));
        // After Demo is expanded the screen starts another activity, and a fresh list then opens
        // with the same headline expanded.
        clickNewAndCreateOwnLesson(first);

        LessonsActivity second = open(null);
        assertEquals("[Demo]Demo[Extra]", rows(second));
        // Position 2 is "[Extra]" in "[Demo]Demo[Extra]". Once it is expanded, the next list shows
        // only Extra open.
        row(second, 2).performClick();
        clickNewAndCreateOwnLesson(second);

        assertEquals("[Demo][Extra]Second", rows(open(null)));
    }

    @Test
    public void renameKeepsTheHeadlineOpenAndDeletingTheLastLessonShowsTheFrog() {
        LessonsActivity activity = open(null);
        row(activity, 0).performClick();
        // Row 1 is the Demo lesson, because row 0, its headline, was just expanded.
        AlertDialog rename = optionsChoice(activity, 1, R.id.lessonEditionRename);
        ((EditText) ((ViewGroup) rename.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Animals");
        confirm(rename);
        // Confirming reloads the list, so the test waits for the progress bar again.
        loaded(activity);
        assertEquals("Animals", helper.lessonsDao().lessons(demo).get(0).getName());
        assertEquals("[Demo]Animals", rows(activity));

        AlertDialog delete = optionsChoice(activity, 1, R.id.lessonEditionDelete);
        // The delete dialog names the lesson being deleted.
        assertEquals("Animals", message(delete));
        confirm(delete);
        // The frog view appears once no lessons remain, and the list renders as an empty string.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.frog_no_lessons).getVisibility() == View.VISIBLE);
        assertTrue(helper.lessonsDao().lessons(demo).isEmpty());
        assertEquals("", rows(activity));
    }

    @Test
    public void withoutAUserTheListOpensTheLoginScreen() {
        SessionData.instance().destroySession();
        LessonsActivity activity = Robolectric.buildActivity(LessonsActivity.class).setup().get();
        // The redirect comes asynchronously. peek leaves the intent in place for the getNext call
        // that follows.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewLessonNeedsATitleAndTakesTheCurrentPairThenOpensItsVocabulary() throws SQLException {
        AddLessonActivity activity = Robolectric.buildActivity(AddLessonActivity.class).setup().get();
        // Built without an intent, the screen shows the session's current pair on its language
        // button.
        assertEquals("French - German",
                ((TextView) activity.findViewById(R.id.languageButtonText)).getText().toString());
        activity.findViewById(R.id.createButton).performClick();
        // An empty title only shows a toast; the count of 1 is the Demo lesson alone.
        assertEquals(activity.getString(R.string.lessonTitleEmpty), ShadowToast.getTextOfLatestToast());
        assertEquals(1, helper.lessonsDao().lessons(demo).size());

        ((EditText) activity.findViewById(R.id.etTitle)).setText("Verbs");
        activity.findViewById(R.id.createButton).performClick();
        // Index 1 is the new lesson, after Demo.
        Lesson verbs = helper.lessonsDao().lessons(demo).get(1);
        // The pair is stored as fr first and de second, the reverse of what lesson() writes.
        assertEquals("Verbs fr de", verbs.getName() + " " + verbs.getFirstLanguage() + " " + verbs.getSecondLanguage());
        // Creating the lesson records exactly one progress change in the cleared database.
        assertEquals(1, helper.getDao(LessonProgressChange.class).queryForAll().size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VocabularyActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing lesson_id extra fail the comparison.
        assertEquals(verbs.getId(), next.getIntExtra("lesson_id", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startButtonOffersTheTrainingChoiceOnlyForALessonWithWords() {
        lesson("Empty", null);
        LessonsActivity activity = open(null);
        // Expanding Demo moves "[My lessons]" to position 2, which is expanded next.
        row(activity, 0).performClick();
        row(activity, 2).performClick();
        assertEquals("[Demo]Demo[My lessons]Empty", rows(activity));
        // The Demo lesson has words, so its start button offers the training choice; the Empty
        // lesson at row 3 only gets the info message.
        row(activity, 1).findViewById(R.id.lessonStartButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectTrainingLanguageAndModeDialog);
        row(activity, 3).findViewById(R.id.lessonStartButton).performClick();
        assertEquals(activity.getString(R.string.noVocabularyToPractise), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void thePairFollowsTheMainScreensExtrasAndTheBottomBarsChoice() {
        Intent fromMain = new Intent(RuntimeEnvironment.getApplication(), LessonsActivity.class)
                .putExtra("firstLanguage", "de").putExtra("secondLanguage", "fr")
                .putExtra("displayLanguagePicker", false);
        LessonsActivity activity = open(fromMain);
        assertEquals("de", activity.languageProvider.getFirstISOCode());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("[Demo]", rows(activity));

        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(AbstractLessonsActivity.LANGUAGES).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("French – German", picker.getListView().getAdapter().getItem(1));
        shadowOf(picker.getListView()).performItemClick(1);
        assertEquals("fr", activity.languageProvider.getFirstISOCode());

        // A new screen built with displayLanguagePicker true shows its own picker at start, so the
        // latest dialog is a new one and is showing.
        Robolectric.buildActivity(LessonsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LessonsActivity.class).putExtra("displayLanguagePicker", true)).setup();
        assertFalse(ShadowDialog.getLatestDialog() == picker);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
