package com.eltario.speech;

/**
 * Stand-in for the vendor ASR SDK's recognition options (see Speech).
 */
public class SpeechOptions {
    private String codec;
    private String lang;
    private String vadMode;

    public void set_codec(String codec) {
        this.codec = codec;
    }

    public void set_lang(String lang) {
        this.lang = lang;
    }

    public void set_vad_mode(String vadMode) {
        this.vadMode = vadMode;
    }
}
