/*
 * Works in three phases on the caller's thread. readRows loads all of the user's lessons, pairs
 * and examples into maps keyed by UUID; request and post send the dirty rows and receive the
 * server's rows. store then applies those rows in one database transaction, parents before
 * children. IO, JSON and SQL failures of the exchange become a ServiceException, which run turns
 * into a Result.
 */
package com.branorix.synchronization;

import com.branorix.Logger;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.UsageExample;
import com.branorix.database.model.User;
import com.branorix.database.model.WordPair;
import com.branorix.http.NotAuthenticatedException;
import com.branorix.http.PONSRequest;
import com.branorix.http.RequestResult;
import com.branorix.synchronization.exceptions.NotAuthenticatedServiceException;
import com.branorix.utils.HttpHelper;
import com.branorix.utils.service.ServiceCancelledException;
import com.branorix.utils.service.ServiceException;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One synchronization of the user's lessons, words and usage examples, on the calling thread.
 * The exchange is one request: the rows changed here since the last synchronization (dirty ones;
 * a deletion marks its row dirty too) go to the server, which answers with all the account's
 * rows, deleted ones flagged. Those are stored here as clean rows (deleted ones stay as hidden
 * rows). Then the missing-data step runs and the date is stored on the user.
 * <pre>
 * POST synchronization {"lessons": [{uuid, title, first_language, second_language, deleted}],
 *     "entries": [{uuid, lesson_uuid, source_expression, target_expression, deleted}],
 *     "examples": [{uuid, entry_uuid, content, deleted}]}  → the same shape
 * </pre>
 */
final class SynchronizationWorker {

    /**
     * FAILED covers every ServiceException that is neither a cancel nor an expired token.
     */
    enum Result { SUCCEEDED, FAILED, CANCELLED, NOT_AUTHENTICATED }

    static final String PATH = "synchronization";
    private static final String TAG = "Synchronization";

    private final DatabaseHelper helper;
    private final User user;
    private final SynchronizationContext context;
    /**
     * Keyed by UUID because the server's rows refer to each other by UUID. store also adds the
     * rows it creates, so later loops find new parents.
     */
    private final Map<UUID, Lesson> lessons = new HashMap<>();
    private final Map<UUID, WordPair> wordPairs = new HashMap<>();
    private final Map<UUID, UsageExample> usageExamples = new HashMap<>();
    /** A usage example read here holds only its pair's id. */
    private final Map<Integer, WordPair> wordPairsById = new HashMap<>();

    SynchronizationWorker(DatabaseHelper helper, User user, SynchronizationContext context) {
        this.helper = helper;
        this.user = user;
        this.context = context;
    }

    /**
     * The exchange, then missingDataStep (which throws ServiceException on failure), then the
     * date. A cancel wins over any failure it caused.
     */
    Result run(Runnable missingDataStep) {
        try {
            // A failure in the exchange or in the missing-data step skips the date and the user
            // update, so a failed run leaves the last sync date as it was.
            exchange();
            missingDataStep.run();
            // No cancel check follows the missing-data step, so a cancel pressed from here on
            // still ends SUCCEEDED with the date stored.
            user.setLastSyncDate(new Date());
            helper.usersDao().update(user);
            return Result.SUCCEEDED;
        } catch (ServiceException exception) {
            Logger.e(TAG, "Synchronization ended early", exception);
            if (context.isSynchronizationCancelled()) {
                return Result.CANCELLED;
            }
            // NotAuthenticatedServiceException comes from post when RequestResult reports a
            // NotAuthenticatedException, and Synchronization then opens the login screen.
            return exception instanceof NotAuthenticatedServiceException
                    ? Result.NOT_AUTHENTICATED : Result.FAILED;
        }
    }

    private void exchange() {
        checkCancel();
        try {
            readRows();
            JSONObject answer = post(request());
            // A cancel pressed during the request discards the answer: nothing is stored, although
            // the server has already received the dirty rows.
            checkCancel();
            // callInTransaction commits when the callable returns and rolls back if it throws, so
            // the answer is stored completely or not at all.
            TransactionManager.callInTransaction(helper.getConnectionSource(), () -> {
                store(answer);
                return null;
            });
        } catch (IOException | JSONException | SQLException exception) {
            // Wrapped as ServiceException for run; the ServiceExceptions that post throws are not
            // caught here and reach run directly.
            throw new ServiceException("Synchronization exchange failed", exception);
        }
    }

