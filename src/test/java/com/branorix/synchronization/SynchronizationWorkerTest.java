/*
 * Two SynchronizationWorker runs on separate databases of one account act as two devices syncing
 * through one StandInServer. device() gives each DatabaseHelper its own file by prefixing the
 * database name. Each database holds a local user "anna", and both runs use the session token
 * issued for the server's anna. The worker runs synchronously on the test thread, and the tests
 * check that a lesson with its word pairs and examples made on one side appears on the other, and
 * that a deletion travels the same way.
 */
package com.branorix.synchronization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import com.branorix.api.models.AuthResult;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.UsageExample;
import com.branorix.database.model.User;
import com.branorix.database.model.WordPair;
import com.branorix.session.SessionData;
import com.branorix.stubs.server.StandInServer;
import com.branorix.synchronization.SynchronizationWorker.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;
import java.util.List;

/** Two devices of one account (two databases) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SynchronizationWorkerTest {

    private StandInServer server;
    private DatabaseHelper phone;
    private DatabaseHelper tablet;
    private User phoneUser;
    private User tabletUser;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        SessionData.instance().setToken(server.state.issueToken(server.state.accounts.get("anna")));
        phone = device("phone");
        tablet = device("tablet");
        phoneUser = user(phone);
        tabletUser = user(tablet);
    }

    @After
    public void tearDown() {
        server.stop();
        SessionData.instance().destroySession();
        // The helpers were made with new rather than through OpenHelperManager, so they are closed
        // directly.
        phone.close();
        tablet.close();
    }

    private static DatabaseHelper device(String name) {
        // Both helpers share the application context, so without the prefix they would open the
        // same file; with it the phone opens "phone-" + file and the tablet "tablet-" + file.
        return new DatabaseHelper(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getDatabasePath(String file) {
                return super.getDatabasePath(name + "-" + file);
            }
        });
    }

    private static User user(DatabaseHelper helper) {
        User user = new User(new AuthResult("token", new Date(), "anna", null, null, null));
        helper.usersDao().create(user);
        return user;
    }

    private static Result sync(DatabaseHelper helper, User user, SynchronizationContext context) {
        // run executes on the calling thread and its Result is returned directly; the Runnable
        // given to it is a no-op.
        return new SynchronizationWorker(helper, user, context).run(() -> { });
    }

    /**
     * words are read in pairs, even index as first word and odd index as second, so an odd count
     * throws ArrayIndexOutOfBoundsException. Each pair also gets one usage example of its first
     * word plus " !". For example, ("la table", "der Tisch") gives the pair la table / der Tisch
     * with the example "la table !".
     */
    private static Lesson lessonWithWords(DatabaseHelper helper, User user, String... words) {
        Lesson lesson = new Lesson(user);
        lesson.setName("Cuisine");
        lesson.setFirstLanguage("fr");
        lesson.setSecondLanguage("de");
        helper.lessonsDao().create(lesson);
        for (int i = 0; i < words.length; i += 2) {
            WordPair wordPair = new WordPair(lesson);
            wordPair.setFirstWord(words[i]);
            wordPair.setSecondWord(words[i + 1]);
            helper.wordPairsDao().create(wordPair);
            helper.usageExampleDao().create(new UsageExample(wordPair, words[i] + " !"));
        }
        return lesson;
    }

    @Test
    public void aLessonAddedOnOneDeviceIsOnTheOtherAfterItSyncs() {
        Lesson added = lessonWithWords(phone, phoneUser, "la table", "der Tisch");

        // Order matters: the phone sends first, so the lesson is on the server when the tablet
        // syncs and pulls it.
        assertEquals(Result.SUCCEEDED, sync(phone, phoneUser, new SynchronizationContext()));
        assertEquals(Result.SUCCEEDED, sync(tablet, tabletUser, new SynchronizationContext()));

        List<Lesson> lessons = tablet.lessonsDao().lessons(tabletUser);
        assertEquals(1, lessons.size());
        // The lesson is matched across devices by uuid; local row ids of the two databases need
        // not agree.
        assertEquals(added.getUuid(), lessons.get(0).getUuid());
        assertEquals("Cuisine", lessons.get(0).getName());
        WordPair wordPair = tablet.wordPairsDao().wordPairs(lessons.get(0)).get(0);
        assertEquals("der Tisch", wordPair.getSecondWord());
        assertEquals("la table !",
                tablet.usageExampleDao().usageExamples(wordPair).get(0).getText());
        // What came from the server is clean here; the sent lesson is clean on the phone.
        assertTrue(!lessons.get(0).isDirty() && !wordPair.isDirty());
        // The in-memory lesson was loaded before the sync, so it is refreshed from the phone's
        // database to see the dirty flag the worker cleared.
        phone.lessonsDao().refresh(added);
        assertTrue(!added.isDirty());
        assertNotNull(tablet.usersDao().findByLogin("anna").getLastSyncDate());
    }

    @Test
    public void aWordDeletedOnOneDeviceGoesAwayOnTheOther() {
        Lesson lesson =
                lessonWithWords(phone, phoneUser, "la table", "der Tisch", "le four", "der Ofen");
        // Both devices start from the same two-word lesson before the deletion.
        sync(phone, phoneUser, new SynchronizationContext());
        sync(tablet, tabletUser, new SynchronizationContext());
        Lesson onTablet = tablet.lessonsDao().lessons(tabletUser).get(0);
        // Index 1 of the sorted list is checked to be "le four" on the next line before it is
        // deleted.
        WordPair oven = tablet.wordPairsDao().sortedWordPairs(onTablet).get(1);
        assertEquals("le four", oven.getFirstWord());
        // The pair is marked deleted and written back to the tablet's database, not removed from
        // it.
        oven.markDeleted();
        oven.updateOnDb(tablet);

        // The tablet sends the deletion first, then the phone pulls it.
        assertEquals(Result.SUCCEEDED, sync(tablet, tabletUser, new SynchronizationContext()));
        assertEquals(Result.SUCCEEDED, sync(phone, phoneUser, new SynchronizationContext()));

        List<WordPair> left = phone.wordPairsDao().wordPairs(lesson);
        assertEquals(1, left.size());
        assertEquals("la table", left.get(0).getFirstWord());
    }
}
