/*
 * Keeps one headline id in private shared preferences, under a key built from the current language
 * pair, and uses it to reopen that headline's header when the lesson rows arrive. The screen
 * supplies the container that actually expands and collapses headers, the current row list and,
 * optionally, a headline. A set headline takes precedence over both the stored id and any expanded
 * header. The rows and the container must be set before expandHeaderOnLessonsLoaded or
 * collapseHeader runs, because both walk the rows and call the container.
 */
package com.branorix.lesson;

import android.content.Context;
import android.content.SharedPreferences;

import com.branorix.database.model.Headline;
import com.branorix.language.LanguageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers, per language pair, the headline whose lessons were open last, and opens it again when
 * the lessons are loaded. Without a headline set, the first expanded header is remembered.
 */
public class LastExpandedHeadlineController {

    public interface ExpandableListViewContainer {
        void expandHeader(LessonListItemHeader header);

        void collapseHeader(LessonListItemHeader header);
    }

    private static final String PREFERENCES = "preferences";
    private static final String LAST_EXPANDED_HEADLINE = "last_expanded_headline_";
    /**
     * Returned by getInt when nothing is stored for the current pair.
     */
    private static final int NONE = -1;

    private final SharedPreferences preferences;
    private final LanguageProvider languageProvider;
    private ExpandableListViewContainer container;
    /**
     * Starts empty, so a save made before any rows arrive just stores the set headline or removes
     * the key.
     */
    private List<LessonListItem> lessonListItemModels = new ArrayList<>();
    private Headline headline;

    public LastExpandedHeadlineController(Context context, LanguageProvider languageProvider) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.languageProvider = languageProvider;
    }

    public void setExpandableListViewContainer(ExpandableListViewContainer container) {
        this.container = container;
    }

    public void setLessonListItemModels(List<LessonListItem> lessonListItemModels) {
        this.lessonListItemModels = lessonListItemModels;
    }

    public void setHeadline(Headline headline) {
        this.headline = headline;
    }

    public void saveTheLastExpandedHeaderToPreferences() {
        Headline lastExpanded = headline;
        // Only the first expanded header counts: once lastExpanded is non-null the check
        // short-circuits, so with the headers of headlines 3 and 5 both expanded, 3 is stored.
        for (LessonListItem item : lessonListItemModels) {
            if (lastExpanded == null && item instanceof LessonListItemHeader
                    && ((LessonListItemHeader) item).isExpanded()) {
                lastExpanded = ((LessonListItemHeader) item).getHeadline();
            }
        }
        if (lastExpanded == null) {
            // The key is removed rather than set to NONE, so the next read falls back to the
            // default.
            preferences.edit().remove(key()).apply();
        } else {
            preferences.edit().putInt(key(), lastExpanded.getId()).apply();
        }
    }

    /**
     * The headline set on this screen wins over the stored one, so a reload keeps it open.
     */
    public void expandHeaderOnLessonsLoaded() {
        int headlineId = headline != null ? headline.getId() : preferences.getInt(key(), NONE);
        for (LessonListItem item : lessonListItemModels) {
            if (item instanceof LessonListItemHeader) {
                LessonListItemHeader header = (LessonListItemHeader) item;
                // The isExpanded check stops an already open header from being expanded again. The
                // first match also becomes the remembered headline, so a later collapse of it
                // clears the memory.
                if (header.getHeadline().getId() == headlineId && !header.isExpanded()) {
                    headline = header.getHeadline();
                    container.expandHeader(header);
                    return;
                }
            }
        }
    }

    /**
     * Collapsing the remembered headline forgets it.
     */
    public void collapseHeader(LessonListItemHeader header) {
        container.collapseHeader(header);
        // Headlines are compared by id, so any Headline object with the same id counts. Once
        // headline is cleared, the save falls back to the first header still flagged expanded, or
        // removes the key when none is.
        if (headline != null && headline.getId() == header.getHeadline().getId()) {
            headline = null;
            saveTheLastExpandedHeaderToPreferences();
        }
    }

    private String key() {
        // With pair code P the key is last_expanded_headline_P, so each language pair keeps its
        // own headline.
        return LAST_EXPANDED_HEADLINE + languageProvider.getAlphabeticalLanguagesPairIsoCode();
    }
}
