/*
 * Shows the user's business card: name, company name when it is non-empty, head portrait, and a QR
 * code whose JSON payload holds the user code. The save and share buttons delegate to CardHelper,
 * built over the card view, which also receives this activity's results. onResume and onDestroy
 * report trace points, the second one with the time spent since the last resume. activityShot
 * captures the window below the status bar and title bar, and saveBitmap writes a bitmap as a JPEG
 * under DCIM and asks the media scanner to index it.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.dawnpro.com.scanlibrary.qrcode.MakeQR;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.view.PersonalCard;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointManager;
import com.netease.nim.uikit.common.util.CardHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessCardActivity extends DPBaseActivity {

    private PersonalCard personalCard;
    private FrameLayout btn_save_team_qr;
    private FrameLayout btn_share_team_qr;
    /**
     * Set on every onResume, so the duration reported in onDestroy counts from the latest resume,
     * not from creation.
     */
    private long onEnterTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_businesscard;
    }

    @Override
    protected void initView() {
        personalCard = findViewById(R.id.card_personal);
        btn_save_team_qr = findViewById(R.id.btn_save_team_qr);
        btn_share_team_qr = findViewById(R.id.btn_share_team_qr);
    }

    @Override
    protected void initListener() {

        setTitleBarText(getString(R.string.my_bus_card));
        btn_share_team_qr.setOnClickListener(view -> shareQR());
        btn_save_team_qr.setOnClickListener(view -> saveQR());
    }

    @Override
    protected void initData() {

        try {
            // If any step in this block throws, the exception is printed and the remaining card
            // setup after that step is skipped.
            personalCard.tvName.setText(UserData.getInstance().getUserName(BusinessCardActivity.this));

            // When the company name is empty, the organization view keeps whatever text the layout
            // gives it.
            if (!StringUtils.isEmpty(UserData.getInstance().getCompany_name(BusinessCardActivity.this))) {
                personalCard.tvOrganization.setText(UserData.getInstance().getCompany_name(BusinessCardActivity.this));
            }

            HeadPortraitUtils.setTextHeadPortraitAndDefault(BusinessCardActivity.this, UserData.getInstance().getPortrait(this),
                    UserData.getInstance().getUserName(BusinessCardActivity.this), personalCard.ivHead,
                    IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);
            // For user code U1, the encoded text is
            // {"qr_type":"vcard","data":[{"user_code":"U1"}]}.
            JSONObject qr_obj = new JSONObject();
            JSONArray qr_data = new JSONArray();
            JSONObject qr_data_obj = new JSONObject();
            qr_data_obj.put("user_code", UserData.getInstance().getUserCode(BusinessCardActivity.this));
            qr_data.put(qr_data_obj);
            qr_obj.put("qr_type", "vcard");
            qr_obj.put("data", qr_data);
            MakeQR.createQRcodeImage(qr_obj.toString(), personalCard.ivQr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取圈子分享card回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parent handler runs first, then the result codes and data are handed to CardHelper
        // unchanged.
        CardHelper.getInstance(this, personalCard).doOnSessionSelectResult(requestCode, resultCode, data);
    }

    private void shareQR() {
        CardHelper.getInstance(this, personalCard).createdCardShareRequest();
    }

    private void saveQR() {
        CardHelper.getInstance(this, personalCard).saveViewToAlbum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onEnterTime=System.currentTimeMillis();
        TracePointManager.getInstance().tracePoint(2,0,0,"APP01","APP01_010");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same two codes as onResume, with the milliseconds since the last onResume as
        // the third argument.
        TracePointManager.getInstance().tracePoint(2,1,System.currentTimeMillis()-onEnterTime,"APP01","APP01_010");
    }

    /**
     * 获取指定Activity的截屏
     */
    public Bitmap activityShot(Activity activity) {
    /*获取windows中最顶层的view*/
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        // Enabling and then building the drawing cache is what makes getDrawingCache below return
        // a bitmap of the decor view.
        view.buildDrawingCache();
    /*获取状态栏高度*/
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The status bar height is taken as the top edge of the visible window frame.
        int statusBarHeight = rect.top;
    /*获取屏幕宽和高*/
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

    /*去掉状态栏*/
        View rl_titlebar = activity.findViewById(R.id.rl_titlebar);
        // Crops away the status bar and the title bar. For example, status 60, title bar 144 and
        // screen height 2160 give y = 204 and height 1956. The activity must contain a view with
        // id rl_titlebar.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight + rl_titlebar.getHeight(), width, height - statusBarHeight - rl_titlebar.getHeight());
        // The cache is released only after the cropped bitmap has been created from it.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public void saveBitmap(Bitmap bitmap, String picName) {
        String Directory = "";
        String brand = Build.BRAND;
        Log.d("BusinessCardActivity", "Build.BRAND============" + Build.BRAND);
        // The brand comparison is case-sensitive. "xiaomi" and "Huawei" both save into
        // DCIM/Camera, and every other brand saves into DCIM directly.
        if (brand.equals("xiaomi")) {
            Directory = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
        } else if (brand.equals("Huawei")) {
            Directory = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
        } else {
            Directory = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + picName;
        }
        File file = new File(Directory);
        // An existing file with the same name is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Compresses as JPEG at quality 90. The stream is flushed and closed, and the success
            // toast shown, only when compress returns true.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                ToastUtils.showToast(BusinessCardActivity.this, BusinessCardActivity.this.getString(R.string.save_successfully), Toast.LENGTH_SHORT);
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The scan broadcast is sent whether or not the write succeeded, so the gallery can pick
        // up the file path.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Directory));
        BusinessCardActivity.this.sendBroadcast(intent);
    }
}
