/*
 * A vocabulary test: the player types a translation into lexiInput, and pressing Done hides the
 * keyboard and asks the listener to move on. When userSubmittedAnswer runs, it disables the input
 * and checks the text against the default answer with Synonyms and against a list of alternatives.
 * If alternatives exist, an answer already accepted earlier in the fragment's life is refused, and
 * defaultAnswer switches to a reading not yet used. The result goes to the listener as a
 * one-element array. The accept-anyway button only posts an event on the EventBus; acceptedAnyway
 * then records the displayed answer as correct.
 */
package com.branorix.games.lexitest;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branorix.R;
import com.branorix.database.model.WordMetaData;
import com.branorix.games.logic.events.AcceptAnywayButtonClickedEvent;
import com.branorix.games.logic.events.RecreateUIEvent;
import com.branorix.games.matchmaker.ExerciseWordPair;
import com.branorix.games.utils.AbstractGameFragment;
import com.branorix.games.utils.GameResultImageView;
import com.branorix.games.utils.GameResultTextView;
import com.branorix.games.utils.Games;
import com.branorix.games.utils.Synonyms;
import com.branorix.games.utils.WordForTranslateTextView;
import com.branorix.language.Language;
import com.branorix.language.LanguagesWithAbbreviations;
import com.branorix.tts.AudioButtonsLayout;
import com.branorix.tts.DialogTTS;
import com.branorix.utils.AbbreviationsProviderImpl;
import com.branorix.utils.KeyboardUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LexiTestGameFragment extends AbstractGameFragment implements TextView.OnEditorActionListener, DialogTTS.TTSListener {

    @BindView(R.id.audioButtonsLayout) AudioButtonsLayout audioButtonsLayout;
    @BindView(R.id.word_audio_buttons_layout) AudioButtonsLayout wordAudioButtonsLayout;
    @BindView(R.id.word_to_translate) WordForTranslateTextView wordForTranslateTextView;
    @BindView(R.id.acceptAnyway) View acceptAnywayButton;

    private GameResultTextView textView;
    private GameResultImageView imageView;

    private LexiTestEditText lexiInput;

    private String defaultAnswer;
    /**
     * Set when the player closes the keyboard with Done, so that the next setAnswer opens it
     * again.
     */
    private boolean softKeyboard;

    private Animation fadeInAnimation;
    private boolean isTargetLanguageEnglish;
    private List<String> alternativeAnswers;

    /**
     * The click only posts an event; the accept-anyway result comes from acceptedAnyway.
     */
    private final View.OnClickListener acceptAnywayOnClickListener = v -> EventBus.getDefault().post(new AcceptAnywayButtonClickedEvent());
    /**
     * Answers accepted so far. setAnswer does not clear it, so it spans rounds.
     */
    private List<String> correctUserAnswers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.lexi_test_game, container, false);
        // Fills the @BindView fields, which the next lines use.
        ButterKnife.bind(this, view);
        lexiInput = view.findViewById(R.id.etLexiTest);
        lexiInput.setOnEditorActionListener(this);
        textView = view.findViewById(R.id.tvCorrectLexi);
        imageView = view.findViewById(R.id.ivCorrectLexi);

        // The lambda reads defaultAnswer when pressed, so the dialog speaks the current answer,
        // including any replacement made by isWordMatching.
        audioButtonsLayout.addButtonsForLanguage(accent -> DialogTTS.showDialog(getFragmentManager(), "dialog_TTS", defaultAnswer, accent), getListener().getTargetLanguage());
        isTargetLanguageEnglish = getListener().getTargetLanguage().getISOCode().equals("en");

        acceptAnywayButton.setOnClickListener(acceptAnywayOnClickListener);
        softKeyboard = false;
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        fadeInAnimation.setFillAfter(false);
        // On recreation from saved state, the UI is asked to rebuild and the input is emptied.
        if (savedInstanceState != null) {
            EventBus.getDefault().post(new RecreateUIEvent());
            lexiInput.setText("");
        }
        getListener().gameFragmentOnCreateViewFinished(getGameType());
        return view;
    }

    private void resetWord() {
        lexiInput.reset();
        textView.setText("");
        imageView.setVisibility(View.INVISIBLE);
        getListener().readyToSubmitAnswer();
    }

    @Override
    public void setAnswer(ExerciseWordPair[] answer) {
        // Before onCreateView has bound the views, the call is ignored. Only the first word pair
        // is used.
        if (audioButtonsLayout != null) {
            audioButtonsLayout.disableButtons();
            defaultAnswer = answer[0].secondWord();
            alternativeAnswers = answer[0].getAlternativeLexiAnswers();
            acceptAnywayButton.setVisibility(View.GONE);
            resetWord();
            if (softKeyboard) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(lexiInput, 0);
                softKeyboard = false;
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed; other actions are left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtil.hideKeyboard(lexiInput, getActivity());
            softKeyboard = true;
            getListener().onNextButtonClicked();
            return true;
        }
        return false;
    }

    /**
     * Example: default "big", alternatives ["large"], earlier correct ["big"]. Typing "big"
     * matches but is already used, so it is refused, the unused list ["large", "big"] minus
     * ["big"] leaves "large", and defaultAnswer becomes "large". With no alternatives, only the
     * synonym check counts and repeats are allowed.
     */
    private boolean isWordMatching(String userAnswer) {
        Synonyms synonyms = new Synonyms(isTargetLanguageEnglish, LanguagesWithAbbreviations.getLanguageWithIsoCode(getListener().getTargetLanguage().getISOCode()), AbbreviationsProviderImpl.getInstance(getContext()));
        boolean matchesSynonyms = synonyms.checkLexiTestUserAnswer(userAnswer, defaultAnswer);
        final boolean alternativeListNotEmpty = !alternativeAnswers.isEmpty();
        // The alternatives must match exactly, character for character.
        final boolean matchesExactly = alternativeAnswers.contains(userAnswer);
        final boolean answerExactOrSynonyms = matchesSynonyms || matchesExactly;
        final boolean userAnswerAlreadyUsed = correctUserAnswers.contains(userAnswer);

        if (alternativeListNotEmpty) {
            if (answerExactOrSynonyms && userAnswerAlreadyUsed) {
                List<String> unusedAnswers = new ArrayList<>(alternativeAnswers);
                unusedAnswers.add(defaultAnswer);
                unusedAnswers.removeAll(correctUserAnswers);

                defaultAnswer = unusedAnswers.isEmpty() ? defaultAnswer : unusedAnswers.get(0);
            }
            return answerExactOrSynonyms && !userAnswerAlreadyUsed;
        } else {
            return matchesSynonyms;
        }
    }

    @Override
    public Games getGame() {
        return Games.LEXI_TEST_GAME;
    }

    @Override
    public void showCorrectAnswer() {
        // Shows defaultAnswer in blue in the input and offers the accept-anyway button with a
        // fade-in.
        audioButtonsLayout.enableButtons();
        acceptAnywayButton.startAnimation(fadeInAnimation);
        acceptAnywayButton.setVisibility(View.VISIBLE);
        lexiInput.setTextColor(getResources().getColor(R.color.blue));
        lexiInput.setText(defaultAnswer);
        textView.reset();
        imageView.reset();
    }

    @Override
    public void userSubmittedAnswer() {
        // The input is disabled before its text is read for checking.
        prepareEditTextOnUserSubmit();
        String userAnswer = lexiInput.getText().toString();
        boolean userWin = isWordMatching(userAnswer);
        if (userWin) {
            correctAnswer();
            // Recorded only after a win, so the same answer is refused in a later round that has
            // alternatives.
            correctUserAnswers.add(userAnswer);
        } else {
            negativeAnswer();
        }
        getListener().exerciseHasFinishedWithResult(new boolean[]{userWin});
    }

    public void acceptedAnyway() {
        acceptAnywayButton.setVisibility(View.GONE);
        correctAnswer();
        // Records the answer that was shown, not the player's text.
        correctUserAnswers.add(defaultAnswer);
        boolean[] arg = new boolean[1];
        arg[0] = true;
        getListener().exerciseHasFinishedWithResult(arg);
    }

    private void prepareEditTextOnUserSubmit() {
        lexiInput.setEnabled(false);
    }

    private void negativeAnswer() {
        textView.wrongAnswer();
        imageView.wrongAnswer();
    }

    private void correctAnswer() {
        textView.goodAnswer();
        imageView.goodAnswer();
    }

    @Override
    public Games getGameType() {
        return Games.LEXI_TEST_GAME;
    }

    @Override
    public void setSourceTranslation(String translation, List<WordMetaData> metaData) {
        wordForTranslateTextView.setTranslation(metaData, translation);
        // These buttons speak the word to translate, in the listener's word-to-translate language.
        wordAudioButtonsLayout.addButtonsForLanguage(accent -> DialogTTS.showDialog(getFragmentManager(), "dialog_TTS", translation, accent), getListener().getWordToTranslateLanguage());

    }

    @Override
    protected String getAnalyticsPageName() {
        return "GameVocabularyTest";
    }

    @Override
    public int getGameColorResID() {
        return R.color.green;
    }

    @Override
    public int getGameInfoTextResID() {
        return R.string.gameLexiTestInfo;
    }

    @Override
    public int getGameProgressImgResID() {
        return R.drawable.progress_game5;
    }

    /**
     * Left empty: selecting a translation accent causes nothing here.
     */
    @Override
    public void onTranslationRequested(Language.Accent accent) {
    }
}
