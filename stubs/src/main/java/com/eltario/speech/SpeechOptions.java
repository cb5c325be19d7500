package com.eltario.speech;

/**
 * Stand-in for the vendor ASR SDK's recognition options (see Speech).
 */
public class SpeechOptions {
    public void set_codec(String codec) {
    }

    public void set_lang(String lang) {
    }

    public void set_vad_mode(String vadMode) {
    }
}
