/*
 * Per-request callbacks keyed by reqId for text, voice bytes, completion, cancel and errors.
 */
package com.eltario.speech;

public interface TtsCallback {
    void onStart(int reqId);
    void onText(int reqId, String responseText);
    void onVoice(int reqId, byte[] voiceData);
    void onComplete(int reqId);
    void onCancel(int reqId);
    void onError(int reqId, int errorCode);
}
