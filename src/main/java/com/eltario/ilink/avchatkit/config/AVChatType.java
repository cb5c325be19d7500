/*
 * typeOfValue finds the constant for 0 or 1 by linear search and falls back to AUDIO for any other
 * value, such as 7.
 */
package com.eltario.ilink.avchatkit.config;

/**
 * 会议的媒体类型：音频 0，视频 1（与通知里的 mediaType 取值一致）。
 */
public enum AVChatType {
    AUDIO(0), VIDEO(1);

    private final int value;

    AVChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AVChatType typeOfValue(int value) {
        for (AVChatType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return AUDIO;
    }
}
