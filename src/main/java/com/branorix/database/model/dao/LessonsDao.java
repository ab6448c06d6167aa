package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.User;
import com.branorix.database.model.WordPair;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LessonsDao extends GenericDao<Lesson> {

    public LessonsDao(Dao<Lesson, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }

    /**
     * The user's lessons that are not deleted.
     */
    public List<Lesson> lessons(User user) {
        try {
            return dao().queryBuilder().where()
                    .eq("user_id", user).and().eq("deleted", false)
                    .query();
        } catch (SQLException exception) {
            logError(exception, "Can't read lessons");
            return new ArrayList<>();
        }
    }

    /**
     * The user's other editable lessons in the same language pair, i.e. those a word of the
     * lesson named lessonName can be copied or moved to.
     */
    public List<Lesson> lessonsForPicker(User user, String lessonName, String firstLanguage,
                                         String secondLanguage) {
        try {
            return dao().queryBuilder().where()
                    .eq("user_id", user).and().eq("deleted", false).and().eq("editable", true)
                    .and().eq("firstLanguage", new SelectArg(firstLanguage))
                    .and().eq("secondLanguage", new SelectArg(secondLanguage))
                    .and().ne("name", new SelectArg(lessonName))
                    .query();
        } catch (SQLException exception) {
            logError(exception, "Can't read lessons for picker");
            return new ArrayList<>();
        }
    }

    /**
     * Marks the lesson and its word pairs deleted and dirty, so they disappear from the lists
     * and the next synchronization removes them on the server.
     */
    public void removeLesson(Lesson lesson) {
        try {
            UpdateBuilder<Lesson, Integer> lessons = dao().updateBuilder();
            lessons.updateColumnValue("deleted", true).updateColumnValue("dirty", true)
                    .where().idEq(lesson.getId());
            lessons.update();
            Dao<WordPair, Integer> wordPairsDao = databaseHelper.getDao(WordPair.class);
            UpdateBuilder<WordPair, Integer> wordPairs = wordPairsDao.updateBuilder();
            wordPairs.updateColumnValue("deleted", true).updateColumnValue("dirty", true)
                    .where().eq(WordPair.LESSON_ID, lesson.getId());
            wordPairs.update();
        } catch (SQLException exception) {
            logError(exception, "Can't remove lesson");
        }
    }
}
