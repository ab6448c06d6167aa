/*
 * Reads the headline rows sorted ascending by their order column.
 */
package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Headline;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HeadlineDao extends GenericDao<Headline> {

    public HeadlineDao(Dao<Headline, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }

    /**
     * All headlines, in their order.
     */
    public List<Headline> headlines() {
        try {
            return dao().queryBuilder().orderBy("order", true).query();
        } catch (SQLException exception) {
            logError(exception, "Can't read headlines");
            // On error an empty list comes back, so callers cannot tell a failure from having no
            // headlines.
            return new ArrayList<>();
        }
    }
}
