/*
 * Opens the app's SQLite database through OrmLite, creates its nine tables on first open and fills
 * them with demo rows, and hands out DAO wrappers for each table. onCreate and clearDatabase both
 * end in createTables, which creates the tables in TABLES order and then inserts the demo data.
 * onUpgrade drops every table and rebuilds, so any version change discards stored rows. SQL errors
 * while creating or clearing are logged and swallowed, while failing to open a table's DAO throws
 * IllegalStateException.
 */
package com.branorix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.branorix.Logger;
import com.branorix.api.models.AuthResult;
import com.branorix.database.model.Headline;
import com.branorix.database.model.HeadlineLesson;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.LessonProgressChange;
import com.branorix.database.model.Product;
import com.branorix.database.model.UsageExample;
import com.branorix.database.model.User;
import com.branorix.database.model.WordMetaData;
import com.branorix.database.model.WordPair;
import com.branorix.database.model.dao.HeadlineDao;
import com.branorix.database.model.dao.HeadlineLessonDao;
import com.branorix.database.model.dao.LessonsDao;
import com.branorix.database.model.dao.LessonsProgressChangesDao;
import com.branorix.database.model.dao.ProductsDao;
import com.branorix.database.model.dao.UsageExamplesDao;
import com.branorix.database.model.dao.UsersDao;
import com.branorix.database.model.dao.WordMetaDataDao;
import com.branorix.database.model.dao.WordPairsDao;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Date;

/**
 * The local database. A new or cleared database holds the demo user (row 1) and a demo headline
 * with one French–German lesson, which the guided tour opens.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DatabaseHelper";
    private static final String DATABASE_NAME = "vocabulary_trainer.db";
    /**
     * Raising this makes OrmLite call onUpgrade, which wipes all tables and restores only the demo
     * data.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Both the drop loop and the create loop walk this array, so a new entity class must be added
     * here to get a table at all.
     */
    private static final Class<?>[] TABLES = {
            User.class, Lesson.class, WordPair.class, UsageExample.class, WordMetaData.class,
            Headline.class, HeadlineLesson.class, Product.class, LessonProgressChange.class};
    private static final String DEMO_LOGIN = "demo";
    private static final String DEMO_TITLE = "Demo";
    /**
     * Each row is one word pair: index 0 goes to the French side, index 1 to the German side,
     * matching the demo lesson's "fr" and "de". Every row needs at least two entries.
     */
    private static final String[][] DEMO_WORDS = {
            {"le chien", "der Hund"}, {"le chat", "die Katze"}, {"la maison", "das Haus"},
            {"le livre", "das Buch"}, {"merci", "danke"}};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // On a SQLException the error is only logged, so the database can open with some tables
        // missing.
        try {
            createTables();
        } catch (SQLException exception) {
            Logger.e(TAG, "Can't create database", exception);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                         int oldVersion, int newVersion) {
        // Both version numbers are ignored: any upgrade clears the data, whatever the old version
        // was.
        clearDatabase();
    }

    /**
     * Removes all rows, then puts the demo data back. Ids start again at 1.
     */
    public void clearDatabase() {
        try {
            for (Class<?> table : TABLES) {
                // The third argument makes dropTable ignore errors, so a table that does not exist
                // does not stop the loop.
                TableUtils.dropTable(connectionSource, table, true);
            }
            createTables();
        } catch (SQLException exception) {
            Logger.e(TAG, "Can't clear database", exception);
        }
    }

    private void createTables() throws SQLException {
        for (Class<?> table : TABLES) {
            TableUtils.createTable(connectionSource, table);
        }
        // Demo rows are written only after every table exists, because the lesson points to a user
        // and the headline link points to both a headline and a lesson.
        createDemoData();
    }

    private void createDemoData() {
        User user = new User(new AuthResult("", new Date(), DEMO_LOGIN, null, null, null));
        // The user is saved first so that the lesson built next can refer to it as its owner.
        usersDao().create(user);

        Lesson lesson = new Lesson(user);
        lesson.setName(DEMO_TITLE);
        lesson.setFirstLanguage("fr");
        lesson.setSecondLanguage("de");
        // Lesson's constructor starts a lesson dirty; the demo lesson is set clean before its
        // first save.
        lesson.setDirty(false);
        lessonsDao().create(lesson);
        for (String[] words : DEMO_WORDS) {
            WordPair wordPair = new WordPair(lesson);
            wordPair.setFirstWord(words[0]);
            wordPair.setSecondWord(words[1]);
            wordPair.setDirty(false);
            wordPairsDao().create(wordPair);
        }

        // Order 0 and the same demo title in all seven title fields, so the headline shows the
        // same text whatever title field is read.
        Headline headline = new Headline(0, DEMO_TITLE, DEMO_TITLE, DEMO_TITLE, DEMO_TITLE,
                DEMO_TITLE, DEMO_TITLE, DEMO_TITLE);
        headline.setDirty(false);
        headlineDao().create(headline);
        // Created last, once both the headline and the lesson it joins have been saved.
        HeadlineLesson headlineLesson = new HeadlineLesson(headline, lesson);
        headlineLesson.setDirty(false);
        headlineLessonDao().create(headlineLesson);
    }

    /**
     * Every DAO accessor builds a new wrapper object around the table's OrmLite DAO and this
     * helper; none is kept in a field.
     */
    public UsersDao usersDao() {
        return new UsersDao(dao(User.class), this);
    }

    public LessonsDao lessonsDao() {
        return new LessonsDao(dao(Lesson.class), this);
    }

    public WordPairsDao wordPairsDao() {
        return new WordPairsDao(dao(WordPair.class), this);
    }

    public UsageExamplesDao usageExampleDao() {
        return new UsageExamplesDao(dao(UsageExample.class), this);
    }

    public HeadlineDao headlineDao() {
        return new HeadlineDao(dao(Headline.class), this);
    }

    public HeadlineLessonDao headlineLessonDao() {
        return new HeadlineLessonDao(dao(HeadlineLesson.class), this);
    }

    public ProductsDao productsDao() {
        return new ProductsDao(dao(Product.class), this);
    }

    public WordMetaDataDao wordMetaDataDao() {
        return new WordMetaDataDao(dao(WordMetaData.class), this);
    }

    public LessonsProgressChangesDao lessonsProgressChangesDao() {
        return new LessonsProgressChangesDao(dao(LessonProgressChange.class), this);
    }

    /**
     * Turns the checked SQLException from getDao into an unchecked IllegalStateException naming
     * the entity class, so the accessors above need no try block.
     */
    private <T> Dao<T, Integer> dao(Class<T> type) {
        try {
            return getDao(type);
        } catch (SQLException exception) {
            throw new IllegalStateException("Can't open table of " + type.getSimpleName(), exception);
        }
    }
}
