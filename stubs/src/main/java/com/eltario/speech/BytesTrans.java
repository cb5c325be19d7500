package com.eltario.speech;

/**
 * Stand-in for the vendor speech SDK's byte helper singleton; SpeexPlayer only obtains it.
 */
public class BytesTrans {
    private static final BytesTrans INSTANCE = new BytesTrans();

    public static BytesTrans getInstance() {
        return INSTANCE;
    }
}
