/*
 * Edit screen for one stored word pair, loaded by the id in the launching extras. onCreate loads
 * and refreshes the pair and its lesson, fills both word fields and adds one row per stored usage
 * example. Each row's container, on save, marks its example deleted, updates it or leaves it
 * alone. Saving writes the pair only when a word's text differs from the stored one.
 */
package com.branorix.vocabulary;

import android.os.Bundle;
import android.widget.EditText;

import com.branorix.R;
import com.branorix.database.model.UsageExample;
import com.branorix.utils.BottomBarElementsProvider;

import java.util.List;

public class EditVocabularyActivity extends AddOrEditVocabularyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbarViewLayout().setTitle(R.string.editVocabulary);

        // Bundle.getInt returns 0 when the key is missing.
        int wordPairId = extras().getInt("wordpair_id");
        wordPair = wordPairsDao().findById(wordPairId);
        wordPairsDao().refresh(wordPair);
        lessonsDao().refresh(wordPair.getLesson());

        firstWordEditText.setText(wordPair.getFirstWord());
        secondWordEditText.setText(wordPair.getSecondWord());

        initExistingUsageExampleRows();
    }

    @Override
    protected void saveWordPair() {
        boolean wordPairChanged = false;

        // The comparison uses the untrimmed text but the stored value is trimmed, so " cat"
        // against a stored "cat" counts as a change and saves "cat" again.
        if (firstWordEditText.getText().toString() != null && !firstWordEditText.getText().toString().equals(wordPair.getFirstWord())) {
            wordPair.setFirstWord(firstWordEditText.getText().toString().trim());
            wordPairChanged = true;
        }

        if (secondWordEditText.getText().toString() != null && !secondWordEditText.getText().toString().equals(wordPair.getSecondWord())) {
            wordPair.setSecondWord(secondWordEditText.getText().toString().trim());
            wordPairChanged = true;
        }

        // The database write and the lesson change notice happen once, and only if at least one
        // word changed.
        if (wordPairChanged) {
            wordPair.updateOnDb(getHelper());
            onLessonVocabularyChanged();
        }
    }

    @Override
    protected BottomBarElementsProvider.DestinationView getBottomViewType() {
        return BottomBarElementsProvider.DestinationView.EDIT_VOCABULARY_BASE_ACTIVITY;
    }

    private void initExistingUsageExampleRows() {
        List<UsageExample> usageExamples = usageExamplesDao().usageExamples(wordPair);
        for (UsageExample usageExample : usageExamples) {
            addExistingUsageExampleRow(usageExample);
        }
    }

    private void addExistingUsageExampleRow(UsageExample usageExample) {
        EditText editText = addUsageExampleRow();
        editText.setText(usageExample.getText());
        usageExampleContainers.add(new ExistingUsageExampleContainer(editText, usageExample));
    }

    private class ExistingUsageExampleContainer extends UsageExampleContainer {
        private UsageExample usageExample;

        ExistingUsageExampleContainer(EditText editText, UsageExample usageExample) {
            super(editText);
            this.usageExample = usageExample;
        }


        @Override
        void saveChanges() {
            // An emptied row marks its example deleted and writes that, rather than removing it.
            // Text equal to the stored text causes no write.
            if (newText() == null || newText().length() == 0) {
                usageExample.markDeleted();
                usageExample.updateOnDb(getHelper());
            } else if (!newText().equals(usageExample.getText())) {
                usageExample.setText(newText());
                usageExample.updateOnDb(getHelper());
            }
        }
    }

    @Override
    public String trackedResourceName() {
        return "Edit Word Screen";
    }
}
