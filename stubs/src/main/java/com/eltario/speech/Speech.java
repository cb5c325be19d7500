package com.eltario.speech;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor ASR SDK's Speech (cloud speech recognition, not to be had here).
 * A voice session starts and takes audio as the SDK's does, but nothing recognises it: ending
 * the session reports onError with ERROR_NO_SERVICE and no text.
 */
public class Speech {
    public static final int ERROR_NO_SERVICE = -1;

    private final Map<Integer, SpeechCallback> sessions = new HashMap<>();
    private int lastId;

    public void config(SpeechOptions options) {
    }

    public void prepare(PrepareOptions options) {
    }

    public void get_token() {
    }

    public synchronized int startVoice(SpeechCallback callback) {
        int id = ++lastId;
        sessions.put(id, callback);
        if (callback != null) {
            callback.onStart(id);
        }
        return id;
    }

    public void putVoice(int id, byte[] data) {
    }

    public void endVoice(int id) {
        SpeechCallback callback;
        synchronized (this) {
            callback = sessions.remove(id);
        }
        if (callback != null) {
            callback.onError(id, ERROR_NO_SERVICE);
        }
    }

    public static class VoiceOptions {
    }
}
