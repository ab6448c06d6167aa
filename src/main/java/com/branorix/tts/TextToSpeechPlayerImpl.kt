/*
 * Speaks text in a requested locale through a TextToSpeech engine bound to the Google engine
 * package, and reports back through two optional listeners. A request made before the init
 * callback is stored and replayed when the callback fires; a newer request overwrites the stored
 * one. Each request checks both the locale and the selected voice, calling
 * languageNotInstalledListener when either check fails. The engine's onDone callback triggers
 * speakingFinishedListener.
 */
package com.branorix.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.branorix.tts.UtilsTts.GOOGLE_TTS_ENGINE
import com.branorix.tts.UtilsTts.getLocaleFromLanguageIsoCode
import java.util.Locale

/**
 * Wrapper for default TTS with preference on default "com.google.android.tts" engine.
 */
class TextToSpeechPlayerImpl(context: Context) : TextToSpeechPlayer {

    private val textToSpeech = TextToSpeech(context, { onTtsInitialized() }, GOOGLE_TTS_ENGINE)
    override var languageNotInstalledListener: (() -> Unit)? = null

    override var speakingFinishedListener: (() -> Unit)? = null

    private var cachedDataToSpeak: Pair<String, String>? = null
    private var isReadyToSpeak = false

    private fun onTtsInitialized() {
        isReadyToSpeak = true
        cachedDataToSpeak?.run {
            startSpeaking(first, second)
        }
    }

    init {
        textToSpeech.setOnUtteranceProgressListener(
            object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                }

                override fun onDone(utteranceId: String?) {
                    speakingFinishedListener?.invoke()
                }

                override fun onError(utteranceId: String?) {
                }
            }
        )
    }

    override fun startSpeaking(text: String, languageCode: String) {

        val locale = getLocaleFromLanguageIsoCode(languageCode)

        if (isReadyToSpeak) {
            textToSpeech.run {
                // The qualified call reaches this class's Boolean check rather than the engine's
                // Int-returning method of the same name; that check also sets the engine language.
                if (this@TextToSpeechPlayerImpl.isLanguageAvailable(locale)) {
                    language = locale
                    val utteranceId = System.currentTimeMillis().toString()

                    // QUEUE_FLUSH drops anything queued or playing, so only the newest text is
                    // spoken.
                    speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
                } else
                    languageNotInstalledListener?.invoke()
            }
        } else {
            cachedDataToSpeak = Pair(text, languageCode)
        }
    }

    override fun stopSpeaking() {
        textToSpeech.run { if (isSpeaking) stop() }
    }

    private fun isLanguageAvailable(locale: Locale): Boolean {
        when (textToSpeech.isLanguageAvailable(locale)) {
            TextToSpeech.LANG_AVAILABLE,
            TextToSpeech.LANG_COUNTRY_AVAILABLE,
            TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE ->
                // Select the language so that its voice can be checked below.
                textToSpeech.language = locale
            else ->
                // The language data is missing or the language is not supported.
                return false
        }

        // The != false test treats a null voice or a null feature set the same as a notInstalled
        // flag. Only a voice whose feature set is known and lacks that flag passes.
        return when {
            textToSpeech.voice?.features?.contains("notInstalled") != false ->
                // The voice data is missing or unknown.
                return false
            else -> true
        }
    }
}
