/*
 * Reads the whole table linking lessons to headlines, with no filter and no ordering.
 */
package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.HeadlineLesson;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HeadlineLessonDao extends GenericDao<HeadlineLesson> {

    public HeadlineLessonDao(Dao<HeadlineLesson, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }

    /**
     * Which lesson is under which headline.
     */
    public List<HeadlineLesson> headlineLessons() {
        try {
            // Rows come back in whatever order the database yields them.
            return dao().queryForAll();
        } catch (SQLException exception) {
            logError(exception, "Can't read headline lessons");
            // A read failure gives an empty list, unlike GenericDao.findById, which gives null.
            return new ArrayList<>();
        }
    }
}
