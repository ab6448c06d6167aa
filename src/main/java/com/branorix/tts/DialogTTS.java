/*
 * Plays a word through the injected text to speech player inside a dialog. showDialog tells each
 * TTSListener fragment of the manager about the request, then puts the text and accent into the
 * arguments. onCreate injects the player and downloader and reads the arguments back, and
 * onCreateView binds the views and speaks at once. onDestroyView clears the player's listeners and
 * stops speaking.
 */
package com.branorix.tts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.branorix.R;
import com.branorix.base.BaseFragmentActivity;
import com.branorix.language.Language;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Speaks a word in one accent through the text to speech engine, and can speak it again. When the
 * engine lacks the accent's voice, it says so and offers to download the voice.
 */
public class DialogTTS extends DialogFragment {

    /**
     * Keys shared by showDialog, which writes the arguments, and onCreate, which reads them back.
     */
    private static final String ARG_TEXT = "text";
    private static final String ARG_ACCENT = "accent";

    /**
     * Told when a word is requested in an accent, by the fragments of the fragment manager that
     * shows the dialog.
     */
    public interface TTSListener {
        void onTranslationRequested(Language.Accent accent);
    }

    /**
     * These fields are package-visible so the members injector can set them; they are null until
     * the inject call in onCreate.
     */
    @Inject
    TextToSpeechPlayer textToSpeechPlayer;

    @Inject
    TextToSpeechDownloader textToSpeechDownloader;

    private String text;
    private Language.Accent accent;
    private TextView statusTextView;
    private Button repeatButton;
    private Button downloadButton;

    public static void showDialog(FragmentManager fragmentManager, String tag, String text,
                                  Language.Accent accent) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof TTSListener) {
                ((TTSListener) fragment).onTranslationRequested(accent);
            }
        }
        DialogTTS dialog = new DialogTTS();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        // Stored as Serializable, so the accent is restored with the arguments when the dialog is
        // recreated.
        args.putSerializable(ARG_ACCENT, accent);
        dialog.setArguments(args);
        dialog.show(fragmentManager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseFragmentActivity) requireActivity()).getApplicationComponent().inject(this);
        text = requireArguments().getString(ARG_TEXT);
        accent = (Language.Accent) requireArguments().getSerializable(ARG_ACCENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tts, container, false);
        // requestFeature works only before the window gets its content, which the dialog sets
        // after this view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ((TextView) view.findViewById(R.id.ttsWordTextView)).setText(text);
        statusTextView = view.findViewById(R.id.ttsStatusTextView);
        repeatButton = view.findViewById(R.id.ttsRepeatButton);
        downloadButton = view.findViewById(R.id.ttsDownloadButton);
        repeatButton.setOnClickListener(button -> speak());
        downloadButton.setOnClickListener(button -> downloadVoice());
        view.findViewById(R.id.ttsCloseButton).setOnClickListener(button -> dismiss());
        speak();
        return view;
    }

    /**
     * The player's listeners may be called on another thread, so they post to the views.
     */
    private void speak() {
        statusTextView.setText(R.string.ttsSpeaking);
        // Repeat stays disabled until the player reports that speech finished or the voice is
        // missing, so a tap cannot start speech over speech in progress.
        repeatButton.setEnabled(false);
        // Each call replaces the listeners on the injected player with ones bound to this dialog.
        textToSpeechPlayer.setLanguageNotInstalledListener(() -> {
            statusTextView.post(this::showLanguageNotInstalled);
            return Unit.INSTANCE;
        });
        textToSpeechPlayer.setSpeakingFinishedListener(() -> {
            statusTextView.post(this::showSpeakingFinished);
            return Unit.INSTANCE;
        });
        textToSpeechPlayer.startSpeaking(text, accent.getOfflineTtsAccentCode());
    }

    private void showSpeakingFinished() {
        statusTextView.setText("");
        repeatButton.setEnabled(true);
    }

    private void showLanguageNotInstalled() {
        statusTextView.setText(R.string.ttsLanguageNotInstalled);
        repeatButton.setEnabled(true);
        downloadButton.setVisibility(View.VISIBLE);
    }

    private void downloadVoice() {
        textToSpeechDownloader.triggerLanguageDownloadIfItIsNotInstalled(accent.getOfflineTtsAccentCode());
        statusTextView.setText(R.string.ttsVoiceDownloadStarted);
        // Hidden after one tap, so each time the button is shown it starts at most one download.
        downloadButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Dropping the listeners removes the player's references to this dialog before its views
        // go away.
        textToSpeechPlayer.setLanguageNotInstalledListener(null);
        textToSpeechPlayer.setSpeakingFinishedListener(null);
        textToSpeechPlayer.stopSpeaking();
        super.onDestroyView();
    }
}
