package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.WordPair;
import com.branorix.games.setuptraining.ReviewModes;
import com.branorix.synchronization.services.WordPairMissingData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class WordPairsDao extends GenericDao<WordPair> {

    public WordPairsDao(Dao<WordPair, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }

    /**
     * Like create, but a database error is thrown to the caller.
     */
    public void createOrThrow(WordPair wordPair) throws SQLException {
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

    /**
     * Whether the lesson, or only its words selected for training, has a word whose score is the
     * given game level.
     */
    public boolean existWordWithScore(Lesson lesson, int gameLevel, boolean shouldUseSelectedWords) {
        try {
            return trainingWords(lesson, shouldUseSelectedWords)
                    .and().eq("score", new SelectArg(gameLevel)).countOf() > 0;
        } catch (SQLException exception) {
            logError(exception, "Can't count word pairs");
            return false;
        }
    }

    /**
     * Whether the lesson, or only its words selected for training, has a word last trained at
     * least the review period ago. A word never trained is not due for review.
     */
    public boolean existWordToReview(Lesson lesson, ReviewModes reviewMode, boolean shouldUseSelectedWords) {
        long lastTrainedBefore = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(reviewMode.getDays());
        try {
            return trainingWords(lesson, shouldUseSelectedWords)
                    .and().le("lastTrainingDate", new SelectArg(lastTrainedBefore)).countOf() > 0;
        } catch (SQLException exception) {
            logError(exception, "Can't count word pairs");
            return false;
        }
    }

    /**
     * The words that existWordWithScore looks for.
     */
    public List<WordPair> wordPairsWithScore(Lesson lesson, int gameLevel, boolean shouldUseSelectedWords) {
        try {
            return trainingWords(lesson, shouldUseSelectedWords)
                    .and().eq("score", new SelectArg(gameLevel)).query();
        } catch (SQLException exception) {
            logError(exception, "Can't read word pairs");
            return new ArrayList<>();
        }
    }

    /**
     * The words that existWordToReview looks for.
     */
    public List<WordPair> wordPairsToReview(Lesson lesson, ReviewModes reviewMode, boolean shouldUseSelectedWords) {
        long lastTrainedBefore = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(reviewMode.getDays());
        try {
            return trainingWords(lesson, shouldUseSelectedWords)
                    .and().le("lastTrainingDate", new SelectArg(lastTrainedBefore)).query();
        } catch (SQLException exception) {
            logError(exception, "Can't read word pairs");
            return new ArrayList<>();
        }
    }

    private Where<WordPair, Integer> trainingWords(Lesson lesson, boolean shouldUseSelectedWords) throws SQLException {
        Where<WordPair, Integer> where = dao().queryBuilder().where()
                .eq(WordPair.LESSON_ID, new SelectArg(lesson.getId())).and().eq("deleted", false);
        return shouldUseSelectedWords ? where.and().eq("selectedForTraining", true) : where;
    }
}
