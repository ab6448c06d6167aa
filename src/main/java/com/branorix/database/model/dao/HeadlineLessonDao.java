package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.HeadlineLesson;
import com.j256.ormlite.dao.Dao;

public class HeadlineLessonDao extends GenericDao<HeadlineLesson> {

    public HeadlineLessonDao(Dao<HeadlineLesson, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }
}
