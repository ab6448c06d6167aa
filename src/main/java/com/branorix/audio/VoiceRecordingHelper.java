/*
 * Records microphone audio into one 3GP file in the app's internal storage and plays it back. Two
 * flags keep recording and playback from running at once. recordVoiceStartStop toggles a
 * MediaRecorder on and off, and playRecordedVoice runs a MediaPlayer that frees itself on
 * completion. Optional listeners hear each start and finish, and release() drops whatever media
 * object is still held.
 */
package com.branorix.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class VoiceRecordingHelper {

    public interface PlaybackListener {
        void onPlaybackStarted();
        void onPlaybackFinished();
    }

    public interface RecordingListener {
        void onRecordingStarted();
        void onRecordingFinished();
    }

    private static final String PATH_SEPARATOR = "/";
    private static final String RECORDING_FILE_NAME = "voice_record.3gp";

    private boolean isPlayingVoice;
    private boolean isRecordingVoice;
    /**
     * Built once in the constructor as "<files dir>/voice_record.3gp". Recording writes here,
     * playback reads here and deleteVoiceRecording removes this file.
     */
    private String recordingFileAbsolutePath;
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;

    public VoiceRecordingHelper(Context appContext) {
        recordingFileAbsolutePath = appContext.getFilesDir().getAbsolutePath() + PATH_SEPARATOR + RECORDING_FILE_NAME;
    }

    public void playRecordedVoice(PlaybackListener playbackListener) {
        // A call made while either flag is set is dropped silently, with no listener callback.
        if (isPlayingVoice || isRecordingVoice) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(recordingFileAbsolutePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The completion callback releases this player and clears the playing flag so a new
            // playback or recording may begin. It then reports the end to the listener.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
                isPlayingVoice = false;
                if (playbackListener != null) {
                    playbackListener.onPlaybackFinished();
                }
            });
            isPlayingVoice = true;
            if (playbackListener != null) {
                playbackListener.onPlaybackStarted();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            if (playbackListener != null) {
                playbackListener.onPlaybackFinished();
            }
        }
    }

    public void recordVoiceStartStop(RecordingListener recordingListener) {
        // cannot record while a record is being played
        if (isPlayingVoice) {
            return;
        }

        // The recording flag decides the toggle direction: the first call starts, the next call
        // stops.
        if (isRecordingVoice) {
            stopVoiceRecording(recordingListener);
        } else {
            startVoiceRecording(recordingListener);
        }
    }

    private void stopVoiceRecording(RecordingListener recordingListener) {
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        isRecordingVoice = false;

        if (recordingListener != null) {
            recordingListener.onRecordingFinished();
        }
    }

    private void startVoiceRecording(RecordingListener recordingListener) {
        // Source, format, output file and encoder are set in this order because MediaRecorder
        // needs the output format after the audio source and before the encoder.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setOutputFile(recordingFileAbsolutePath);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecordingVoice = true;
            if (recordingListener != null) {
                recordingListener.onRecordingStarted();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            if (recordingListener != null) {
                recordingListener.onRecordingFinished();
            }
        }
    }

    public void deleteVoiceRecording() {
        File voiceRecord = new File(recordingFileAbsolutePath);
        if (voiceRecord.exists()) {
            voiceRecord.delete();
        }
    }

    /**
     * Frees whatever recorder or player is held and resets both flags without calling any
     * listener.
     */
    public void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlayingVoice = false;
        isRecordingVoice = false;
    }

}
