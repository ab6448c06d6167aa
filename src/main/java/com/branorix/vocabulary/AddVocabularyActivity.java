/*
 * Builds a new word pair from the two text fields and stores it in the lesson named by the intent
 * extra. It gives the shared add-or-edit screen its title, its save step and its tracking name.
 */
package com.branorix.vocabulary;

import android.os.Bundle;

import com.branorix.R;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.WordPair;
import com.branorix.navigation.Navigator;
import com.branorix.utils.BottomBarElementsProvider;

/**
 * Adds a word pair, with its usage examples, to the lesson passed as "lesson_id".
 */
public class AddVocabularyActivity extends AddOrEditVocabularyBaseActivity {

    private Lesson lesson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarViewLayout().setTitle(R.string.addVocabulary);
        // The lesson is looked up once here, and every pair saved from this screen is attached to
        // it.
        lesson = lessonsDao().findById(extras().getInt(Navigator.EXTRA_LESSON_ID));
    }

    @Override
    protected void saveWordPair() {
        // Each save makes a fresh pair and keeps it in the inherited wordPair field. Both words
        // are trimmed, so "  chat " is stored as "chat".
        wordPair = new WordPair(lesson);
        wordPair.setFirstWord(firstWordEditText.getText().toString().trim());
        wordPair.setSecondWord(secondWordEditText.getText().toString().trim());
        wordPairsDao().create(wordPair);
        onLessonVocabularyChanged();
    }

    @Override
    protected BottomBarElementsProvider.DestinationView getBottomViewType() {
        return BottomBarElementsProvider.DestinationView.EDIT_VOCABULARY_BASE_ACTIVITY;
    }

    @Override
    public String trackedResourceName() {
        return "Add Word Screen";
    }
}
