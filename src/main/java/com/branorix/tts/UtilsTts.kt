/*
 * Maps a code such as de_DE to Locale("de", "DE") by splitting on the underscore, using only the
 * first two parts. A code without an underscore becomes a language-only Locale.
 */
package com.branorix.tts

import java.util.Locale

object UtilsTts {

    const val GOOGLE_TTS_ENGINE = "com.google.android.tts"
    private const val ISO_CODE_SEPARATOR = "_"

    fun getLocaleFromLanguageIsoCode(languageIsoCode: String): Locale {
        return if (languageIsoCode.contains(ISO_CODE_SEPARATOR)) {
            val codes = languageIsoCode.split(ISO_CODE_SEPARATOR)
            Locale(codes[0], codes[1])
        } else {
            Locale(languageIsoCode)
        }
    }
}
