package com.eltario.ilink.avchatkit.module;

/**
 * 1v1音视频切换监听器
 */
public interface AVSwitchListener {

    /**
     * 语音切视频请求对方同意
     */
    void onReceiveAudioToVideoAgree();


    /**
     * 语音切视频
     */
    void onAudioToVideo();


    /**
     * 视频切语音(视频通话中有一方切视频，通话中的双方都会收到此通知)
     */
    void onVideoToAudio();
}
