package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.WordMetaData;
import com.j256.ormlite.dao.Dao;

public class WordMetaDataDao extends GenericDao<WordMetaData> {

    public WordMetaDataDao(Dao<WordMetaData, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }
}
