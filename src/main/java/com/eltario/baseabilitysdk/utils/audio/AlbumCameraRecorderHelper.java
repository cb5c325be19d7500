/*
 * Builds launch Intents for a media picker: photo capture, video capture, sound recording, and
 * album selection of images or videos. Each public method first calls checkPermisson. If any
 * needed permission is missing, the method asks for it and returns null, so the caller must call
 * again once the user has granted access. Otherwise the method fills a CameraSetting,
 * RecorderSetting or AlbumSetting and attaches it to a GlobalSetting, together with the shared
 * theme, error toast, save strategy, per-type limits and Glide4Engine. It then returns the Intent
 * built for one of the request codes below.
 */
package com.eltario.baseabilitysdk.utils.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.eltario.baseabilitysdk.R;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.albumcamerarecorder.settings.RecorderSetting;

import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class AlbumCameraRecorderHelper {
    /**
     * Per-type selection limits are static, so a change here alters every later picker at once.
     * takeVideo reads only maxVideoCount and fixes the other two at zero.
     */
    private static int maxImageCount = 1;
    private static int maxVideoCount = 1;
    private static int maxRecordingCount = 1;
    /**
     * The request codes 0x6F to 0x72 (111 to 114) are consecutive and distinct so onActivityResult
     * can tell the flows apart. The album builders reuse the photo and video codes rather than
     * having their own.
     */
    public static final int TAKE_PHOTO_REQUEST_CODE = 0X6F;
    public static final int TAKE_VIDEO_REQUEST_CODE = 0X70;
    public static final int SOUND_RECORDING_REQUEST_CODE = 0X71;
    public static final int SOUND_SELECT_RECORDING_REQUEST_CODE = 0X72;

    /**
     * 权限是否获取
     *
     * @param activity
     * @param type     0:拍照和文件 1:录音和文件 2:拍照录音和文件 3：读取文件
     * @return
     */
    private static boolean checkPermisson(Activity activity, int type) {
        // The type picks the list. 0 adds CAMERA, 1 adds RECORD_AUDIO and 2 adds both. Any other
        // value, such as 3 from the album builders, keeps only the two storage permissions, which
        // are present in every list.
        String[] mPermissionList = new String[0];
        if (type == 0) {
            mPermissionList = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };
        } else if (type == 1) {
            mPermissionList = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
            };
        } else if (type == 2) {
            mPermissionList = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
            };
        } else {
            mPermissionList = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        }
        // Only permissions not yet granted are collected, so a repeated call asks for just what is
        // still missing.
        List<String> tempPermisson = new ArrayList<>();
        for (int i = 0; i < mPermissionList.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                tempPermisson.add(mPermissionList[i]);
            }
        }

        if (tempPermisson.isEmpty()) {
            return true;
        } else {
            // The request is asynchronous and its answer arrives later in
            // onRequestPermissionsResult under request code 100. So false here means the prompt
            // was shown, not that the user refused.
            ActivityCompat.requestPermissions(activity, tempPermisson.toArray(new String[tempPermisson.size()]), 100);
            return false;
        }
    }

    /**
     * 拍照
     *
     * @param activity
     * @return intent
     */
    @Nullable
    public static Intent takePhoto(final Activity activity) {
        // Type 0 needs storage and camera. A null return means a permission prompt went up and
        // nothing should be launched yet.
        if (!checkPermisson(activity, 0)) {
            return null;
        }
        // 相机设置
        CameraSetting cameraSetting = new CameraSetting()
                .mimeTypeSet(MimeType.ofImage());
        // choose restricts the picker to image MIME types, matching the camera setting above.
        GlobalSetting globalSetting = MultiMediaSetting
                .from(activity)
                .choose(MimeType.ofImage());
        // 拍摄设定
        globalSetting.cameraSetting(cameraSetting);
        // 主题
        globalSetting.theme(R.style.AppTheme_haha);
        // The SaveStrategy authority string is the package name plus ".FileProvider"; for example,
        // com.example.app gives com.example.app.FileProvider.
        globalSetting
                .setOnMainListener(message -> Toast.makeText(activity.getApplicationContext(), "自定义失败信息：录音已经达到上限", Toast.LENGTH_LONG).show())
                .allStrategy(new SaveStrategy(true, activity.getPackageName() + ".FileProvider", "app"))
                //设置某个类型单独最大值
                .maxSelectablePerMediaType(maxImageCount, maxVideoCount, maxRecordingCount)
                //添加Glide引擎
                .imageEngine(new com.eltario.baseabilitysdk.utils.audio.Glide4Engine());
        return globalSetting.forResultIntent(TAKE_PHOTO_REQUEST_CODE);
    }

    /**
     * 拍摄视频
     *
     * @param activity
     * @return intent
     */
    @Nullable
    public static Intent takeVideo(final Activity activity) {
        // Type 2 needs storage, camera and microphone together, so any one of them missing yields
        // null.
        if (!checkPermisson(activity, 2)) {
            return null;
        }
        CameraSetting cameraSetting = new CameraSetting();
        // One set drives both the camera's recording formats and the chooser filter below, so
        // editing it changes both together.
        EnumSet<MimeType> mimeTypeEnumSet = EnumSet.of(MimeType.AVI, MimeType.MP4, MimeType.MKV, MimeType.THREEGPP, MimeType.THREEGPP2);
        cameraSetting
                .mimeTypeSet(mimeTypeEnumSet)
                .duration(60)
                .minDuration(1000);
        GlobalSetting globalSetting = MultiMediaSetting
                .from(activity)
                .choose(mimeTypeEnumSet);
        globalSetting.cameraSetting(cameraSetting);
        globalSetting.theme(R.style.AppTheme_haha);
        globalSetting
                .setOnMainListener(message -> Toast.makeText(activity.getApplicationContext(), "自定义失败信息：录音已经达到上限", Toast.LENGTH_LONG).show())
                .allStrategy(new SaveStrategy(true, activity.getPackageName() + ".FileProvider", "app"))
                //设置某个类型单独最大值
                .maxSelectablePerMediaType(0, maxVideoCount, 0)
                //添加Glide引擎
                .imageEngine(new com.eltario.baseabilitysdk.utils.audio.Glide4Engine());
        return globalSetting.forResultIntent(TAKE_VIDEO_REQUEST_CODE);
    }

    /**
     * 录音
     *
     * @param activity
     * @return intent
     */
    @Nullable
    public static Intent soundRecording(final Activity activity) {
        // Type 1 needs storage and microphone but not camera.
        if (!checkPermisson(activity, 1)) {
            return null;
        }
        RecorderSetting recorderSetting = new RecorderSetting();
        recorderSetting.duration(60);
        // Unlike the other builders, this one accepts every MIME type and attaches only a
        // RecorderSetting, with no camera or album setting.
        GlobalSetting globalSetting = MultiMediaSetting
                .from(activity)
                .choose(MimeType.ofAll());
        globalSetting.recorderSetting(recorderSetting);
        //主题
        globalSetting.theme(R.style.AppTheme_haha);
        globalSetting
                .setOnMainListener(message -> Toast.makeText(activity.getApplicationContext(), "自定义失败信息：录音已经达到上限", Toast.LENGTH_LONG).show())
                .allStrategy(new SaveStrategy(true, activity.getPackageName() + ".FileProvider", "app"))
                //设置某个类型单独最大值
                .maxSelectablePerMediaType(maxImageCount, maxVideoCount, maxRecordingCount)
                //添加Glide引擎
                .imageEngine(new com.eltario.baseabilitysdk.utils.audio.Glide4Engine());
        return globalSetting.forResultIntent(SOUND_RECORDING_REQUEST_CODE);
    }

    /**
     * 从相册中选择照片
     *
     * @param activity
     */
    @Nullable
    public static Intent selectPicture(Activity activity) {
        // Type 3 falls into the else branch of checkPermisson, so only the storage permissions are
        // checked.
        if (!checkPermisson(activity, 3)) {
            return null;
        }
        AlbumSetting albumSetting = new AlbumSetting(false);
        // 显示单张类型
        albumSetting.showSingleMediaType(true);
        // 设置图片
        albumSetting.mimeTypeSet(MimeType.ofImage());
        GlobalSetting globalSetting = MultiMediaSetting
                .from(activity)
                .choose(MimeType.ofImage());
        // 相册设定
        globalSetting.albumSetting(albumSetting);
        // 主题
        globalSetting.theme(R.style.AppTheme_haha);
        globalSetting
                .setOnMainListener(message -> Toast.makeText(activity.getApplicationContext(), "自定义失败信息：录音已经达到上限", Toast.LENGTH_LONG).show())
                .allStrategy(new SaveStrategy(true, activity.getPackageName() + ".FileProvider", "app"))
                //设置某个类型单独最大值
                .maxSelectablePerMediaType(maxImageCount, maxVideoCount, maxRecordingCount)
                //添加Glide引擎
                .imageEngine(new com.eltario.baseabilitysdk.utils.audio.Glide4Engine());
        // This returns the photo request code, so album picks and camera photos arrive under the
        // same code in onActivityResult.
        return globalSetting.forResultIntent(TAKE_PHOTO_REQUEST_CODE);
    }

    /**
     * Album counterpart of takeVideo. It uses the same five video formats for the album filter and
     * the chooser, checks only storage permissions, and reads all three static limits. Results
     * come back under TAKE_VIDEO_REQUEST_CODE, the same code as camera video.
     */
    @Nullable
    public static Intent selectVideo(Activity activity) {
        if (!checkPermisson(activity, 3)) {
            return null;
        }
        AlbumSetting albumSetting = new AlbumSetting(false);
        albumSetting.showSingleMediaType(true);
        EnumSet<MimeType> mimeTypeEnumSet = EnumSet.of(MimeType.AVI, MimeType.MP4, MimeType.MKV, MimeType.THREEGPP, MimeType.THREEGPP2);
        albumSetting.mimeTypeSet(mimeTypeEnumSet);
        GlobalSetting globalSetting = MultiMediaSetting
                .from(activity)
                .choose(mimeTypeEnumSet);
        // 相册设定
        globalSetting.albumSetting(albumSetting);
        //主题
        globalSetting.theme(R.style.AppTheme_haha);
        globalSetting
                .setOnMainListener(message -> Toast.makeText(activity.getApplicationContext(), "自定义失败信息：录音已经达到上限", Toast.LENGTH_LONG).show())
                .allStrategy(new SaveStrategy(true, activity.getPackageName() + ".FileProvider", "app"))
                //设置某个类型单独最大值
                .maxSelectablePerMediaType(maxImageCount, maxVideoCount, maxRecordingCount)
                //添加Glide引擎
                .imageEngine(new com.eltario.baseabilitysdk.utils.audio.Glide4Engine());
        return globalSetting.forResultIntent(TAKE_VIDEO_REQUEST_CODE);
    }
}
