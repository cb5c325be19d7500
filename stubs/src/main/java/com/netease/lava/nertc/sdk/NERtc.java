package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

/**
 * Stand-in for the NetEase NERTC engine (audio/video calls): a device and media service that can't be had here.
 * It keeps the channel, the local video switch and the canvases, and reports
 * joining and leaving through the callback handed to init, on the main thread, as the engine does. No media flows.
 */
public class NERtc {
    protected NERtcCallbackEx callback;
    protected String channelName;
    protected boolean localVideoEnabled;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public static NERtc getInstance() {
        return NERtcEx.getInstance();
    }

    /** The app key is not checked: there is no server. */
    public void init(Context context, String appKey, NERtcCallbackEx callback, Object option) throws Exception {
        if (context == null || callback == null) throw new IllegalArgumentException("context and callback are required");
        this.callback = callback;
    }

    public void setParameters(NERtcParameters parameters) {
    }

    public int joinChannel(String token, final String channelName, final long uid) {
        if (callback == null || channelName == null) return -1;
        final NERtcCallbackEx cb = callback;
        this.channelName = channelName;
        final long start = SystemClock.elapsedRealtime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                cb.onJoinChannel(0, Math.abs((long) channelName.hashCode()), SystemClock.elapsedRealtime() - start);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (callback == null || channelName == null) return -1;
        final NERtcCallbackEx cb = callback;
        channelName = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                cb.onLeaveChannel(0);
            }
        });
        return 0;
    }

    public void release() {
        callback = null;
        channelName = null;
    }

    public int enableLocalAudio(boolean enable) {
        return 0;
    }

    public int enableLocalVideo(boolean enable) {
        localVideoEnabled = enable;
        return 0;
    }

    /** Binds a remote user's video to a view; no frames come. */
    public int setupRemoteVideoCanvas(NERtcVideoView canvas, long uid) {
        if (canvas != null) canvas.setTag(uid);
        return 0;
    }

    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        return 0;
    }
}
