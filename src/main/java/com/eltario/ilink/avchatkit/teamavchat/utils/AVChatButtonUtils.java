/*
 * A null view is ignored; the volume is clamped to 0..100 and used as the image level, so 130
 * becomes 100.
 */
package com.eltario.ilink.avchatkit.teamavchat.utils;

import android.widget.ImageView;

/**
 * 会议按钮的显示：麦克风图标随说话音量（0~100）变化。
 */
public class AVChatButtonUtils {
    public static void setAnimationImageView(ImageView imageView, int volume) {
        if (imageView == null) {
            return;
        }
        imageView.setImageLevel(Math.max(0, Math.min(volume, 100)));
    }
}
