package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.WordPair;
import com.branorix.synchronization.services.WordPairMissingData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WordPairsDao extends GenericDao<WordPair> {

    public WordPairsDao(Dao<WordPair, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }

    /**
     * Like create, but a database error is thrown to the caller.
     */
    public void create_(WordPair wordPair) throws SQLException {
        dao().create(wordPair);
    }

    /**
     * The lesson's word pairs that are not deleted.
     */
    public List<WordPair> wordPairs(Lesson lesson) {
        try {
            return dao().queryBuilder().where()
                    .eq(WordPair.LESSON_ID, lesson.getId()).and().eq("deleted", false)
                    .query();
        } catch (SQLException exception) {
            logError(exception, "Can't read word pairs");
            return new ArrayList<>();
        }
    }

    /**
     * Same as wordPairs, alphabetical by first word regardless of case.
     */
    public List<WordPair> sortedWordPairs(Lesson lesson) {
        try {
            return dao().queryBuilder().orderByRaw("firstWord COLLATE NOCASE").where()
                    .eq(WordPair.LESSON_ID, lesson.getId()).and().eq("deleted", false)
                    .query();
        } catch (SQLException exception) {
            logError(exception, "Can't read word pairs");
            return new ArrayList<>();
        }
    }

    /**
     * Stores the server's id, original entry id and creation date on the pair with the given
     * uuid. The pair stays as clean or dirty as it was: the values came from the server.
     */
    public void updateWordPair(WordPairMissingData missingData) {
        try {
            UpdateBuilder<WordPair, Integer> update = dao().updateBuilder();
            update.updateColumnValue("externalId", missingData.getId())
                    .updateColumnValue("originalEntryId", missingData.getOriginalEntryId())
                    .updateColumnValue("creationDate", missingData.getCreatedAt())
                    .where().eq("uuid", new SelectArg(UUID.fromString(missingData.getUuid())));
            update.update();
        } catch (SQLException exception) {
            logError(exception, "Can't update word pair");
        }
    }
}
