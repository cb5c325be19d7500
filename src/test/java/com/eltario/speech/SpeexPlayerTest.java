/*
 * Plays a Base64 payload of 610 zero bytes through SpeexPlayer under Robolectric. It sums the byte
 * lengths the shadowed AudioTrack receives and records the listener callbacks in order, then
 * checks the PCM total and that only ready then completion fired.
 */
package com.eltario.speech;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The Speex JNI library exists only as an Android build: instrumenting this package lets
 * Robolectric skip its loading, and its native decoder yields silent frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.eltario.speech")
public class SpeexPlayerTest {

    @Test
    public void playsEachWholeFrameAsPcmThenCompletes() throws Exception {
        // A one-element array, so the listener lambda can update the count.
        int[] written = {0};
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> written[0] += data.length);
        List<String> events = new ArrayList<>();
        new SpeexPlayer().play(Base64.encode(new byte[610], Base64.DEFAULT), new SpeexPlayer.IPlayerListener() {
            @Override
            public void onReady() {
                events.add("ready");
            }

            @Override
            public void onCompletion() {
                events.add("completion");
            }

            @Override
            public void onStopped() {
                events.add("stopped");
            }
        });
        // The expected total is 10 × 320 × 2 = 6400 bytes.
        assertEquals(10 * 320 * 2, written[0]);
        // The order of events matters, and any stopped event fails the check.
        assertEquals("[ready, completion]", events.toString());
    }
}
