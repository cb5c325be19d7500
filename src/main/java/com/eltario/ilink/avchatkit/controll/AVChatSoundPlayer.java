/*
 * Lazily created singleton that plays the system default ringtone with the component's context, so
 * AVChatKit.init must have run first. play stops any current ringtone before starting a new one,
 * and both methods synchronise on the instance, so at most one ringtone sounds at a time.
 * getRingtone can return null, in which case nothing plays.
 */
package com.eltario.ilink.avchatkit.controll;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.eltario.ilink.avchatkit.AVChatKit;

/**
 * 来电铃声：播放系统默认铃声，接听、拒绝或挂断时停止。
 */
public class AVChatSoundPlayer {
    public enum RingerTypeEnum {
        INVOKE
    }

    private static AVChatSoundPlayer instance;
    private Ringtone ringtone;

    public static synchronized AVChatSoundPlayer instance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    public synchronized void play(RingerTypeEnum type) {
        stop();
        ringtone = RingtoneManager.getRingtone(AVChatKit.getContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public synchronized void stop() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }
}
