package com.branorix.lesson;

import android.content.Context;

import com.branorix.R;
import com.branorix.database.model.Headline;
import com.branorix.database.model.Lesson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A headline row with the lessons it expands into. The user's own lessons, which belong to no
 * headline, get a headline that is not stored (id 0).
 */
public class LessonListItemHeader implements LessonListItem {

    private final Headline headline;
    private final List<LessonListItemLesson> lessons = new ArrayList<>();
    private boolean expanded;

    public LessonListItemHeader(Headline headline) {
        this.headline = headline;
    }

    void addLesson(Lesson lesson) {
        lessons.add(new LessonListItemLesson(lesson, this));
    }

    public Headline getHeadline() {
        return headline;
    }

    public List<LessonListItemLesson> getLessons() {
        return lessons;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The headline's title in the device language when it has one, else its default title.
     */
    public String getTitle(Context context) {
        if (headline.getId() == 0) {
            return context.getString(R.string.myLessons);
        }
        String title;
        switch (Locale.getDefault().getLanguage()) {
            case "en": title = headline.getTitleEn(); break;
            case "de": title = headline.getTitleDe(); break;
            case "es": title = headline.getTitleEs(); break;
            case "fr": title = headline.getTitleFr(); break;
            case "pl": title = headline.getTitlePl(); break;
            case "it": title = headline.getTitleIt(); break;
            default: title = null;
        }
        return title == null || title.isEmpty() ? headline.getTitle() : title;
    }
}
