/*
 * Shows one matchmaker exercise as rows of words with shuffled translation buttons, and turns the
 * user's choices into one result per row for the listener. setAnswer rebuilds every view and all
 * state (chosen, selectedRow, submitted), then tells the listener the exercise is waiting for an
 * answer. Row and translation taps edit chosen until userSubmittedAnswer blocks further input,
 * grades each row and reports the results. showCorrectAnswer can follow to reveal each row's own
 * translation. Row i's slot, its child of pairsLayout and chosen[i] all refer to exercise[i], and
 * each translation button's tag is its index into exercise.
 */
package com.branorix.games.matchmaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.branorix.R;
import com.branorix.database.model.WordMetaData;
import com.branorix.games.GameResultViewLayout;
import com.branorix.games.utils.AbstractGameFragment;
import com.branorix.games.utils.Games;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Matchmaker game: the exercise's words stand in rows, their translations shuffled below. The user
 * picks a row (the first free one is picked) and taps the translation that belongs to it; tapping
 * a filled row gives its translation back. Each row is one result.
 */
public class MatchmakerGameFragment extends AbstractGameFragment {

    private LinearLayout pairsLayout;
    private LinearLayout translationsLayout;
    private GameResultViewLayout gameResultViewLayout;

    /**
     * Row i asks exercise[i], and the button tagged i offers exercise[i]'s answer.
     */
    private ExerciseWordPair[] exercise;
    private final List<Button> slots = new ArrayList<>();
    private final List<Button> translationButtons = new ArrayList<>();
    /**
     * For each row the index (into exercise) of the translation put into it, or -1.
     */
    private int[] chosen;
    /**
     * The row that a tapped translation goes into, or -1 when every row is filled or the answer
     * has been submitted; at -1, translation taps do nothing.
     */
    private int selectedRow;
    /**
     * Set by userSubmittedAnswer and cleared by setAnswer; while it is set, taps on rows and
     * translations are ignored.
     */
    private boolean submitted;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.matchmaker_game, container, false);
        pairsLayout = view.findViewById(R.id.matchmaker_pairs);
        translationsLayout = view.findViewById(R.id.matchmaker_translations);
        gameResultViewLayout = view.findViewById(R.id.game_result_view);
        getListener().gameFragmentOnCreateViewFinished(getGameType());
        return view;
    }

    /**
     * The words to translate come with the exercise itself (setAnswer).
     */
    @Override
    public void setSourceTranslation(String translation, List<WordMetaData> metaData) {
    }

    @Override
    public void setAnswer(ExerciseWordPair[] answer) {
        exercise = answer;
        // The previous exercise's rows, buttons, choices and result view are all cleared, so the
        // same fragment can take the next exercise.
        chosen = new int[answer.length];
        submitted = false;
        slots.clear();
        translationButtons.clear();
        pairsLayout.removeAllViews();
        translationsLayout.removeAllViews();
        translationsLayout.setVisibility(View.VISIBLE);
        gameResultViewLayout.reset();
        for (int row = 0; row < answer.length; row++) {
            chosen[row] = -1;
            addRow(row, answer[row].firstWord());
        }
        // The indices are shuffled rather than the words, so each button's tag still points at its
        // own pair; with three words the buttons might come out as 2, 0, 1.
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < answer.length; i++) {
            order.add(i);
        }
        Collections.shuffle(order);
        for (int index : order) {
            addTranslationButton(index);
        }
        selectRow(0);
        getListener().readyToSubmitAnswer();
    }

    private void addRow(int row, String word) {
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView wordView = new TextView(getContext());
        wordView.setText(word);
        wordView.setTextSize(18);
        Button slot = new Button(getContext());
        slot.setText(R.string.matchmaker_no_translation);
        // The word and its slot share one listener, so tapping either selects the row.
        View.OnClickListener onRowClicked = v -> onRowClicked(row);
        wordView.setOnClickListener(onRowClicked);
        slot.setOnClickListener(onRowClicked);
        rowLayout.addView(wordView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rowLayout.addView(slot, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pairsLayout.addView(rowLayout);
        slots.add(slot);
    }

    private void addTranslationButton(int index) {
        Button button = new Button(getContext());
        button.setText(exercise[index].secondWord());
        // onTranslationClicked and buttonOfTranslation read this tag back as the pair's index.
        button.setTag(index);
        button.setOnClickListener(v -> onTranslationClicked((Button) v));
        translationsLayout.addView(button);
        translationButtons.add(button);
    }

    private void onRowClicked(int row) {
        if (submitted) {
            return;
        }
        // A filled row first gives its translation back: the hidden button becomes visible again
        // and the slot returns to the empty text.
        if (chosen[row] != -1) {
            buttonOfTranslation(chosen[row]).setVisibility(View.VISIBLE);
            chosen[row] = -1;
            slots.get(row).setText(R.string.matchmaker_no_translation);
        }
        selectRow(row);
    }

    private void onTranslationClicked(Button button) {
        if (submitted || selectedRow == -1) {
            return;
        }
        int index = (Integer) button.getTag();
        chosen[selectedRow] = index;
        slots.get(selectedRow).setText(exercise[index].secondWord());
        button.setVisibility(View.GONE);
        // Selection moves to the first free row, not the next one. With rows 0 and 2 filled and
        // row 1 free, row 1 is selected. With every row filled, the result is -1 and translation
        // taps are ignored until a row is tapped.
        selectRow(firstFreeRow());
    }

    private Button buttonOfTranslation(int index) {
        for (Button button : translationButtons) {
            if ((Integer) button.getTag() == index) {
                return button;
            }
        }
        // Reached only if chosen holds an index that has no button; setAnswer adds one button per
        // index.
        throw new IllegalArgumentException("No translation " + index);
    }

    private int firstFreeRow() {
        for (int row = 0; row < chosen.length; row++) {
            if (chosen[row] == -1) {
                return row;
            }
        }
        // -1 means every row holds a translation.
        return -1;
    }

    /**
     * The selected row's word is shown in the game's colour.
     */
    private void selectRow(int row) {
        selectedRow = row;
        for (int i = 0; i < slots.size(); i++) {
            // This relies on addRow adding rows in order, with the word view as each row's first
            // child.
            TextView wordView = (TextView) ((LinearLayout) pairsLayout.getChildAt(i)).getChildAt(0);
            // With row -1 no index matches, so every word is shown in grey.
            wordView.setTextColor(color(i == row ? getGameColorResID() : R.color.darkest_grey));
        }
    }

    /**
     * A row is right when it holds its own translation or one with the same text.
     */
    @Override
    public void userSubmittedAnswer() {
        submitted = true;
        boolean[] results = new boolean[exercise.length];
        boolean allRight = true;
        for (int row = 0; row < exercise.length; row++) {
            // Texts are compared rather than indices, so two pairs with the same answer text can
            // take each other's button. An empty row counts as wrong.
            results[row] = chosen[row] != -1 && exercise[chosen[row]].secondWord().equals(exercise[row].secondWord());
            slots.get(row).setTextColor(color(results[row] ? R.color.green : R.color.red));
            allRight &= results[row];
        }
        selectRow(-1);
        if (allRight) {
            gameResultViewLayout.goodAnswer();
        } else {
            gameResultViewLayout.wrongAnswer();
        }
        getListener().exerciseHasFinishedWithResult(results);
    }

    @Override
    public void showCorrectAnswer() {
        for (int row = 0; row < exercise.length; row++) {
            // Each slot shows its own row's answer in blue and the leftover buttons are hidden;
            // chosen and the results already reported stay as they were.
            slots.get(row).setText(exercise[row].secondWord());
            slots.get(row).setTextColor(color(R.color.blue));
        }
        translationsLayout.setVisibility(View.GONE);
        gameResultViewLayout.reset();
    }

    private int color(int colorResId) {
        // requireContext throws if the fragment is not attached to a context.
        return ContextCompat.getColor(requireContext(), colorResId);
    }

    @Override
    public Games getGameType() {
        return Games.MATCHMAKER_GAME;
    }

    @Override
    protected String getAnalyticsPageName() {
        return "GameMatchmaker";
    }

    @Override
    public int getGameColorResID() {
        return R.color.game_matchmaker;
    }

    @Override
    public int getGameInfoTextResID() {
        return R.string.gameMatchmakerInfo;
    }

    @Override
    public int getGameProgressImgResID() {
        return R.drawable.progress_game3;
    }
}
