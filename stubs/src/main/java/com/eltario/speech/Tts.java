package com.eltario.speech;

/**
 * Stand-in for the vendor TTS SDK's Tts (cloud speech synthesis, not to be had here). Each
 * speak request starts and then reports onError with Speech.ERROR_NO_SERVICE: no voice data.
 */
public class Tts {
    private int lastId;

    public void prepare(PrepareOptions options) {
    }

    public void config(TtsOptions options) {
    }

    public void speak(String text, TtsCallback callback) {
        int id = ++lastId;
        callback.onStart(id);
        callback.onError(id, Speech.ERROR_NO_SERVICE);
    }
}
