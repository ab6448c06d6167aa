package com.branorix.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.branorix.api.models.AuthResult;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.User;
import com.branorix.database.model.WordPair;
import com.branorix.synchronization.services.WordPairMissingData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        helper.close();
    }

    private User user(String login) {
        User user = new User(new AuthResult("token", new Date(), login, null, null, null));
        helper.usersDao().create(user);
        return user;
    }

    private Lesson lesson(User user, String name, String first, String second) {
        Lesson lesson = new Lesson(user);
        lesson.setName(name);
        lesson.setFirstLanguage(first);
        lesson.setSecondLanguage(second);
        helper.lessonsDao().create(lesson);
        return lesson;
    }

    private WordPair wordPair(Lesson lesson, String first, String second) {
        WordPair wordPair = new WordPair(lesson);
        wordPair.setFirstWord(first);
        wordPair.setSecondWord(second);
        helper.wordPairsDao().create(wordPair);
        return wordPair;
    }

    @Test
    public void demoDataSurvivesClearDatabaseAndOtherUsersGo() {
        User anna = user("anna");
        lesson(anna, "Animals", "fr", "de");
        assertEquals("anna", helper.usersDao().findByLogin("anna").getLogin());
        assertNull(helper.usersDao().findByLogin("bob"));

        helper.clearDatabase();

        assertNull(helper.usersDao().findByLogin("anna"));
        User demo = helper.usersDao().findDemo();
        assertNotNull(demo);
        assertTrue(demo.isDemoUser());
        List<Lesson> lessons = helper.lessonsDao().lessons(demo);
        assertEquals(1, lessons.size());
        assertEquals("fr", lessons.get(0).getFirstLanguage());
        assertEquals(5, lessons.get(0).getNumberOfWords().intValue());
    }

    @Test
    public void removedLessonAndItsWordsAreHidden() {
        User anna = user("anna");
        Lesson kept = lesson(anna, "Kept", "fr", "de");
        Lesson removed = lesson(anna, "Removed", "fr", "de");
        wordPair(kept, "le pain", "das Brot");
        wordPair(removed, "la mer", "das Meer");

        helper.lessonsDao().removeLesson(removed);

        List<Lesson> lessons = helper.lessonsDao().lessons(anna);
        assertEquals(1, lessons.size());
        assertEquals("Kept", lessons.get(0).getName());
        assertTrue(helper.wordPairsDao().wordPairs(removed).isEmpty());
        assertTrue(helper.wordPairsDao().sortedWordPairs(removed).isEmpty());
        assertEquals(1, helper.wordPairsDao().sortedWordPairs(kept).size());
    }

    @Test
    public void pickerOffersOtherEditableLessonsOfTheSamePair() {
        User anna = user("anna");
        Lesson current = lesson(anna, "Current", "fr", "de");
        lesson(anna, "Other", "fr", "de");
        lesson(anna, "Flipped", "de", "fr");
        Lesson bought = new Lesson(anna);
        bought.setName("Bought");
        bought.setFirstLanguage("fr");
        bought.setSecondLanguage("de");
        bought.setEditable(false);
        helper.lessonsDao().create(bought);
        lesson(user("bob"), "Bob's", "fr", "de");

        List<Lesson> lessons = helper.lessonsDao().lessonsForPicker(anna, current.getName(),
                current.getFirstLanguage(), current.getSecondLanguage());

        assertEquals(1, lessons.size());
        assertEquals("Other", lessons.get(0).getName());
    }

    @Test
    public void missingServerDataIsFilledByUuid() {
        Lesson lesson = lesson(user("anna"), "Lesson", "fr", "de");
        WordPair wordPair = wordPair(lesson, "le pain", "das Brot");
        String uuid = java.util.UUID.randomUUID().toString();
        wordPair.setUuid(java.util.UUID.fromString(uuid));
        helper.wordPairsDao().update(wordPair);
        assertTrue(helper.wordPairsDao().wordPairs(lesson).get(0).hasMissingData());

        helper.wordPairsDao().updateWordPair(new WordPairMissingData(uuid, 42L, null, 1000L));

        WordPair stored = helper.wordPairsDao().wordPairs(lesson).get(0);
        assertFalse(stored.hasMissingData());
        assertEquals(42L, stored.getExternalId());
        assertEquals(Long.valueOf(1000L), stored.getCreationDate());
    }

    @Test
    public void parcelledWordPairKeepsItsLessonLanguages() {
        WordPair wordPair = wordPair(lesson(user("anna"), "Lesson", "fr", "de"), "le pain", "das Brot");
        Parcel parcel = Parcel.obtain();
        wordPair.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        WordPair copy = WordPair.CREATOR.createFromParcel(parcel);

        assertEquals(wordPair, copy);
        assertEquals("das Brot", copy.getSecondWord());
        assertEquals("fr", copy.getLesson().getFirstLanguage());
        assertEquals("de", copy.getLesson().getSecondLanguage());
    }
}
