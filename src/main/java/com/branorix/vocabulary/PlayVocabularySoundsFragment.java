/*
 * A dialog showing a word pair's two words with buttons that speak them. newInstance stores the
 * pair as a parcelable argument. When the view is created, the fragment reads it back, shows each
 * word only if its language has text-to-speech, shows the divider only if both do, and fills a
 * button row for each of the lesson's two languages. Pressing a button opens a speech dialog for
 * that word with the chosen accent. The language provider is injected in onCreate, which runs
 * before onCreateView uses it.
 */
package com.branorix.vocabulary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.branorix.R;
import com.branorix.base.BaseFragmentActivity;
import com.branorix.database.model.WordPair;
import com.branorix.language.Language;
import com.branorix.language.LanguageProvider;
import com.branorix.tts.AudioButtonsLayout;
import com.branorix.tts.DialogTTS;

import javax.inject.Inject;

public class PlayVocabularySoundsFragment extends DialogFragment {
    private View divider;
    private TextView sourceTextView;
    private TextView targetTextView;
    private AudioButtonsLayout sourceButtonsLayout;
    private AudioButtonsLayout targetButtonsLayout;
    private WordPair wordPair;

    @Inject
    LanguageProvider languageProvider;

    /**
     * Passing the pair through arguments rather than a field lets it survive when the fragment is
     * recreated from saved state.
     */
    public static PlayVocabularySoundsFragment newInstance(WordPair wordPair) {
        PlayVocabularySoundsFragment fragment = new PlayVocabularySoundsFragment();

        Bundle args = new Bundle();
        args.putParcelable("wordPair", wordPair);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The host must be a BaseFragmentActivity, or the cast fails; injection here sets
     * languageProvider before setData reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseFragmentActivity) getContext()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_vocab_sound, container, false);
        // The dialog's content is set only after onCreateView returns, and a window feature must
        // be requested before that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        sourceButtonsLayout = view.findViewById(R.id.audioButtonsLayoutSource);
        targetButtonsLayout = view.findViewById(R.id.audioButtonsLayoutTarget);
        sourceTextView = view.findViewById(R.id.sourceTextView);
        divider = view.findViewById(R.id.audioButtonDivider);
        targetTextView = view.findViewById(R.id.targetTextView);
        setData();

        return view;
    }

    private void setData() {
        // A missing pair stops here with a clear error instead of failing later on a null.
        if (getArguments().getParcelable("wordPair") == null) {
            throw new IllegalStateException("WordPair was not provided");
        }

        wordPair = getArguments().getParcelable("wordPair");

        // Each word view keeps the layout's own visibility unless its language has speech support.
        if (hasSourceTTS()) {
            sourceTextView.setVisibility(View.VISIBLE);
            sourceTextView.setText(wordPair.getFirstWord());
        }
        if (hasTargetTTS()) {
            targetTextView.setVisibility(View.VISIBLE);
            targetTextView.setText(wordPair.getSecondWord());
        }

        // The divider only separates the two words when both are shown.
        if (hasSourceTTS() && hasTargetTTS()) {
            divider.setVisibility(View.VISIBLE);
        }

        Language sourceLanguage = languageProvider.getLanguageObjectFromISOCode(wordPair.getLesson().getFirstLanguage());
        Language targetLanguage = languageProvider.getLanguageObjectFromISOCode(wordPair.getLesson().getSecondLanguage());

        // Buttons are set up for both sides whatever the checks above found.
        initSoundButtons(sourceButtonsLayout, wordPair.getFirstWord(), sourceLanguage);
        initSoundButtons(targetButtonsLayout, wordPair.getSecondWord(), targetLanguage);
    }

    /**
     * Both checks read wordPair, so they only work after setData has assigned it.
     */
    private boolean hasTargetTTS() {
        return languageProvider.checkTTSForLangCode(wordPair.getLesson().getSecondLanguage());
    }

    private boolean hasSourceTTS() {
        return languageProvider.checkTTSForLangCode(wordPair.getLesson().getFirstLanguage());
    }

    /**
     * sound is captured by the listener, so each button speaks the word it was set up with, while
     * the accent comes from the button pressed.
     */
    private void initSoundButtons(AudioButtonsLayout buttonsLayout, final String sound, Language language) {
        buttonsLayout.addButtonsForLanguage(
                accent -> DialogTTS.showDialog(getFragmentManager(), "dialog", sound, accent),
                language
        );
    }
}
