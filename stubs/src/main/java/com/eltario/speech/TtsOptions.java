package com.eltario.speech;

/**
 * Stand-in for the vendor TTS SDK's synthesis options (see Tts).
 */
public class TtsOptions {
    private String codec;
    private String declaimer;

    public void set_codec(String codec) {
        this.codec = codec;
    }

    public void set_declaimer(String declaimer) {
        this.declaimer = declaimer;
    }
}
