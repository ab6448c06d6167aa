/*
 * Lists the usage examples of a word pair, leaving out the ones flagged deleted.
 */
package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.UsageExample;
import com.branorix.database.model.WordPair;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsageExamplesDao extends GenericDao<UsageExample> {

    public UsageExamplesDao(Dao<UsageExample, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }

    /**
     * The pair's usage examples that are not deleted.
     */
    public List<UsageExample> usageExamples(WordPair wordPair) {
        try {
            // Passing the WordPair object to eq on the foreign column makes ORMLite compare
            // against the pair's id.
            return dao().queryBuilder().where()
                    .eq(UsageExample.WORD_PAIR_ID, wordPair).and().eq("deleted", false)
                    .query();
        } catch (SQLException exception) {
            logError(exception, "Can't read usage examples");
            // On error an empty list comes back, the same as for a pair with no examples.
            return new ArrayList<>();
        }
    }
}
