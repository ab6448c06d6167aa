/*
 * Queues language codes until the TextToSpeech engine's init callback fires, then replays them.
 * For each code it sets the engine language to the code's locale, unless the engine reports that
 * locale as unsupported.
 */
package com.branorix.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import com.branorix.tts.UtilsTts.GOOGLE_TTS_ENGINE
import com.branorix.tts.UtilsTts.getLocaleFromLanguageIsoCode
import java.util.Locale

/**
 * Can be used to trigger TextToSpeech download
 */
class TextToSpeechDownloader(context: Context) {

    private val textToSpeech = TextToSpeech(context, { onTextToSpeechInit() }, GOOGLE_TTS_ENGINE)

    private val cachedIsoCodesToDownload = mutableListOf<String>()
    private var isTtsReady = false

    private fun onTextToSpeechInit() {
        isTtsReady = true
        // The ready flag is set first, so each replayed call takes the immediate branch instead of
        // being queued again; the queue is emptied afterwards.
        if (cachedIsoCodesToDownload.isNotEmpty()) {
            cachedIsoCodesToDownload.forEach { languageIsoCode ->
                triggerLanguageDownloadIfItIsNotInstalled(languageIsoCode)
            }
            cachedIsoCodesToDownload.clear()
        }
    }

    /**
     * @param languageIsoCode - language ISO code, optionally followed by the country ISO code
     * separated by an underscore e.g. de_DE
     */
    fun triggerLanguageDownloadIfItIsNotInstalled(languageIsoCode: String) {
        if (isTtsReady) {
            val locale: Locale = getLocaleFromLanguageIsoCode(languageIsoCode)

            // Any result other than LANG_NOT_SUPPORTED passes, so a locale reported as
            // LANG_MISSING_DATA is still set on the engine.
            if (textToSpeech.isLanguageAvailable(locale) !=
                TextToSpeech.LANG_NOT_SUPPORTED
            ) {
                textToSpeech.language = locale
            }
        } else {
            cachedIsoCodesToDownload.add(languageIsoCode)
        }
    }
}
