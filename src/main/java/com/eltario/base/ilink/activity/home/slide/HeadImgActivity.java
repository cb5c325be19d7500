/*
 * Shows the user's current portrait on a full-screen page without a title bar and lets the user
 * replace it. Tapping the change control opens a confirmation dialog, and confirming launches
 * PictureSelector for one cropped image under request code 188. onActivityResult matches that code
 * and stores the cropped file path in compressPath1. It then previews that image and uploads it
 * through the head-logo ability, closing the page when the upload reports success.
 */
package com.eltario.base.ilink.activity.home.slide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.sdkability.UPFileAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.event.FileEvent.UploadEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class HeadImgActivity extends DPBaseActivity {
    private ImageView iv_headimg;
    /**
     * Path of the most recently cropped image; onActivityResult sets it and uses it for both the
     * preview and the upload.
     */
    private String compressPath1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = false;
        ALLOW_GOBACK = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTheme() {
        // The system bars are styled according to whether the device has a navigation bar. With
        // one, the status bar is black and the title background is set to white; without one, the
        // status bar is made transparent. Both branches use a black navigation bar with dark icons
        // and pan mode for the soft keyboard.
        boolean isNavigationBar = ImmersionBar.hasNavigationBar(this);
        if (isNavigationBar) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .statusBarDarkFont(true)
                    .keyboardEnable(false)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .navigationBarEnable(true)
                    .navigationBarColor(R.color.black)
                    .navigationBarDarkIcon(true)
                    .init();
            setTitleBackgroundColor(getResources().getColor(R.color.white));
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .keyboardEnable(false)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .transparentStatusBar()
                    .navigationBarEnable(true)
                    .navigationBarColor(R.color.black)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headimg;
    }

    @Override
    protected void initView() {
        iv_headimg = (ImageView) findViewById(R.id.iv_headimg);
        // Loads the stored portrait using the app's default portrait request options.
        Glide.with(this).applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS).load(UserData.getInstance().getMyHeadPic(this)).into(iv_headimg);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {
        // The page provides its own back control because onCreate turns off both
        // ALLOW_TITLEBAR_SHOW and ALLOW_GOBACK.
        findViewById(R.id.iv_goback)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        findViewById(R.id.tv_change_headimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button goes on to the picker; the cancel callback does nothing
                // here.
                DialogComponent.setDialogCustomDouble(HeadImgActivity.this, "\u5373\u5c06\u6253\u5f00\u76f8\u673a\u76f8\u518c,\u662f\u5426\u8fdb\u5165", "\u53d6\u6d88", "\u786e\u5b9a", new DialogComponent.CallBackDoubleButton() {
                    @Override
                    public void doConfirm() {
                        pickFromGallery();
                    }

                    @Override
                    public void doCancel() {
                    }
                });

            }
        });
    }

    private void pickFromGallery() {
        // Single-selection mode, with a minimum and maximum of one, asks for exactly one image.
        // Cropping starts at a square ratio but allows free-style adjustment, and the crop output
        // is saved at quality 90 while general compression stays off. The request code 188 must
        // match the case in onActivityResult, or the result is ignored.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(false)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(false)
                .isDragFrame(true)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the picker, falls through with
        // no change.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The first entry's cut path is the cropped file, because enableCrop is set
                    // for this picker.
                    compressPath1 = selectList.get(0).getCutPath();
                    // The cropped image is shown before the upload finishes, so it stays on screen
                    // even if uploadFail is called.
                    Glide.with(getActivity()).applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS).load(compressPath1).into(iv_headimg);
                    UPFileAbility ability = (UPFileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.HEAD_LOGO);
                    // On success the page closes through onBackPressed; on failure the activity
                    // stays open and nothing else happens.
                    ability.upFile(getActivity(), compressPath1, "DD74F408961466C2F2EA563A77885221", new UploadEvent() {
                        @Override
                        public void uploadSuccess(String url) {
                            onBackPressed();
                        }

                        @Override
                        public void uploadFail() {

                        }
                    });

                    break;
            }
        }
    }
}
