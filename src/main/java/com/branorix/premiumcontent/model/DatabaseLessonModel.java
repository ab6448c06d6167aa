/*
 * Holds five lists, one per table that a lesson package fills, and each starts empty. Each getter
 * returns the list itself, not a copy. Callers therefore fill the model by adding to what they get
 * and read the same lists back when writing.
 */
package com.branorix.premiumcontent.model;

import com.branorix.database.model.Headline;
import com.branorix.database.model.HeadlineLesson;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.UsageExample;
import com.branorix.database.model.WordPair;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one downloaded lesson package, gathered before any of them is written.
 */
public class DatabaseLessonModel {

    /**
     * These fields are final, so each list lives as long as the model and only its contents
     * change.
     */
    private final List<Lesson> lessons = new ArrayList<>();
    private final List<WordPair> wordPairs = new ArrayList<>();
    private final List<UsageExample> usageExamples = new ArrayList<>();
    private final List<Headline> headlines = new ArrayList<>();
    private final List<HeadlineLesson> headlineLessons = new ArrayList<>();

    public List<Lesson> getLessons() {
        return lessons;
    }

    public List<WordPair> getWordPairs() {
        return wordPairs;
    }

    public List<UsageExample> getUsageExamples() {
        return usageExamples;
    }

    public List<Headline> getHeadlines() {
        return headlines;
    }

    public List<HeadlineLesson> getHeadlineLessons() {
        return headlineLessons;
    }
}
