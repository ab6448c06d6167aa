/*
 * OrmLite row for the "headline_lessons" table that links one headline to one lesson, with a dirty
 * flag that starts true for links built with the two-argument constructor.
 */
package com.branorix.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Puts a lesson under a headline.
 */
@DatabaseTable(tableName = "headline_lessons")
public class HeadlineLesson {

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * foreignAutoRefresh makes OrmLite load the whole headline and lesson when a link is read, so
     * the getters return filled objects, not just ids.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "headline_id")
    private Headline headline;
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "lesson_id")
    private Lesson lesson;
    @DatabaseField
    private boolean dirty;

    public HeadlineLesson() {
    }

    public HeadlineLesson(Headline headline, Lesson lesson) {
        this.headline = headline;
        this.lesson = lesson;
        dirty = true;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public Headline getHeadline() {
        return headline;
    }

    public Lesson getLesson() {
        return lesson;
    }
}
