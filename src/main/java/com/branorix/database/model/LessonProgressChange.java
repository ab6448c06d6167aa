/*
 * Stores one progress value of a lesson together with the date it was recorded, as a row of
 * lesson_progress_changes linked to its lesson through the lesson_id foreign column.
 */
package com.branorix.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A lesson's progress at a point in time.
 */
@DatabaseTable(tableName = "lesson_progress_changes")
public class LessonProgressChange {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private float progress;
    @DatabaseField
    private Date date;
    @DatabaseField(foreign = true, columnName = "lesson_id")
    private Lesson lesson;

    /**
     * ORMLite builds rows read from the database through this no-argument constructor.
     */
    public LessonProgressChange() {
    }

    public LessonProgressChange(float progress, Date date, Lesson lesson) {
        this.progress = progress;
        this.date = date;
        this.lesson = lesson;
    }
}
