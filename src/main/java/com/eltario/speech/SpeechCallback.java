/*
 * Callbacks for one speech request keyed by reqId, reporting start, voice activity, intermediate
 * and final text, tokens, cancel, finish and errors.
 */
package com.eltario.speech;

public interface SpeechCallback {
    void onStart(int reqId);
    void onAsrComplete(int reqId, String asrResult);
    void onIntermediateResult(int reqId, String interText, String rawResult);
    void onComplete(int reqId, String asrResult, String rawResult);
    void onCancel(int reqId);
    void onFinish(int reqId);
    void onVad(int reqId, boolean vadStart);
    void onToken(int reqId, String token);
    void onError(int reqId, int errorCode);
}
