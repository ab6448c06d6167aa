/*
 * Fetches the dictionary tags stored for one side of a word pair, either its source or its target.
 */
package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.WordMetaData;
import com.branorix.database.model.WordPair;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WordMetaDataDao extends GenericDao<WordMetaData> {

    public WordMetaDataDao(Dao<WordMetaData, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }

    /**
     * The tags of a pair's source or target word.
     */
    public List<WordMetaData> metaData(WordPair wordPair, WordMetaData.MetaDataDestination destination) {
        try {
            // Both values are bound as SelectArg parameters, so the pair is matched on its id and
            // the destination on its stored enum form.
            return dao().queryBuilder().where().eq("word_pair_id", new SelectArg(wordPair))
                    .and().eq("destination", new SelectArg(destination)).query();
        } catch (SQLException exception) {
            logError(exception, "Can't read word meta data");
            // Errors yield an empty list.
            return new ArrayList<>();
        }
    }
}
