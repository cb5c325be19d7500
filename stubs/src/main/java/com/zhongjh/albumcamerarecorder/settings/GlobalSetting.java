// Stand-in for zhongjh AlbumCameraRecorder (com.zhongjh / gaode.zhongjh.com.common), not served.
// Camera, recorder and album are handed on to the platform's own capture and pick intents: the
// settings of one request, turned into the platform intent that does it.
package com.zhongjh.albumcamerarecorder.settings;

import android.content.Intent;
import android.provider.MediaStore;

import com.zhongjh.albumcamerarecorder.listener.OnMainListener;

import gaode.zhongjh.com.common.engine.ImageEngine;
import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

import java.util.Set;

public class GlobalSetting {
    private final MultiMediaSetting multiMediaSetting;
    private final Set<MimeType> mimeTypes;
    private CameraSetting cameraSetting;
    private AlbumSetting albumSetting;
    private RecorderSetting recorderSetting;
    private OnMainListener onMainListener;
    private int maxImage = 1;
    private int maxVideo = 1;

    GlobalSetting(MultiMediaSetting multiMediaSetting, Set<MimeType> mimeTypes) {
        this.multiMediaSetting = multiMediaSetting;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting cameraSetting(CameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
        return this;
    }

    public GlobalSetting albumSetting(AlbumSetting albumSetting) {
        this.albumSetting = albumSetting;
        return this;
    }

    public GlobalSetting recorderSetting(RecorderSetting recorderSetting) {
        this.recorderSetting = recorderSetting;
        return this;
    }

    /**
     * The theme is ignored in this stub, unlike the library, which styles its own screens with it.
     */
    public GlobalSetting theme(int themeId) {
        return this;
    }

    public GlobalSetting setOnMainListener(OnMainListener listener) {
        this.onMainListener = listener;
        return this;
    }

    /**
     * The strategy is ignored here; the library saves its captures by it.
     */
    public GlobalSetting allStrategy(SaveStrategy saveStrategy) {
        return this;
    }

    /**
     * maxAudio is dropped, and the other two only set the picker's multiple-selection flag rather
     * than capping a selection.
     */
    public GlobalSetting maxSelectablePerMediaType(int maxImage, int maxVideo, int maxAudio) {
        this.maxImage = maxImage;
        this.maxVideo = maxVideo;
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** The intent to start for the result; the listener hears of it when nothing can handle it. */
    public Intent forResultIntent(int requestCode) {
        boolean video = false;
        for (MimeType type : cameraSetting != null && cameraSetting.mimeTypes != null ? cameraSetting.mimeTypes
                : albumSetting != null && albumSetting.mimeTypes != null ? albumSetting.mimeTypes : mimeTypes) {
            video |= type.getMimeTypeName().startsWith("video/");
        }
        Intent intent;
        if (recorderSetting != null) {
            intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        } else if (cameraSetting != null) {
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            if (video && cameraSetting.duration > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, cameraSetting.duration);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType(video ? "video/*" : "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, (video ? maxVideo : maxImage) > 1);
        }
        if (onMainListener != null
                && intent.resolveActivity(multiMediaSetting.activity.getPackageManager()) == null) {
            onMainListener.onOpenFail("no activity for " + intent.getAction());
        }
        return intent;
    }
}
