/*
 * Steps through a lesson's word pairs as flash cards. onCreateView loads the lesson and its pairs
 * through the host activity's DAOs, sets the two language flags, wires the buttons and shows the
 * first card. showCard, reveal and next then drive each card, with position as the index into
 * wordPairs. One VoiceRecordingHelper, made in onCreate, serves every card. showCard drops the
 * previous card's recording, and the recording and playback callbacks switch the record and play
 * buttons on and off. The host must be a BaseFragmentActivity, because activity() casts to it.
 */
package com.branorix.games.scratch.flashcards;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.branorix.R;
import com.branorix.audio.VoiceRecordingHelper;
import com.branorix.base.BaseFragmentActivity;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.WordPair;
import com.branorix.games.logic.TrainingUtils;
import com.branorix.games.scratch.UsageExamplesAdapter;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.Navigator;
import com.branorix.permissions.RecordAudioPermissionFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Flash cards over a lesson's words: a card shows a word in the first language of the training
 * direction; the user reveals its translation and usage examples, then goes to the next card.
 * The user may record their pronunciation of a card and play it back; recording asks for the
 * microphone first. After the last card the screen closes.
 */
public class FlashCardsGameFragment extends Fragment implements VoiceRecordingHelper.RecordingListener,
        VoiceRecordingHelper.PlaybackListener {

    @Inject LanguageProvider languageProvider;

    /**
     * Set in onCreateView. showCard reads the pair at position straight away, so the list must not
     * be empty.
     */
    private List<WordPair> wordPairs;
    /**
     * Starts at 0. Only next() changes it, and it never moves past the last index.
     */
    private int position;
    private VoiceRecordingHelper voiceRecordingHelper;
    private UsageExamplesAdapter usageExamplesAdapter;

    private TextView progress;
    private TextView word;
    private TextView translation;
    private ListView usageExamples;
    private Button revealButton;
    private Button recordButton;
    private Button playButton;

    public static FlashCardsGameFragment newInstance(int lessonId) {
        Bundle arguments = new Bundle();
        arguments.putInt(Navigator.EXTRA_LESSON_ID, lessonId);
        FlashCardsGameFragment fragment = new FlashCardsGameFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity().getApplicationComponent().inject(this);
        // Created once per fragment and shared by all cards. onDestroy releases it and deletes its
        // recording.
        voiceRecordingHelper = new VoiceRecordingHelper(requireContext().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flash_cards_game_fragment, container, false);
        progress = view.findViewById(R.id.flash_card_progress);
        word = view.findViewById(R.id.flash_card_word);
        translation = view.findViewById(R.id.flash_card_translation);
        usageExamples = view.findViewById(R.id.flash_card_usage_examples);
        revealButton = view.findViewById(R.id.flash_card_reveal_button);
        recordButton = view.findViewById(R.id.flash_card_record_button);
        playButton = view.findViewById(R.id.flash_card_play_button);

        // The id comes from the arguments that newInstance put in the bundle.
        Lesson lesson = activity().lessonsDao().findById(requireArguments().getInt(Navigator.EXTRA_LESSON_ID));
        wordPairs = activity().wordPairsDao().wordPairs(lesson);
        ((ImageView) view.findViewById(R.id.flash_card_word_flag)).setImageResource(
                TrainingUtils.getFirstLanguageForLesson(lesson, languageProvider).getFlagResID());
        ((ImageView) view.findViewById(R.id.flash_card_translation_flag)).setImageResource(
                TrainingUtils.getSecondLanguageForLesson(lesson, languageProvider).getFlagResID());
        // Starts empty. showCard replaces its data with each card's examples.
        usageExamplesAdapter = new UsageExamplesAdapter(requireContext(), new ArrayList<>());
        usageExamples.setAdapter(usageExamplesAdapter);

        revealButton.setOnClickListener(button -> reveal());
        view.findViewById(R.id.flash_card_next_button).setOnClickListener(button -> next());
        recordButton.setOnClickListener(button -> record());
        // Passing this makes playback report back through onPlaybackStarted and
        // onPlaybackFinished.
        playButton.setOnClickListener(button -> voiceRecordingHelper.playRecordedVoice(this));
        // Shows the card at index 0 before the view is returned.
        showCard();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the helper and deletes whatever recording the last card left behind.
        voiceRecordingHelper.release();
        voiceRecordingHelper.deleteVoiceRecording();
    }

    private void showCard() {
        WordPair wordPair = wordPairs.get(position);
        // Flipped swaps the sides. For a pair (A, B), flipped shows B as the word and keeps A as
        // the hidden translation.
        boolean flipped = TrainingUtils.isFlipped();
        word.setText(flipped ? wordPair.getSecondWord() : wordPair.getFirstWord());
        translation.setText(flipped ? wordPair.getFirstWord() : wordPair.getSecondWord());
        // INVISIBLE rather than GONE, so the hidden translation and examples still take their
        // space and the layout does not jump on reveal.
        translation.setVisibility(View.INVISIBLE);
        usageExamplesAdapter.setData(activity().usageExamplesDao().usageExamples(wordPair));
        usageExamples.setVisibility(View.INVISIBLE);
        revealButton.setEnabled(true);
        // Position is zero-based. The third card of ten therefore passes 3 and 10 to the format
        // string.
        progress.setText(getString(R.string.flash_cards_progress, position + 1, wordPairs.size()));
        // The previous card's recording is discarded, and play stays disabled until a new one
        // exists.
        voiceRecordingHelper.release();
        voiceRecordingHelper.deleteVoiceRecording();
        recordButton.setText(R.string.record_voice);
        recordButton.setEnabled(true);
        playButton.setEnabled(false);
    }

    private void reveal() {
        translation.setVisibility(View.VISIBLE);
        usageExamples.setVisibility(View.VISIBLE);
        revealButton.setEnabled(false);
    }

    private void next() {
        // With 5 pairs, positions 0 to 3 advance to the next card; at position 4 the screen closes
        // instead.
        if (position + 1 < wordPairs.size()) {
            position++;
            showCard();
        } else {
            requireActivity().finish();
        }
    }

    private void record() {
        // Without the microphone permission, the permission fragment is shown and nothing is
        // recorded. The user has to tap record again after granting it.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            RecordAudioPermissionFragment.show(getParentFragmentManager());
            return;
        }
        // The same button both starts and stops a recording. The helper reports which one happened
        // through onRecordingStarted and onRecordingFinished.
        voiceRecordingHelper.recordVoiceStartStop(this);
    }

    @Override
    public void onRecordingStarted() {
        recordButton.setText(R.string.stop_recording);
        // Play stays off while a recording is running.
        playButton.setEnabled(false);
    }

    @Override
    public void onRecordingFinished() {
        recordButton.setText(R.string.record_voice);
        // A finished recording can now be played back.
        playButton.setEnabled(true);
    }

    @Override
    public void onPlaybackStarted() {
        // Record is blocked during playback and is enabled again in onPlaybackFinished.
        recordButton.setEnabled(false);
    }

    @Override
    public void onPlaybackFinished() {
        recordButton.setEnabled(true);
    }

    /**
     * Throws ClassCastException if the fragment is hosted by any other kind of activity.
     */
    private BaseFragmentActivity activity() {
        return (BaseFragmentActivity) requireActivity();
    }
}