    private void readRows() throws SQLException {
        Dao<Lesson, Integer> lessonDao = helper.getDao(Lesson.class);
        Dao<WordPair, Integer> wordPairDao = helper.getDao(WordPair.class);
        // lessonIds selects only the id column so that it can serve as an IN subquery. wordPairIds
        // nests it, giving the ids of every pair in the user's lessons.
        QueryBuilder<Lesson, Integer> lessonIds = lessonDao.queryBuilder().selectColumns("id");
        lessonIds.where().eq("user_id", user);
        QueryBuilder<WordPair, Integer> wordPairIds =
                wordPairDao.queryBuilder().selectColumns("id");
        wordPairIds.where().in(WordPair.LESSON_ID, lessonIds);

        // Nothing is filtered on deleted or dirty: every row of the user is loaded, so store can
        // tell new server rows from known ones by UUID.
        for (Lesson lesson : lessonDao.queryForEq("user_id", user)) {
            lessons.put(lesson.getUuid(), lesson);
        }
        for (WordPair wordPair : wordPairDao.queryBuilder().where()
                .in(WordPair.LESSON_ID, lessonIds).query()) {
            wordPairs.put(wordPair.getUuid(), wordPair);
            wordPairsById.put(wordPair.getId(), wordPair);
        }
        // Examples are selected through the same wordPairIds subquery, so each example's pair is
        // also in wordPairsById when request looks it up.
        for (UsageExample example : helper.getDao(UsageExample.class).queryBuilder().where()
                .in(UsageExample.WORD_PAIR_ID, wordPairIds).query()) {
            usageExamples.put(example.getUuid(), example);
        }
    }

    private JSONObject request() throws JSONException {
        JSONArray lessonRows = new JSONArray();
        for (Lesson lesson : lessons.values()) {
            // Only dirty rows are sent, deleted ones included with deleted set to true. When
            // nothing is dirty, the three arrays go out empty.
            if (lesson.isDirty()) {
                lessonRows.put(new JSONObject().put("uuid", lesson.getUuid().toString())
                        .put("title", lesson.getName())
                        .put("first_language", lesson.getFirstLanguage())
                        .put("second_language", lesson.getSecondLanguage())
                        .put("deleted", lesson.isDeleted()));
            }
        }
        JSONArray entryRows = new JSONArray();
        for (WordPair wordPair : wordPairs.values()) {
            if (wordPair.isDirty()) {
                entryRows.put(new JSONObject().put("uuid", wordPair.getUuid().toString())
                        .put("lesson_uuid", wordPair.getLesson().getUuid().toString())
                        .put("source_expression", wordPair.getFirstWord())
                        .put("target_expression", wordPair.getSecondWord())
                        .put("deleted", wordPair.isDeleted()));
            }
        }
        JSONArray exampleRows = new JSONArray();
        for (UsageExample example : usageExamples.values()) {
            if (example.isDirty()) {
                WordPair wordPair = wordPairsById.get(example.getWordPair().getId());
                exampleRows.put(new JSONObject().put("uuid", example.getUuid().toString())
                        .put("entry_uuid", wordPair.getUuid().toString())
                        .put("content", example.getText())
                        .put("deleted", example.isDeleted()));
            }
        }
        return new JSONObject().put("lessons", lessonRows).put("entries", entryRows)
                .put("examples", exampleRows);
    }

    private JSONObject post(JSONObject request) throws IOException, JSONException {
        HttpResponse response = PONSRequest.authenticatedPost(PATH, request.toString());
        RequestResult result = new RequestResult(PATH,
                HttpHelper.convertHttpResponseToString(response),
                response.getStatusLine().getStatusCode());
        if (result.isError()) {
            Throwable failure = result.getRequestException();
            // Only NotAuthenticatedException is told apart; any other failure becomes a plain
            // ServiceException with that failure as its cause.
            if (failure instanceof NotAuthenticatedException) {
                throw new NotAuthenticatedServiceException(failure.getMessage());
            }
            throw new ServiceException("Synchronization refused", failure);
        }
        // The result must be a JSON object; anything else throws JSONException, which exchange
        // turns into a ServiceException.
        return new JSONObject(result.getResultJSON());
    }

