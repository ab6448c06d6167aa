package com.branorix.lesson;

import com.branorix.database.model.Lesson;

/**
 * A lesson row, shown under its header while the header is expanded.
 */
public class LessonListItemLesson implements LessonListItem {

    private final Lesson lesson;
    private final LessonListItemHeader header;

    public LessonListItemLesson(Lesson lesson, LessonListItemHeader header) {
        this.lesson = lesson;
        this.header = header;
    }

    public Lesson getLesson() {
        return lesson;
    }

    public LessonListItemHeader getHeader() {
        return header;
    }
}
