package com.eltario.speech;

/**
 * Stand-in for the vendor TTS SDK's synthesis options (see Tts).
 */
public class TtsOptions {
    public void set_codec(String codec) {
    }

    public void set_declaimer(String declaimer) {
    }
}
