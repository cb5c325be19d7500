/*
 * Declares every engine callback as abstract, so a listener that implements it must supply each
 * method, even the ones it does not use.
 */
package com.netease.lava.nertc.sdk;

import android.graphics.Rect;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

/** Stand-in for NERTC's engine callback (see NERtc): the stand-in calls onJoinChannel and onLeaveChannel. */
public interface NERtcCallbackEx {
    void onAudioDeviceChanged(int i);

    void onAudioDeviceStateChange(int i, int i1);

    void onAudioEffectFinished(int i);

    void onAudioMixingStateChanged(int i);

    void onAudioMixingTimestampUpdate(long l);

    void onAudioRecording(int i, String s);

    void onCameraExposureChanged(Rect rect);

    void onCameraFocusChanged(Rect rect);

    void onClientRoleChange(int i, int i1);

    void onConnectionStateChanged(int i, int i1);

    void onConnectionTypeChanged(int type);

    void onDisconnect(int i);

    void onError(int i);

    void onFirstAudioDataReceived(long l);

    void onFirstAudioFrameDecoded(long l);

    void onFirstVideoDataReceived(long l);

    void onFirstVideoFrameDecoded(long l, int i, int i1);

    void onJoinChannel(int result, long channelId, long elapsed);

    void onLeaveChannel(int result);

    void onLiveStreamState(String s, String s1, int i);

    void onLocalAudioVolumeIndication(int volume);

    void onLocalPublishFallbackToAudioOnly(boolean b, NERtcVideoStreamType neRtcVideoStreamType);

    void onMediaRelayReceiveEvent(int i, int i1, String s);

    void onMediaRelayStatesChange(int i, String s);

    void onReJoinChannel(int i, long l);

    void onReconnectingStart();

    void onRecvSEIMsg(long l, String s);

    void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] speakers, int totalVolume);

    void onRemoteSubscribeFallbackToAudioOnly(long l, boolean b, NERtcVideoStreamType neRtcVideoStreamType);

    void onUserAudioMute(long l, boolean b);

    void onUserAudioStart(long l);

    void onUserAudioStop(long l);

    void onUserJoined(long l);

    void onUserLeave(long l, int i);

    void onUserSubStreamVideoStart(long l, int i);

    void onUserSubStreamVideoStop(long l);

    void onUserVideoMute(long l, boolean b);

    void onUserVideoProfileUpdate(long l, int i);

    void onUserVideoStart(long l, int i);

    void onUserVideoStop(long l);

    void onVideoDeviceStageChange(int i);

    void onWarning(int i);
}
