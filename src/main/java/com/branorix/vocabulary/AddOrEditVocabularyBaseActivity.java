/*
 * Shared logic for adding or editing a word pair: it builds a form with two word fields, a line
 * naming the current languages, a growing list of usage example rows and a bottom bar whose
 * cancel, save and save-and-new elements drive the flow. Subclasses supply the bottom bar type and
 * how the pair is saved, and they set wordPair. Saving first checks that both words are non-blank,
 * then saves the pair, then asks each usage example container to persist its row. Each row is
 * paired with a container that decides how its text is written.
 */
package com.branorix.vocabulary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branorix.R;
import com.branorix.base.NavigationActivity;
import com.branorix.database.model.UsageExample;
import com.branorix.database.model.WordPair;
import com.branorix.language.LanguageProvider;
import com.branorix.utils.BottomBarElementsProvider;
import com.branorix.utils.BottomBarView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class AddOrEditVocabularyBaseActivity extends NavigationActivity implements BottomBarView.OnElementClickListener {

    @Inject
    LanguageProvider languageProvider;

    protected EditText firstWordEditText;
    protected EditText secondWordEditText;
    protected LinearLayout layout;
    protected List<UsageExampleContainer> usageExampleContainers;
    private TextView currentLanguages;
    protected WordPair wordPair;
    private BottomBarView bottomBarView;

    /**
     * These are compared against the position the bottom bar passes to onElementClick.
     */
    public static final int CANCEL_BUTTON = 0;
    public static final int SAVE_BUTTON = 1;
    public static final int SAVE_AND_NEW_BUTTON = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before languageProvider is read a few lines below.
        getApplicationComponent().inject(this);

        // Created before any row is added, because row insertion uses the list's size to place
        // each new row.
        usageExampleContainers = new ArrayList<>();
        layout = findView(R.id.layout);
        firstWordEditText = findView(R.id.etFirstWord);
        secondWordEditText = findView(R.id.etSecondWord);
        currentLanguages = findView(R.id.tvCurrentLanguages);
        currentLanguages.setText(getString(R.string.currentLanguages,
                languageProvider.getFirstLanguageName(), languageProvider.getSecondLanguageName()));

        initButtons();
        setupBottomView();
    }

    private void setupBottomView() {
        bottomBarView = findViewById(R.id.bottomBar);
        bottomBarView.setup(BottomBarElementsProvider.getBottomBarElements(getBottomViewType(), this));
        bottomBarView.setOnElementClickListener(this);
    }

    protected void initButtons() {
        Button addUsageExampleButton = findView(R.id.bAddUsageExample);
        addUsageExampleButton.setOnClickListener(
                view -> addNewUsageExampleRow());
    }

    /**
     * Both fields are always checked, even when the first is empty, so every empty field is marked
     * at once. Trimming makes text of only spaces count as empty. Each field gets either the error
     * or the normal background, and one toast appears if either is empty. Returns true only when
     * both fields have text.
     */
    private boolean markFieldsIfEmpty() {
        boolean result = true;

        if (firstWordEditText.getText().toString().trim().equals("")) {
            firstWordEditText.setBackgroundResource(R.drawable.input_error);
            result = false;
        } else {
            firstWordEditText.setBackgroundResource(R.drawable.input);
        }

        if (secondWordEditText.getText().toString().trim().equals("")) {
            secondWordEditText.setBackgroundResource(R.drawable.input_error);
            result = false;
        } else {
            secondWordEditText.setBackgroundResource(R.drawable.input);
        }

        if (!result) {
            Toast.makeText(this, R.string.addWordEmptyFields, Toast.LENGTH_LONG)
                    .show();
        }

        return result;
    }

    /**
     * The pair is saved before the usage examples because new examples are created with a
     * reference to wordPair.
     */
    private void saveChanges() {
        saveWordPair();
        saveUsageExamples();
    }

    private void saveChangesAndFinish() {
        if (markFieldsIfEmpty()) {
            saveChanges();
            finish();
        }
    }
    /**
     * Opens a fresh add screen for the same lesson as the pair just saved, then closes this one.
     * wordPair must already be set by the subclass, since its lesson id is read here.
     */
    private void saveChangesAndAddAnotherVocabulary() {
        if (markFieldsIfEmpty()) {
            saveChanges();
            navigator.goToAddVocabularyActivity(this, wordPair.getLesson().getId());
            finish();
        }
    }

    private void saveUsageExamples() {
        for (UsageExampleContainer container : usageExampleContainers) {
            container.saveChanges();
        }
    }

    private void addNewUsageExampleRow() {
        EditText editText = addUsageExampleRow();
        usageExampleContainers.add(new NewUsageExampleContainer(editText));
    }

    protected EditText addUsageExampleRow() {
        LinearLayout inputLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.edit_usage_example_row, null);
        // The index grows with the number of tracked rows, so each new row lands after the
        // previous one: with two containers it goes to child index 2 + 3 = 5. Callers must add the
        // row's container to the list after this call, or the next row would get the same index.
        layout.addView(inputLayout, usageExampleContainers.size() + 3);
        return inputLayout.findViewById(R.id.etUsageExample);
    }

    @Override
    public void onElementClick(int position) {
        // A position matching none of the constants does nothing.
        switch(position) {
            case CANCEL_BUTTON:
                finish();
                break;
            case SAVE_BUTTON:
                saveChangesAndFinish();
                break;
            case SAVE_AND_NEW_BUTTON:
                saveChangesAndAddAnotherVocabulary();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Puts the cursor after any prefilled text.
        firstWordEditText.setSelection(firstWordEditText.getText().length());
        // The soft keyboard is requested 100 ms later instead of right away in onStart, which
        // gives the window time to show the field first.
        firstWordEditText.postDelayed(() -> {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(firstWordEditText, 0);
                },
                100);
    }

    @Override
    protected int contentView() {
        return R.layout.edit_vocabulary;
    }

    protected abstract BottomBarElementsProvider.DestinationView getBottomViewType();

    protected abstract void saveWordPair();

    /**
     * Ties one usage example input to the rule for saving it. newText reads the field's text at
     * save time, not when the row was created.
     */
    protected abstract class UsageExampleContainer {
        EditText editText;

        UsageExampleContainer(EditText editText) {
            this.editText = editText;
        }

        String newText() {
            return editText.getText().toString();
        }

        abstract void saveChanges();
    }

    private class NewUsageExampleContainer extends UsageExampleContainer {

        NewUsageExampleContainer(EditText editText) {
            super(editText);
        }

        @Override
        void saveChanges() {
            // Blank rows are skipped, so adding a row and leaving it empty creates nothing. The
            // text is not trimmed here, so a row holding only spaces is saved as it is.
            if (newText() != null && newText().length() != 0) {
                UsageExample usageExample = new UsageExample(wordPair, newText());
                usageExamplesDao().create(usageExample);
            }
        }
    }

    /**
     * Returns no name; EditVocabularyActivity returns its own.
     */
    @Override
    public String trackedResourceName() {
        return null;
    }
}
