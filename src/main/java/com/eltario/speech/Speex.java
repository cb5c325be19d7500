/*
 * Wraps a native Speex codec loaded from a JNI library and keeps its handle in decoder. decodein
 * opens the codec on first use, and finalize closes it only if it was opened.
 */
package com.eltario.speech;

public class Speex {
    static final String TAG = "Speex";
    private long decoder;

    static {
        System.loadLibrary("eltario_speex_jni");
    }

    @Override
    public void finalize() {
        if (decoder != 0) {
            close();
        }
    }

    public int decodein(byte[] source, short[] dest, int len){
        if (decoder == 0){
            decoder = open(7);
        }

        // Returns 0 when opening failed.
        return decoder != 0 ? decode(source, dest, len) : 0;
    }


    public native int open(int compression);

    public native int getFrameSize();

    public native int decode(byte[] encoded, short[] lin, int size);

    public native int encode(short[] lin, int offset, byte[] encoded, int size);

    public native void close();


}
