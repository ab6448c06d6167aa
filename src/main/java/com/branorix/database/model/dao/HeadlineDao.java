package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Headline;
import com.j256.ormlite.dao.Dao;

public class HeadlineDao extends GenericDao<Headline> {

    public HeadlineDao(Dao<Headline, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }
}
