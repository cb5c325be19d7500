/*
 * Requests runtime permissions in one of two ways. initPermission checks each configured
 * permission and asks the system for all the missing ones at once with request code 100, or calls
 * success directly when none are missing. requextPermission asks through RxPermissions and shows a
 * dialog, with a button leading to the app settings, for each permission that is denied. The
 * settings button casts mContext to Activity, so that path needs the two-argument constructor with
 * an Activity.
 */
package com.eltario.baseabilitysdk.utils.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class Permission {

    private Context mContext;
    private final int mRequestCode = 100;
    /**
     * Must be set before initPermission whenever nothing needs requesting, because success is
     * called on it without a null check.
     */
    private permissionCallBack permissionCallBack;


    /**
     * Becomes true once requextPermission sees a denied permission.
     */
    boolean flag = false;

    /**
     * 只需在使用权限之前调用initPermission（）方法来运行基本功能
     * 如果对应需要在工具类中添加对应的规则
     * 需要统一权限申请宁可多写，也不要少写，
     */
    private String[] permissons = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};

    /**
     * Collects the permissions rollPermission finds missing; initPermission clears it first so a
     * repeated call does not request the same permission twice.
     */
    private List<String> mPermissionList = new ArrayList<>();
    private List<String> mPermissionMidList = new ArrayList<>();


    public Permission() {

    }

    /**
     * 构造函数，数组权限为需要申请的所有权限到的集合
     *
     * @param permissons
     */
    public Permission(Context mContext, String[] permissons) {
        this.mContext = mContext;
        this.permissons = permissons;
    }

    public void setPermissionCallBack(permissionCallBack permissionCallBack) {
        this.permissionCallBack = permissionCallBack;
    }


    public void initPermission(Activity mActivity) {
        mPermissionList.clear();
        rollPermission(mActivity);

    }

    /**
     * 循环判断确认是否需要权限，有未授予的权限则统一申请，否则直接回调成功
     */
    private void rollPermission(Activity mActivity) {
        // An empty permission array counts as success at once.
        if (permissons.length > 0) {
            for (int i = 0; i < permissons.length; i++) {
                if (ContextCompat.checkSelfPermission(mActivity, permissons[i]) != PackageManager
                        .PERMISSION_GRANTED) {
                    mPermissionList.add(permissons[i]);
                }
            }
            // For example, with only CAMERA already granted the other three go into a single
            // request; this class handles no result for that request, so neither callback fires on
            // that path.
            if (mPermissionList.size() > 0) {
                ActivityCompat.requestPermissions(mActivity, mPermissionList.toArray(new
                        String[mPermissionList.size()]), mRequestCode);
            } else {
                permissionCallBack.success();
            }
        } else {
            permissionCallBack.success();
        }
    }

    @SuppressLint("CheckResult")
    public void requextPermission(FragmentActivity activityContext) {
        RxPermissions rxPermissions = new RxPermissions(activityContext);

        // requestEach emits one result per permission, so two denied permissions open two stacked
        // dialogs.
        rxPermissions.requestEach(permissons).subscribe(new Consumer<com.tbruyelle.rxpermissions2
                .Permission>() {
            @Override
            public void accept(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                if (!permission.granted) {
                    flag = true;
                    new AlertDialog.Builder(activityContext)
                            .setCancelable(false)
                            .setTitle("权限申请失败")
                            .setMessage("您拒绝了我们必要的一些权限申请，请前往设置中授权，以便正常使用软件")
                            .setPositiveButton("去设置", mClickListener)
                            .setNegativeButton("取消", mClickListener)
                            .create().show();
                }
            }
        });

    }

    /**
     * The positive button opens this app's details screen in the system settings with request code
     * 88; the negative button only closes the dialog.
     */
    private DialogInterface.OnClickListener mClickListener = new DialogInterface
            .OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();

                    Intent intent = new Intent(Settings
                            .ACTION_APPLICATION_DETAILS_SETTINGS);

                    intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));

                    ((Activity) mContext).startActivityForResult(intent, 88);
                    break;
                case DialogInterface.BUTTON_NEGATIVE: //"取消"
                    dialog.dismiss();
                    break;

            }
        }
    };


    public interface permissionCallBack {
        void success();

        void failed();
    }


    /**
     * Copies the list into an array in the same order; an empty list gives a zero-length array.
     */
    public String[] listToStringArray(List<String> mPermission) {
        String strings[] = new String[mPermission.size()];
        for (int i = 0; i < mPermission.size(); i++) {
            strings[i] = mPermission.get(i);
        }

        return strings;
    }

}
