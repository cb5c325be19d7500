/*
 * Decodes Base64 text holding back-to-back 60-byte Speex frames into 16-bit PCM at 16 kHz and
 * streams it into one AudioTrack kept across calls. Each play overload starts the track through
 * initAudioTrack, decodes every whole frame, packs the samples with toByteArray and writes them in
 * a loop. The volatile isInterrupt flag is shared between calls: stop and close set it,
 * initAudioTrack clears it, and the write loop checks it before each write.
 */
package com.eltario.speech;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Base64;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;


public class SpeexPlayer {
    private static final String TAG = "speech.OpusPlayer";

    private static final int SAMPLE_RATE = 16000;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private AudioTrack _audioTrack;
    private Speex _speex;
    /**
     * Written by stop and close, possibly from other threads, and read by the write loop; volatile
     * makes each change visible there.
     */
    private volatile boolean isInterrupt = false;

    private BytesTrans bytesTrans;

    public SpeexPlayer() {
        _speex = new Speex();
        _speex.open(7);
        bytesTrans = BytesTrans.getInstance();
    }

    // PCM samples to bytes, low byte first
    public static byte[] toByteArray(short[] myShortArray) {
        ByteBuffer myByteBuffer;
        // Two bytes per sample, so 960 samples give a 1920-byte array; the order must be set
        // before the puts, because putShort follows the buffer's current byte order.
        myByteBuffer = ByteBuffer.allocate(myShortArray.length * 2);
        myByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        for (short s : myShortArray) {
            myByteBuffer.putShort(s);
        }
        return myByteBuffer.array();
    }
    public synchronized void play(byte[] data) throws Exception {
        initAudioTrack();
        AudioTrack track = _audioTrack;

        byte[] base64deDecoder = Base64.decode(data, Base64.DEFAULT);
        Log.d(TAG, "pladed data" + base64deDecoder.toString() + "length=" + base64deDecoder.length);
        // each 60-byte Speex frame decodes to 320 samples
        int step = 60;
        byte[] singleFrame = new byte[step];
        short[] tmpBuffer = new short[320];
        // Only whole frames count: 130 decoded bytes give 130 / 60 = 2 frames and 640 samples, and
        // the last 10 bytes are dropped.
        short[] decodedPcmBytes = new short[base64deDecoder.length / step * 320];

        for (int i = 0; i < base64deDecoder.length / step; i++) {
            System.arraycopy(base64deDecoder, i * step, singleFrame, 0, step);
            // The decoder fills tmpBuffer, which is copied out at once because the next frame
            // overwrites it.
            _speex.decode(singleFrame, tmpBuffer, step);
            System.arraycopy(tmpBuffer, 0, decodedPcmBytes, i * 320, 320);
        }
        byte[] decodedByteBuffer = toByteArray(decodedPcmBytes);
        int wroteBytes = 0;
        int size = decodedByteBuffer.length;
        // Allows four zero-length writes, each followed by a one-second sleep, and the fifth
        // closes the track. A successful write does not reset the count, so it limits zero writes
        // over the whole call.
        int retryCycles = 4;
        while (wroteBytes < size && !isInterrupt) {
            int wrotelen = track.write(decodedByteBuffer, wroteBytes, size - wroteBytes);
            Log.d(TAG, "write to audio track " + wrotelen);
            if (wrotelen < 0) {
                Log.w(TAG, "audio play write data error: " + wrotelen);
                close();
                break;
            } else if (wrotelen == 0) {
                Log.d(TAG, "write to audio track returns 0, write retry count " + retryCycles);
                if (retryCycles == 0) {
                    close();
                    break;
                }
                retryCycles--;
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
            }
            wroteBytes += wrotelen;
        }
    }


