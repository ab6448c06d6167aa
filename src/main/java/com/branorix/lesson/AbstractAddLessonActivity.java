/*
 * Builds the new-lesson screen. On create it injects the language provider, sets the toolbar
 * title, shows the default flags with their button disabled, and makes this activity the click
 * listener for the create and language buttons. The language button is labelled with the
 * provider's two language names. Pressing create with an empty title marks the field and shows a
 * toast. Otherwise it saves a lesson for the current user with the provider's two ISO codes,
 * records a starting progress entry, opens the vocabulary screen for the new lesson and finishes.
 */
package com.branorix.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.branorix.R;
import com.branorix.base.NavigationActivity;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.LessonProgressChange;
import com.branorix.language.LanguageFlagsView;
import com.branorix.language.LanguageProvider;
import com.branorix.vocabulary.VocabularyActivity;

import java.util.Date;

import javax.inject.Inject;

/**
 * The create button is the only view id handled in onClick; a click on any other view, the
 * language button included, falls through with no action in this class.
 */
public abstract class AbstractAddLessonActivity extends NavigationActivity implements View.OnClickListener {

    @Inject LanguageProvider languageProvider;

    /**
     * Filled by AbstractAddLessonActivity_ViewBinding from R.id.flags.
     */
    @BindView(R.id.flags) LanguageFlagsView languageFlagsView;

    private EditText lessonNameEditText;

    /**
     * Protected so subclasses can rewrite the language label set in initUI.
     */
    protected TextView languageText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initUI, because initUI reads languageProvider to build the
        // language label.
        getApplicationComponent().inject(this);
        initUI();
    }

    private void initUI() {
        getToolbarViewLayout().setTitle(R.string.newLesson);

        languageFlagsView.displayDefaultFlags(LanguageFlagsView.Mode.RECYCLER_VIEW);
        languageFlagsView.disableButton();

        Button createButton = findView(R.id.createButton);
        createButton.setOnClickListener(this);

        RelativeLayout languageButton = findView(R.id.languageButton);
        languageButton.setOnClickListener(this);

        languageText = findView(R.id.languageButtonText);
        // The label joins the two names with " - ", so a pair of languages named A and B reads "A
        // - B".
        languageText.setText(languageProvider.getFirstLanguageName() + " - " +
                languageProvider.getSecondLanguageName());

        lessonNameEditText = findView(R.id.etTitle);
    }

    @Override protected int contentView() {
        return R.layout.add_lesson;
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.createButton) {
            // Only an exactly empty title is rejected; a title made only of spaces passes and is
            // saved as is.
            if (lessonNameEditText.getText().toString().equals("")) {
                lessonNameEditText.setBackgroundResource(R.drawable.input_error);
                Toast.makeText(this, R.string.lessonTitleEmpty, Toast.LENGTH_LONG).show();
            } else {
                // Resetting the background clears an error mark left by an earlier empty submit.
                lessonNameEditText.setBackgroundResource(R.drawable.input);
                Lesson lesson = new Lesson(user());
                lesson.setName(lessonNameEditText.getText().toString());
                lesson.setFirstLanguage(languageProvider.getFirstISOCode());
                lesson.setSecondLanguage(languageProvider.getSecondISOCode());
                // The lesson is stored before the progress entry refers to it and before getId()
                // is read for the intent extra.
                lessonsDao().create(lesson);
                // Each new lesson starts with a progress value of 0 stamped with the current time.
                lessonsProgressChangesDao().create(new LessonProgressChange(0f, new Date(), lesson));
                Intent intent = new Intent(this, VocabularyActivity.class);
                intent.putExtra("lesson_id", lesson.getId());
                onLessonVocabularyChanged();
                startActivity(intent);
                // Finishing removes this form, so going back from the vocabulary screen skips it.
                finish();
            }
        }
    }

    @Override public String trackedResourceName() {
        return "Add Lesson Screen";
    }

}
