package com.netease.lava.nertc.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for NERtcEx, the extended NERTC engine API (see NERtc): takes the settings, plays no sound. */
public class NERtcEx extends NERtc {
    private static final NERtcEx INSTANCE = new NERtcEx();

    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    /** The permissions a call needs that the app has not been granted yet. */
    public static List<String> checkPermission(Context context) {
        List<String> missing = new ArrayList<>();
        for (String p : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        return missing;
    }

    public int switchCamera() {
        return localVideoEnabled ? 0 : -1;
    }

    public int setSpeakerphoneOn(boolean enable) {
        return 0;
    }

    public void setStatsObserver(NERtcStatsObserver observer) {
    }

    public int enableAudioVolumeIndication(boolean enable, int interval) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }
}
