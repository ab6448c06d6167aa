package com.branorix.lesson;

/**
 * The new-lesson screen.
 */
public class AddLessonActivity extends AbstractAddLessonActivity {
}
