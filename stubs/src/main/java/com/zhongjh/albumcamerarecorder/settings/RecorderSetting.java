// Stand-in for zhongjh AlbumCameraRecorder (com.zhongjh / gaode.zhongjh.com.common), not served.
// Camera, recorder and album are handed on to the platform's own capture and pick intents: the sound recorder.
package com.zhongjh.albumcamerarecorder.settings;

public class RecorderSetting {
    public RecorderSetting duration(int duration) {
        return this;
    }
}
