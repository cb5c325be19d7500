/*
 * Shows the signed-in user's profile page, with name, user code and avatar, plus a set of entries
 * that open other screens. initView binds the views, initListener sends taps to onClick, which
 * dispatches on view id, and initData fills name, code and avatar from UserData. Two flows finish
 * in onActivityResult: the avatar picker (request 2770) crops an image, then shows and uploads it,
 * and the QR scanner (REQ_QR_CODE) passes the scanned text to IAMService.authQR. The other taps
 * start activities, log into the IM or voice service with a fixed account, or launch an inner
 * applet.
 */
package com.eltario.base.ilink.activity.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.dawnpro.com.scanlibrary.qrcode.CaptureActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.iam.IAMService;
import com.eltario.base.ilink.activity.im.IMManage;
import com.eltario.base.ilink.activity.uniapp.UniAppManage;
import com.eltario.base.ilink.activity.user.activity.EmployeeSelfServiceActivity;
import com.eltario.base.ilink.activity.user.activity.EmployeeSelfServiceLeaderActivity;
import com.eltario.base.ilink.activity.user.activity.FileManagementActivity;
import com.eltario.base.ilink.activity.user.activity.SafeManageActivity;
import com.eltario.base.ilink.activity.user.activity.SettingActivity;
import com.eltario.base.ilink.workbench.activity.H5AppManagementActivity;
import com.eltario.baseabilitysdk.ability.sdkability.UPFileAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.event.FileEvent.UploadEvent;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.Worldtoimg;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.dialog.DialogUpdate;
import com.eltario.baseabilitysdk.view.dialog.ImageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

import java.util.List;

public class UserFragment extends DPBaseFragment implements View.OnClickListener {


