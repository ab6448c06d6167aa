/*
 * Adds nothing to GenericDao: progress changes use only the inherited create, update, refresh and
 * findById.
 */
package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.LessonProgressChange;
import com.j256.ormlite.dao.Dao;

public class LessonsProgressChangesDao extends GenericDao<LessonProgressChange> {

    public LessonsProgressChangesDao(Dao<LessonProgressChange, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }
}
