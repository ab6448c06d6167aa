/*
 * Works on a DatabaseHelper built directly on the test application rather than obtained through
 * OpenHelperManager, and closes it after each test. It stores a user with one lesson, checks
 * lookup by login for a stored and an absent login, then checks that clearDatabase removes that
 * user while a demo user remains with exactly one lesson.
 */
package com.branorix.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.branorix.api.models.AuthResult;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.User;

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

    @Test
    public void demoDataSurvivesClearDatabaseAndOtherUsersGo() {
        User anna = user("anna");
        lesson(anna, "Animals", "fr", "de");
        assertEquals("anna", helper.usersDao().findByLogin("anna").getLogin());
        assertNull(helper.usersDao().findByLogin("bob"));

        // After this call the demo user and its lesson exist although this test never created
        // them, while the user stored above is gone.
        helper.clearDatabase();

        assertNull(helper.usersDao().findByLogin("anna"));
        User demo = helper.usersDao().findDemo();
        assertNotNull(demo);
        assertTrue(demo.isDemoUser());
        List<Lesson> lessons = helper.lessonsDao().lessons(demo);
        assertEquals(1, lessons.size());
        assertEquals("fr", lessons.get(0).getFirstLanguage());
        // Example from the checks below: the demo lesson has first language fr and 5 words;
        // intValue unboxes the count for the comparison.
        assertEquals(5, lessons.get(0).getNumberOfWords().intValue());
    }
}
