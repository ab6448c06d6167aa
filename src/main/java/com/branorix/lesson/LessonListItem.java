package com.branorix.lesson;

/**
 * A row of the lesson list: a headline header or one of its lessons.
 */
public interface LessonListItem {
}
