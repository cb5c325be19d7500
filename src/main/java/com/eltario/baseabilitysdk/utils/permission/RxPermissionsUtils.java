/*
 * Static helpers that ask for runtime permissions through RxPermissions and report the outcome to
 * a listener. Each named helper passes a fixed set of permission strings to requestPermissionList,
 * which folds all answers into one combined result. A grant calls accept; a denial that can still
 * be asked again calls refuse; a permanent denial shows a dialog that either calls refuse or opens
 * the app settings. The has methods check current grants synchronously without prompting.
 */
package com.eltario.baseabilitysdk.utils.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import me.pelnelor.common.dialog.QDialog;
import me.pelnelor.common.interfaces.DoubleButtonCallback;

/**
 * @description: 自定义权限申请工具类
 */
@SuppressLint("CheckResult")
public class RxPermissionsUtils {

    private static final String TAG = "RXPERMISSIONSUTILS";

    /**
     * These strings match the platform's Manifest.permission names.
     */
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String USE_FINGERPRINT = "android.permission.USE_FINGERPRINT";


    /**
     * 权限申请回调接口
     */
    public interface RxPermissionListener {
        void accept();
        void refuse();
        void noAsk();
    }

    public static void requestPermissionList(AppCompatActivity activity, RxPermissionListener rxPermissionListener, String... permissions) {
        // requestEachCombined emits one result covering every requested permission, so accept
        // fires only when all are granted.
        new RxPermissions(activity).requestEachCombined(permissions).subscribe(permission -> {
            if (permission.granted) {
                // 用户已同意该权限
                rxPermissionListener.accept();
            } else if (permission.shouldShowRequestPermissionRationale) {
                rxPermissionListener.refuse();
            } else {
                QDialog.show(activity, "权限申请失败，您拒绝了我们必要的一些权限，请在设置中授权！", "取消", "去设置", new DoubleButtonCallback() {
                    @Override
                    public void doCancel() {
                        rxPermissionListener.refuse();

                    }

                    @Override
                    public void doConfirm(String s) {

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        // Request code 88 comes back in the activity's onActivityResult.
                        activity.startActivityForResult(intent, 88);
                    }
                });
            }
        });
    }

    /**
     * 应用初始调用权限服务
     *
     * <uses-permission android:name="android.permission.READ_PHONE_STATE" />
     * <uses-permission android:name="android.permission.READ_EXTERNAL_STORAGE" />
     * <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" />
     *
     * @param activity
     * @param rxPermissionListener
     */
    public static void applicationPermissionInit(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        // Requests the phone-state and both storage permissions as one combined request.
        requestPermissionList(activity, rxPermissionListener, READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 读取外部存储服务
     *
     * @param activity
     * @param rxPermissionListener
     */
    public static void readExternalStoragePermissionApply(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        requestPermissionList(activity, rxPermissionListener, READ_EXTERNAL_STORAGE);
    }

    /**
     * 写外部存储权限
     *
     * @param activity
     * @param rxPermissionListener
     */
    public static void writeExternalStoragePermissionApply(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        requestPermissionList(activity, rxPermissionListener, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 摄像头权限
     *
     * @param activity
     * @param rxPermissionListener
     */
    public static void cameraPermissionApply(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        requestPermissionList(activity, rxPermissionListener, CAMERA);
    }

    /**
     * 读取手机状态权限
     *
     * @param activity
     * @param rxPermissionListener
     */
    public static void readPhoneStatePermissionApply(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        requestPermissionList(activity, rxPermissionListener, READ_PHONE_STATE);
    }

    public static void accessCoarseLocationPermissionApply(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        requestPermissionList(activity, rxPermissionListener, ACCESS_COARSE_LOCATION);
    }

    public static void callPhonePermissionApply(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        requestPermissionList(activity, rxPermissionListener, CALL_PHONE);
    }

    public static void useFingerprintPermissionApply(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        requestPermissionList(activity, rxPermissionListener,
                USE_FINGERPRINT);
    }

    public static void recordAudioPermissionApply(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        requestPermissionList(activity, rxPermissionListener, RECORD_AUDIO);
    }

    public static void readCalendarPermissionApply(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        RxPermissionsUtils.requestPermissionList(activity, rxPermissionListener, READ_CALENDAR);
    }

    /**
     * 摄像头与麦克风权限校验
     * <p>
     * android.permission.CAMERA
     * android.permission.RECORD_AUDIO
     * android.permission.WRITE_EXTERNAL_STORAGE
     * android.permission.READ_EXTERNAL_STORAGE
     *
     * @param activity
     * @param rxPermissionListener
     */
    public static void cameraAndAudioPermissionApply(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        // All four permissions go out as one request, so a single denial produces one refuse or
        // one dialog, not one per permission.
        requestPermissionList(activity, rxPermissionListener, CAMERA, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    /**
     * 精准定位权限
     *
     * @param activity
     * @param rxPermissionListener
     */
    public static void locationPermissionApply(AppCompatActivity activity, RxPermissionListener rxPermissionListener) {
        requestPermissionList(activity, rxPermissionListener, ACCESS_FINE_LOCATION);
    }

    /**
     * checkCallingOrSelfPermission also counts the calling process during an incoming IPC; outside
     * one, it reflects only this app's own grant.
     */
    public static boolean hasPermission(Context context, String permissions) {
        boolean isPermission = false;
        int perm = context.checkCallingOrSelfPermission(permissions);
        if(perm == PackageManager.PERMISSION_GRANTED){
            isPermission = true;
        }
        return isPermission;
    }

    /**
     * Checks fine location only, so an app holding just coarse location gets false.
     */
    public static boolean hasLocationPermission(Context context){
        boolean isPermission = false;
        int perm = context.checkCallingOrSelfPermission(ACCESS_FINE_LOCATION);
        if(perm == PackageManager.PERMISSION_GRANTED){
            isPermission = true;
        }
        return isPermission;
    }

    /**
     * Only read access is checked; holding WRITE_CALENDAR alone returns false.
     */
    public static boolean hasCalendarPermission(Context context){
        boolean isPermission = false;
        int perm = context.checkCallingOrSelfPermission(READ_CALENDAR);
        if(perm == PackageManager.PERMISSION_GRANTED){
            isPermission = true;
        }
        return isPermission;
    }
}
