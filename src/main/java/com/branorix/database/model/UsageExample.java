/*
 * Maps a usage example row that is linked to its word pair through the word_pair_id column. A new
 * example gets a random uuid and starts dirty. updateOnDb sets dirty again before saving.
 * markDeleted only flags the row, so a caller still has to save it.
 */
package com.branorix.database.model;

import com.branorix.database.DatabaseHelper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * A sentence showing a word pair in use. Removal only sets the deleted flag.
 */
@DatabaseTable(tableName = "usage_examples")
public class UsageExample {

    /**
     * UsageExamplesDao filters on this column name, so the two must stay in step.
     */
    public static final String WORD_PAIR_ID = "word_pair_id";

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private UUID uuid;
    @DatabaseField(foreign = true, columnName = WORD_PAIR_ID)
    private WordPair wordPair;
    @DatabaseField
    private String text;
    @DatabaseField
    private boolean dirty;
    @DatabaseField
    private boolean deleted;

    public UsageExample() {
    }

    /**
     * The random uuid identifies the example apart from its local generated id, and dirty makes
     * the new example count as changed.
     */
    public UsageExample(WordPair wordPair, String text) {
        this.wordPair = wordPair;
        this.text = text;
        uuid = UUID.randomUUID();
        dirty = true;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public UUID getUuid() {
        return uuid;
    }

    public WordPair getWordPair() {
        return wordPair;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * This changes only the field, and nothing is written until the object is updated in the
     * database.
     */
    public void markDeleted() {
        deleted = true;
    }

    /**
     * Saves the changed example and marks it for synchronization.
     */
    public void updateOnDb(DatabaseHelper helper) {
        dirty = true;
        helper.usageExampleDao().update(this);
    }
}