    private ImageView scan;
    private ImageView scan_img;
    private CircleImageView mIvUserPortraits;
    private RelativeLayout mUser_portraits;
    /**
     * Path of the last cropped avatar image, set in onActivityResult and used both to display the
     * image and to upload it.
     */
    private String compressPath1;
    private TextView mTvUserName;
    private TextView mTvUserCode;
    /**
     * Request code for the scan screen; onActivityResult matches it to know the result carries a
     * scanned code.
     */
    private static final int REQ_QR_CODE = 9999;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared before the base onCreateView is called, so the flag is already false when the
        // base class builds the view.
        ALLOW_TITLEBAR_SHOW = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_user;
    }

    @Override
    protected void initView() {
        mIvUserPortraits = mBaseView.findViewById(R.id.iv_user_portraits);
        mUser_portraits = mBaseView.findViewById(R.id.user_portraits);
        mTvUserName = mBaseView.findViewById(R.id.tv_user_username);
        mTvUserCode = mBaseView.findViewById(R.id.tv_user_usercode);
    }

    @Override
    protected void initListener() {
        mBaseView.findViewById(R.id.ll_app_manage).setOnClickListener(this);
        mBaseView.findViewById(R.id.safeManage).setOnClickListener(this);
        mBaseView.findViewById(R.id.ll_setting).setOnClickListener(this);
        mBaseView.findViewById(R.id.iv_user_portraits).setOnClickListener(this);
        mBaseView.findViewById(R.id.file_manage).setOnClickListener(this);
        mBaseView.findViewById(R.id.employee_selfservice_lmi).setOnClickListener(this);
        mBaseView.findViewById(R.id.scan_img).setOnClickListener(this);
        mBaseView.findViewById(R.id.scan).setOnClickListener(this);

        mBaseView.findViewById(R.id.im_lmi).setOnClickListener(this);
        mBaseView.findViewById(R.id.voice_lmi).setOnClickListener(this);
        mBaseView.findViewById(R.id.uniapp_lmi).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //加载当前用户头像
        mTvUserCode.setText(UserData.getInstance().getUserCode(mContext));
        mTvUserName.setText(UserData.getInstance().getUserName(mContext));
        // An empty portrait means there is no stored avatar address, so a one-character avatar is
        // drawn instead.
        String portrait =UserData.getInstance().getPortrait(getActivity());
        if (TextUtils.isEmpty(portrait)) {
            String userName = UserData.getInstance().getUserName(mContext);
            String worldFont = userName;
            if (!TextUtils.isEmpty(userName)) {

                // worldFont still equals userName here, so this keeps only the last character: for
                // "Li Ming" (length 7) substring(6, 7) gives "g".
                worldFont = userName.substring(userName.length() - 1, worldFont.length());
            } else {
                // Fallback character, used when the user name is empty as well.
                worldFont = "风";
            }
            Glide.with(mContext).applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS).load(Worldtoimg.getBitmapByWorld(mContext, worldFont)).into(mIvUserPortraits);
        }else {
            // Both branches apply USER_PORTRAIT_OPTIONS, so the character avatar and a loaded
            // portrait are displayed with the same options.
            Glide.with(mContext).applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS).load(portrait).into(mIvUserPortraits);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_app_manage:
                this.jumpToActivity(H5AppManagementActivity.class);
                break;
            case R.id.safeManage:
                this.jumpToActivity(SafeManageActivity.class);

                break;
            case R.id.ll_setting:
                this.jumpToActivity(SettingActivity.class);

                break;
            case R.id.iv_user_portraits:
                // The picker opens only after the user confirms; cancel does nothing.
                DialogComponent.setDialogCustomDouble(getActivity(), "即将打开相机相册,是否进入", "取消", "确定", new DialogComponent.CallBackDoubleButton() {
                    @Override
                    public void doConfirm() {
                        pickFromGallery();
                    }

                    @Override
                    public void doCancel() {
                    }
                });
                break;
            case R.id.ll_about:
                new DialogUpdate(getActivity(), "升级到V1.0.0.1", "更新内容", false).show();

                break;
            case R.id.file_manage:
                this.jumpToActivity(FileManagementActivity.class);
                break;
            case R.id.employee_selfservice_lmi:
                //判断是不是领导
                if (UserData.getInstance().getIs_leader(getActivity())) {
                    this.jumpToActivity(EmployeeSelfServiceLeaderActivity.class);
                } else {
                    this.jumpToActivity(EmployeeSelfServiceActivity.class);
                }
                break;
            case R.id.scan:
                // The scan result comes back in onActivityResult under REQ_QR_CODE.
                scanQRCode();
                break;
            case R.id.scan_img:
                new ImageDialog(getActivity(), R.drawable.download_url_code_pro).show();
                break;
            case R.id.im_lmi:
                // User code admin and any unlisted code log in as test001; only user code 8086126
                // switches to test002. The voice case below repeats the rule and differs only in
                // its last argument.
                String imUserCode = "test001";
                if (!"admin".equals(UserData.getInstance().getUserCode(getActivity()))) {
                    if ("8086126".equals(UserData.getInstance().getUserCode(getActivity()))) {
                        imUserCode = "test002";
                    }
                }
                IMManage.doLogin(getActivity(), imUserCode, "PASSWORD_PLACEHOLDER", "im");
                break;
            case R.id.voice_lmi:
                String pccUserCode = "test001";
                if (!"admin".equals(UserData.getInstance().getUserCode(getActivity()))) {
                    if ("8086126".equals(UserData.getInstance().getUserCode(getActivity()))) {
                        pccUserCode = "test002";
                    }
                }
                IMManage.doLogin(getActivity(), pccUserCode, "PASSWORD_PLACEHOLDER", "voice");
                break;
            case R.id.uniapp_lmi:
                String appId = "__UNI__mealcard-recharge";
                String userCode = "";

                // admin maps to 04293 and every other user to 04294. The code goes into qrData and
                // into the login page path, and only the path is passed to
                // startInnerAppletAppWithParams.
                if ("admin".equals(UserData.getInstance().getUserCode(getActivity()))) {
                    userCode = "04293";
                } else {
                    userCode = "04294";
                }
                JSONObject qrData = new JSONObject();
                try {
                    qrData.put("userCode", userCode);
                    UniAppManage.startInnerAppletAppWithParams(getActivity(), appId, "/pages/login/login?userCode=" + userCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Configures a single-image picker with a square crop. A minimum and maximum of 1 plus
     * enableCrop(true) let onActivityResult read the crop path of element 0. The 2770 passed to
     * forResult must match the case in onActivityResult.
     */
    private void pickFromGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(1)
                .previewImage(true)// 是否可预览图片 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .enableCrop(true)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(true)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩

                .synOrAsy(false)//同步true或异步false 压缩
                .isDragFrame(true)//设置是否可拖动裁剪框(固定)
                .forResult(2770);
    }


    //扫描二维码
    public void scanQRCode() {
        try {
            // Any failure to start CaptureActivity is printed and ignored.
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQ_QR_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled pick or scan leaves the avatar and
        // login state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2770:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // getCutPath gives the cropped file, which exists because the picker enables
                    // cropping.
                    compressPath1 = selectList.get(0).getCutPath();
                    // The new avatar is shown at once, before the upload outcome is known. Both
                    // callbacks below are empty, so a failed upload does not revert it.
                    Glide.with(mContext).applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS).load(compressPath1).into(mIvUserPortraits);

                    ((UPFileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.HEAD_LOGO)).upFile(getActivity(), compressPath1, "USER_ID_PLACEHOLDER", new UploadEvent() {
                        @Override
                        public void uploadSuccess(String url) {
                            //上传成功
                        }

                        @Override
                        public void uploadFail() {

                        }
                    });
                    break;
                case REQ_QR_CODE:

                    // The scanner returns its text under the barCode extra, which is handed to
                    // IAMService for QR authorisation.
                    String code = data.getExtras().getString("barCode");

                    IAMService.getInstance(getActivity()).authQR(code);
                    break;
            }
        }
    }


}
