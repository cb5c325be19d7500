// Stand-in for zhongjh AlbumCameraRecorder (com.zhongjh / gaode.zhongjh.com.common), not served.
// Camera, recorder and album are handed on to the platform's own capture and pick intents: what the album offers.
package com.zhongjh.albumcamerarecorder.settings;

import gaode.zhongjh.com.common.enums.MimeType;

import java.util.Set;

public class AlbumSetting {
    Set<MimeType> mimeTypes;

    public AlbumSetting(boolean mediaTypeExclusive) {
    }

    public AlbumSetting showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }
}
