/*
 * Shows the flash-card start panel inside StartFlashCardsView. onCreate injects the
 * LanguageProvider before onCreateView uses it to name the two languages. The lesson is read
 * through the host activity's DAO using the id from the arguments. The view shows the language
 * direction and the word count, plus a start button that opens FlashCardsActivity for the same
 * lesson id.
 */
package com.branorix.games.setuptraining.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branorix.R;
import com.branorix.base.BaseFragmentActivity;
import com.branorix.database.model.Lesson;
import com.branorix.games.logic.TrainingUtils;
import com.branorix.games.setuptraining.FlashCardsActivity;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.Navigator;

import javax.inject.Inject;

/**
 * The start of the flash cards of a lesson, on the training setup screen: the direction of the
 * cards (word side, then translation side), the number of words and the start button.
 */
public class StartFlashCardsModeFragment extends Fragment {

    @Inject LanguageProvider languageProvider;

    public static StartFlashCardsModeFragment newInstance(int lessonId) {
        Bundle arguments = new Bundle();
        arguments.putInt(Navigator.EXTRA_LESSON_ID, lessonId);
        StartFlashCardsModeFragment fragment = new StartFlashCardsModeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseFragmentActivity) requireActivity()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_flash_cards_mode_fragment, container, false);
        int lessonId = requireArguments().getInt(Navigator.EXTRA_LESSON_ID);
        Lesson lesson = ((BaseFragmentActivity) requireActivity()).lessonsDao().findById(lessonId);
        TextView direction = view.findViewById(R.id.flash_cards_direction);
        // First language, then second: the same order FlashCardsGameFragment uses for the word and
        // translation flags.
        direction.setText(getString(R.string.currentLanguages,
                TrainingUtils.getFirstLanguageForLesson(lesson, languageProvider).getLocalizedLanguageName(requireContext()),
                TrainingUtils.getSecondLanguageForLesson(lesson, languageProvider).getLocalizedLanguageName(requireContext())));
        TextView numberOfWords = view.findViewById(R.id.flash_cards_number_of_words);
        numberOfWords.setText(getString(R.string.flash_cards_number_of_words, lesson.getNumberOfWords()));
        View startButton = view.findViewById(R.id.flash_cards_start_button);
        // A lesson with no words cannot be started. FlashCardsGameFragment reads the first pair as
        // soon as it opens.
        startButton.setEnabled(lesson.getNumberOfWords() > 0);
        startButton.setOnClickListener(button -> startActivity(
                new Intent(requireContext(), FlashCardsActivity.class).putExtra(Navigator.EXTRA_LESSON_ID, lessonId)));
        return view;
    }
}
