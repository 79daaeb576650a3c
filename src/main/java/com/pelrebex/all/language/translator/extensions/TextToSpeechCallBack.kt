package com.pelrebex.all.language.translator.extensions

/**
 * Told by ttsSpeak when the engine starts and finishes speaking an utterance.
 */
interface TextToSpeechCallBack {
    fun ttsStart()
    fun ttsDone()
}