    /**
     * Rows whose parent is not here (e.g. a word of a lesson deleted before this device had it)
     * and new rows that are already deleted are skipped.
     */
    private void store(JSONObject answer) throws JSONException, SQLException {
        // Lessons go first, then entries, then examples, so a parent created from this answer is
        // in its map before its children are read.
        JSONArray lessonRows = answer.getJSONArray("lessons");
        for (int i = 0; i < lessonRows.length(); i++) {
            JSONObject row = lessonRows.getJSONObject(i);
            UUID uuid = UUID.fromString(row.getString("uuid"));
            Lesson lesson = lessons.get(uuid);
            boolean isNew = lesson == null;
            if (isNew && row.getBoolean("deleted")) {
                continue;
            }
            if (isNew) {
                lesson = new Lesson(user);
                lesson.setUuid(uuid);
                lessons.put(uuid, lesson);
            }
            lesson.setName(row.getString("title"));
            lesson.setFirstLanguage(row.getString("first_language"));
            lesson.setSecondLanguage(row.getString("second_language"));
            lesson.setDeleted(row.getBoolean("deleted"));
            // Cleared because the row now matches the server's copy; otherwise the next exchange
            // would send it again.
            lesson.setDirty(false);
            // createOrUpdate inserts a lesson whose id is not in the table yet, such as one made
            // above, and updates the others.
            helper.getDao(Lesson.class).createOrUpdate(lesson);
        }
        JSONArray entryRows = answer.getJSONArray("entries");
        for (int i = 0; i < entryRows.length(); i++) {
            JSONObject row = entryRows.getJSONObject(i);
            UUID uuid = UUID.fromString(row.getString("uuid"));
            WordPair wordPair = wordPairs.get(uuid);
            Lesson lesson = lessons.get(UUID.fromString(row.getString("lesson_uuid")));
            // Example: a row for an unknown pair whose lesson_uuid names a lesson skipped above as
            // new and deleted finds lesson null and is skipped. A known pair is updated even when
            // its lesson is missing.
            if (wordPair == null && (row.getBoolean("deleted") || lesson == null)) {
                continue;
            }
            // lesson_uuid is used only for a new pair; a known pair keeps its lesson even if the
            // server names another.
            if (wordPair == null) {
                wordPair = new WordPair(lesson);
                wordPair.setUuid(uuid);
                wordPairs.put(uuid, wordPair);
            }
            wordPair.setFirstWord(row.getString("source_expression"));
            wordPair.setSecondWord(row.getString("target_expression"));
            wordPair.setDeleted(row.getBoolean("deleted"));
            wordPair.setDirty(false);
            helper.getDao(WordPair.class).createOrUpdate(wordPair);
        }
        JSONArray exampleRows = answer.getJSONArray("examples");
        for (int i = 0; i < exampleRows.length(); i++) {
            JSONObject row = exampleRows.getJSONObject(i);
            UUID uuid = UUID.fromString(row.getString("uuid"));
            UsageExample example = usageExamples.get(uuid);
            WordPair wordPair = wordPairs.get(UUID.fromString(row.getString("entry_uuid")));
            if (example == null && (row.getBoolean("deleted") || wordPair == null)) {
                continue;
            }
            if (example == null) {
                example = new UsageExample(wordPair, row.getString("content"));
                example.setUuid(uuid);
                usageExamples.put(uuid, example);
            }
            // For a known example, this setText is what applies the server's content.
            example.setText(row.getString("content"));
            // Only a true flag changes anything here. false leaves a known example's deleted state
            // as it was, unlike the setDeleted calls for lessons and pairs.
            if (row.getBoolean("deleted")) {
                example.markDeleted();
            }
            example.setDirty(false);
            helper.getDao(UsageExample.class).createOrUpdate(example);
        }
    }

    /**
     * ServiceCancelledException is unchecked, since this method declares nothing, and it ends the
     * exchange before the next phase starts.
     */
    private void checkCancel() {
        if (context.isSynchronizationCancelled()) {
            throw new ServiceCancelledException("Synchronization cancelled");
        }
    }
}
