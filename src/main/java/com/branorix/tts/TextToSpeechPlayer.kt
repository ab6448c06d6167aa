package com.branorix.tts

interface TextToSpeechPlayer {
    /**
     * Called instead of speaking when the locale or its voice is not installed.
     */
    var languageNotInstalledListener: (() -> Unit)?
    var speakingFinishedListener: (() -> Unit)?

    /**
     * @param languageCode - language ISO code, optionally followed by the country ISO code
     * separated by an underscore e.g. de_DE
     */
    fun startSpeaking(text: String, languageCode: String)
    fun stopSpeaking()
}