    public void play(byte[] data, IPlayerListener listener) throws Exception {
        initAudioTrack();
        AudioTrack track = _audioTrack;

        if (listener != null) {
            listener.onReady();
        }

        byte[] base64deDecoder = Base64.decode(data, Base64.DEFAULT);
        Log.d(TAG, "pladed data" + base64deDecoder.toString() + "length=" + base64deDecoder.length);
        int step = 60;
        byte[] singleFrame = new byte[step];
        short[] tmpBuffer = new short[320];
        short[] decodedPcmBytes = new short[base64deDecoder.length / step * 320];

        for (int i = 0; i < base64deDecoder.length / step; i++) {
            System.arraycopy(base64deDecoder, i * step, singleFrame, 0, step);
            _speex.decode(singleFrame, tmpBuffer, step);
            System.arraycopy(tmpBuffer, 0, decodedPcmBytes, i * 320, 320);
        }
        byte[] decodedByteBuffer = toByteArray(decodedPcmBytes);

        int wroteBytes = 0;
        int size = decodedByteBuffer.length;

        int retryCycles = 4;
        while (wroteBytes < size && !isInterrupt) {

            int wrotelen = track.write(decodedByteBuffer, wroteBytes, size - wroteBytes);
            Log.d(TAG, "write to audio track " + wrotelen);

            if (wrotelen < 0) {
                Log.w(TAG, "audio play write data error: " + wrotelen);
                close();
                break;
            } else if (wrotelen == 0) {
                Log.d(TAG, "write to audio track returns 0, write retry count " + retryCycles);
                if (retryCycles == 0) {
                    close();
                    break;
                }
                retryCycles--;
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
            }
            wroteBytes += wrotelen;
        }

        // Read again because a close during the loop may have released the track and set the field
        // to null.
        AudioTrack current = _audioTrack;
        if (current != null) {
            current.stop();
        }
        if (listener != null) {
            // isInterrupt is true after stop, close or a failed write, so those cases report
            // onStopped rather than onCompletion.
            if (isInterrupt) {
                listener.onStopped();
            }
            else {
                listener.onCompletion();
            }
        }
    }

    public void pause() {
        try {
            // Leaves isInterrupt alone, so a play in progress keeps its loop running; resume
            // restarts output with play().
            if (_audioTrack != null)
                _audioTrack.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (_audioTrack != null) {
                _audioTrack.stop();
                // Set only when a track exists; the write loop sees it before its next write and
                // ends, and the track is not released.
                isInterrupt = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        try {
            if (_audioTrack != null)
                _audioTrack.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if (_audioTrack != null) {
            _audioTrack.stop();
            // A released track cannot be reused, hence the null; the next initAudioTrack builds a
            // fresh one.
            _audioTrack.release();
            isInterrupt = true;
            _audioTrack = null;
        }
    }

    public boolean isPlaying() {
        if (_audioTrack != null) {
            return _audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
        } else {
            return false;
        }
    }

    private AudioTrack createAudioTrack() {
        int channels = (AudioFormat.CHANNEL_OUT_MONO & AudioFormat.CHANNEL_IN_STEREO);
        // Twice the platform minimum buffer for 16 kHz 16-bit output; streaming mode means data is
        // pushed through write.
        int BUF_SIZE = AudioTrack.getMinBufferSize(SAMPLE_RATE, channels, AUDIO_ENCODING) * 2;
        return new AudioTrack(AudioManager.STREAM_SYSTEM, SAMPLE_RATE, channels,
                AUDIO_ENCODING, BUF_SIZE, AudioTrack.MODE_STREAM);
    }

    /**
     * The track is created only once and started on every play; the flag reset means an earlier stop() does not
     * cancel this play.
     */
    private void initAudioTrack() {
        if (_audioTrack == null) {
            _audioTrack = createAudioTrack();
        }
        _audioTrack.play();
        isInterrupt = false;
    }

    /**
     * When a listener is passed, onReady comes once the track has started, and after the write
     * loop exactly one of onCompletion or onStopped follows.
     */
    public interface IPlayerListener {
        void onReady();

        void onCompletion();

        void onStopped();
    }
}
