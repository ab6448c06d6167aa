package com.branorix.database.model;

import com.branorix.Logger;
import com.branorix.database.DatabaseHelper;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.UUID;

/**
 * A user's lesson in one language pair (ISO codes, e.g. "fr" and "de"). Lessons made on this
 * device start dirty and editable; server rows are marked clean (and purchased ones not
 * editable) by their callers. A removed lesson stays as a row with the deleted flag, so that
 * synchronization can send the removal.
 */
@DatabaseTable(tableName = "lessons")
public class Lesson {

    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    private UUID uuid;
    @DatabaseField(foreign = true, columnName = "user_id")
    private User user;
    @DatabaseField
    String name;
    @DatabaseField
    String firstLanguage;
    @DatabaseField
    String secondLanguage;
    @DatabaseField
    private boolean dirty;
    @DatabaseField
    private boolean editable;
    @DatabaseField
    private boolean deleted;
    @ForeignCollectionField
    private ForeignCollection<WordPair> wordPairs;

    public Lesson() {
    }

    public Lesson(User user) {
        this.user = user;
        uuid = UUID.randomUUID();
        dirty = true;
        editable = true;
    }

    public int getId() {
        return id;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstLanguage() {
        return firstLanguage;
    }

    public void setFirstLanguage(String firstLanguage) {
        this.firstLanguage = firstLanguage;
    }

    public String getSecondLanguage() {
        return secondLanguage;
    }

    public void setSecondLanguage(String secondLanguage) {
        this.secondLanguage = secondLanguage;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Counts the word pairs that are not deleted; 0 for a lesson that was not read from the
     * database.
     */
    public Integer getNumberOfWords() {
        if (wordPairs == null) {
            return 0;
        }
        try {
            return (int) wordPairs.getDao().queryBuilder()
                    .where().eq(WordPair.LESSON_ID, id).and().eq("deleted", false)
                    .countOf();
        } catch (SQLException exception) {
            Logger.e("Lesson", "Can't count word pairs", exception);
            return 0;
        }
    }

    /**
     * Saves the changed lesson and marks it for synchronization.
     */
    public void updateOnDb(DatabaseHelper helper) {
        dirty = true;
        helper.lessonsDao().update(this);
    }
}
