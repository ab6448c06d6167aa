/*
 * A word-building exercise view. setAnswer stores the expected translation and has the SoupView
 * lay its letters out as shuffled buttons. Each tapped letter is appended to the answer field. The
 * undo button either returns the last letter to the soup or, after an answer has been submitted,
 * posts an UndoButtonClickedEvent on the default EventBus. userSubmittedAnswer checks the typed
 * text against the translation's synonyms, shows the good or wrong mark and reports the result to
 * the GameFlowListener; showCorrectAnswer then hides the soup and shows the expected text.
 * setGameListener must be called before setAnswer, because resetWord notifies the listener.
 */
package com.branorix.games.alphabetsoup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.branorix.R;
import com.branorix.games.logic.GameFlowListener;
import com.branorix.games.logic.events.UndoButtonClickedEvent;
import com.branorix.games.utils.GameResultImageView;
import com.branorix.games.utils.GameResultTextView;
import com.branorix.games.utils.Synonyms;
import com.branorix.language.LanguagesWithAbbreviations;
import com.branorix.utils.AbbreviationsProviderImpl;

import de.greenrobot.event.EventBus;

import java.util.Set;

public class AlphabetSoupGameView extends LinearLayout implements SoupView.SoupViewListener {

    private EditText answerEditText;
    private GameFlowListener listener;
    private String defaultTranslation;
    private boolean isCorrect;
    private GameResultTextView textView;
    private GameResultImageView imageView;
    private ImageView undoButton;
    private SoupView soup;
    private ScrollView soupScroll;
    /**
     * Set by userSubmittedAnswer and cleared by resetWord; it switches the undo button from
     * removing a letter to posting the undo event.
     */
    private boolean isAfterSubmittingUserAnswer;

    public AlphabetSoupGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public AlphabetSoupGameView(Context context) {
        super(context);
        inflateView(context);
    }

    private void inflateView(Context context) {
        inflate(context, R.layout.alphabet_soup, this);
        answerEditText = findViewById(R.id.etAlphabetSoup);
        textView = findViewById(R.id.tvCorrectSoup);
        imageView = findViewById(R.id.ivCorrectSoup);
        soup = findViewById(R.id.soupView);
        soupScroll = findViewById(R.id.soupScroll);
        soup.setListener(this);
        undoButton = findViewById(R.id.soupDelete);
        undoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAfterSubmittingUserAnswer)
                    EventBus.getDefault().post(new UndoButtonClickedEvent());
                else
                    undoLastLetter();
            }

            private void undoLastLetter() {
                String answer = answerEditText.getText().toString();
                if (isNotEmpty(answer)) {
                    removeLastLetter(answer);
                }
            }

            private void removeLastLetter(String answer) {
                // Drops the final character, moves the cursor to the end, then makes one hidden
                // soup button with that character visible again; for example, "cat" becomes "ca"
                // and a hidden 't' button reappears.
                answerEditText.setText(answer.substring(0, answer.length() - 1));
                answerEditText.setSelection(answerEditText.getText().length());
                soup.addLetter(answer.charAt(answer.length() - 1));
            }

            private boolean isNotEmpty(String answer) {
                return answer.length() > 0;
            }
        });
    }

    void setGameListener(GameFlowListener listener) {
        this.listener = listener;
    }


    private void resetWord() {
        soupScroll.setVisibility(VISIBLE);
        soup.resetWord(defaultTranslation);
        answerEditText.setTextColor(Color.BLACK);
        answerEditText.setText("");
        textView.setText("");
        imageView.setVisibility(View.INVISIBLE);
        // Dereferences listener, so a listener must be set before any answer is loaded.
        listener.readyToSubmitAnswer();
        isAfterSubmittingUserAnswer = false;
    }

    public void setAnswer(String translation) {
        // The stored translation, with every "..." replaced by Synonyms.THREE_DOTS_SYMBOL, is both
        // the source of the soup letters and the reference for matching.
        defaultTranslation = translation.replace("...", Synonyms.THREE_DOTS_SYMBOL);
        undoButton.setVisibility(VISIBLE);
        resetWord();
    }

    @Override
    public void onLetterClicked(String letter) {
        answerEditText.setText(answerEditText.getText() + letter);
        answerEditText.setSelection(answerEditText.getText().length());
    }

    void userSubmittedAnswer() {
        answerEditText.setSelection(0);
        if (isWordMatching(answerEditText.getText().toString())) {
            userEnteredRightAnswer();
        } else {
            userEnteredWrongAnswer();
        }
        isAfterSubmittingUserAnswer = true;
        // The result is reported as a one-element array holding isCorrect.
        listener.exerciseHasFinishedWithResult(new boolean[]{isCorrect});
    }

    private void userEnteredRightAnswer() {
        isCorrect = true;
        textView.goodAnswer();
        imageView.goodAnswer();
    }

    private void userEnteredWrongAnswer() {
        isCorrect = false;
        textView.wrongAnswer();
        imageView.wrongAnswer();
    }

    private boolean isWordMatching(String answer) {
        // A new Synonyms is built for each check from the listener's target-language ISO code and
        // the abbreviations provider.
        Synonyms synonyms =
                new Synonyms(
                        LanguagesWithAbbreviations.getLanguageWithIsoCode(listener.getTargetLanguage().getISOCode()),
                        AbbreviationsProviderImpl.getInstance(getContext()));
        Set<String> userAnswer = synonyms.normalizeUserAnswer(answer);
        Set<String> correctAnswers = synonyms.produceSetWithTranslations(defaultTranslation);
        // The answer is accepted when every normalized form of the user's text is among the
        // translation's forms; containsAll also returns true for an empty normalized set.
        return correctAnswers.containsAll(userAnswer);
    }

    /**
     * Hides the soup and the undo button, writes the expected translation in dark grey into the
     * answer field and clears both result marks.
     */
    void showCorrectAnswer() {
        soupScroll.setVisibility(GONE);
        undoButton.setVisibility(GONE);
        answerEditText.setTextColor(getResources().getColor(R.color.darkest_grey));
        answerEditText.setText(defaultTranslation);
        textView.reset();
        imageView.reset();
    }
}
