/*
 * Runs three DAO reads through the Listener off the main thread, then reports on the main thread.
 * No user leads to showLoginActivity, no matching lesson to noLessonsAvailable, and otherwise to
 * displayListItems. Header order is the order in which headlines() returns them. The map that
 * keeps that order is extended last by the header for unfiled lessons.
 */
package com.branorix.lesson;

import android.os.AsyncTask;

import com.branorix.database.model.Headline;
import com.branorix.database.model.HeadlineLesson;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.User;
import com.branorix.database.model.dao.HeadlineDao;
import com.branorix.database.model.dao.HeadlineLessonDao;
import com.branorix.database.model.dao.LessonsDao;
import com.branorix.language.LanguageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the session user's lessons of the current language pair (in either direction) and groups
 * them under their headlines, in headline order; lessons of no headline come last, under the
 * user's own header. Only header rows are returned, each holding its lessons.
 */
public class GetLessonItemsAsyncTask extends AsyncTask<Void, Void, List<LessonListItem>> {

    /**
     * The host supplies the user and DAOs, read in doInBackground off the main thread, and handles
     * the three outcomes called from onPostExecute.
     */
    public interface Listener {
        void noLessonsAvailable();

        void showLoginActivity();

        void displayListItems(List<LessonListItem> lessonItemList);

        User getCurrentUser();

        LessonsDao getLessonsDao();

        HeadlineLessonDao getHeadlineLessonDao();

        HeadlineDao getHeadlineDao();
    }

    private final Listener listener;
    private final LanguageProvider languageProvider;

    public GetLessonItemsAsyncTask(Listener listener, LanguageProvider languageProvider) {
        this.listener = listener;
        this.languageProvider = languageProvider;
    }

    /**
     * Returns null when there is no user.
     */
    @Override
    protected List<LessonListItem> doInBackground(Void... params) {
        User user = listener.getCurrentUser();
        if (user == null) {
            return null;
        }
        // LinkedHashMap keeps headlines in DAO order, which becomes the order of the list.
        Map<Integer, LessonListItemHeader> headers = new LinkedHashMap<>();
        for (Headline headline : listener.getHeadlineDao().headlines()) {
            headers.put(headline.getId(), new LessonListItemHeader(headline));
        }
        // Maps a lesson id to a headline id; if a lesson has several links, the last one read
        // wins.
        Map<Integer, Integer> headlineIdOfLesson = new HashMap<>();
        for (HeadlineLesson headlineLesson : listener.getHeadlineLessonDao().headlineLessons()) {
            headlineIdOfLesson.put(headlineLesson.getLesson().getId(), headlineLesson.getHeadline().getId());
        }
        // Gathers lessons with no headline link, or one naming a headline that headlines() did not
        // return.
        LessonListItemHeader ownLessons = new LessonListItemHeader(new Headline());
        String languagePair = languageProvider.getAlphabeticalLanguagesPairIsoCode();
        for (Lesson lesson : listener.getLessonsDao().lessons(user)) {
            // Direction does not matter: lessons of "de" to "en" and of "en" to "de" both match
            // the pair "deen".
            if (languagePair.equals(alphabeticalPair(lesson))) {
                // A lesson without a link gives a null key, and that lookup finds no header, so
                // the lesson goes to ownLessons.
                LessonListItemHeader header = headers.get(headlineIdOfLesson.get(lesson.getId()));
                (header == null ? ownLessons : header).addLesson(lesson);
            }
        }
        List<LessonListItem> items = new ArrayList<>();
        // Put after all headlines so it follows them in the map's iteration order.
        headers.put(0, ownLessons);
        for (LessonListItemHeader header : headers.values()) {
            // Headers without lessons of this pair are dropped, so an empty list means the pair
            // has no lessons at all.
            if (!header.getLessons().isEmpty()) {
                items.add(header);
            }
        }
        return items;
    }

    private static String alphabeticalPair(Lesson lesson) {
        String first = lesson.getFirstLanguage();
        String second = lesson.getSecondLanguage();
        // A result above 0 means first sorts after second, ignoring case, so "en" and "de" give
        // "deen". Equal or lower keeps the lesson's order. The letters keep their own case.
        return first.compareToIgnoreCase(second) > 0 ? second + first : first + second;
    }

    @Override
    protected void onPostExecute(List<LessonListItem> items) {
        // Null comes only from doInBackground finding no user.
        if (items == null) {
            listener.showLoginActivity();
        } else if (items.isEmpty()) {
            listener.noLessonsAvailable();
        } else {
            listener.displayListItems(items);
        }
    }
}
