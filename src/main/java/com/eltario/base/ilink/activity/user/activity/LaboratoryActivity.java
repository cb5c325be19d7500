/*
 * A portrait, full-screen test screen whose public methods that take a View each try out one
 * helper: a floating-window toggle in a bottom dialog, image saving, a permission request, a
 * loading dialog, a density readout, a frame animation, binding a floating video service, contact
 * syncing and moving the task back. onCreate sets the window flags and finds the views. It starts
 * a one-second Timer that writes elapsed mm:ss onto the button, then runs one-off checks whose
 * results appear as toasts, logs and a styled label. The timer thread runs from onCreate until
 * onDestroy cancels it, so its UI update is posted to the main thread.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jake.share.frdialog.dialog.FRDialog;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.eltario.baseabilitysdk.utils.encrypt.DESUtils;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.imgs.SaveImgToLocalUtils;
import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.dialog.DialogMiddleLoadding;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.windows.SPUtil;
import com.eltario.baseabilitysdk.view.windows.WindowShowService;
import com.eltario.baseabilitysdk.view.windows.WindowUtil;
import com.eltario.ilink.avchatkit.teamavchat.FloatVideoWindowService;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.zhangke.zlog.ZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class  LaboratoryActivity extends AppCompatActivity {
    private ImageView iv;
    private CustomEditText edit_tag;
    private Button but;
    /**
     * Created and scheduled by stTimmer from onCreate and cancelled in onDestroy; onDestroy
     * assumes it is non-null.
     */
    public Timer timmer;
    /**
     * Elapsed whole seconds, starting from 0; only the timer task increments it, once per tick.
     */
    private int seconds;
    /**
     * An at sign preceded by U+2004, the three-per-em space; AltInputEnd is that space alone.
     */
    private String AltInputStart = "\u2004@";
    private String AltInputEnd = "\u2004";
    /**
     * Matches an at sign, then one or more CJK, word, hyphen or underscore characters, then a
     * U+2002 en space, which is a different character from the U+2004 in the alt-input markers.
     */
    private String matchRegular = "@[\\u4e00-\\u9fa5\\w\\-\\_]+\u2002";
    private String matchR = "@([\\\\s\\\\S]*?) ";
    /**
     * Matches a square-bracketed run; onCreate uses it with Pattern.matches, which requires the
     * whole input to fit the pattern.
     */
    private String matchH = "\\[.*?\\]";
    /**
     * Taken from the animationview image in onCreate; startAnim and endAnim rely on onCreate
     * having run first.
     */
    AnimationDrawable animationDrawable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before any content is set, which is why it precedes
        // super.onCreate and setContentView; calling it after content is added throws.
        super.onCreate(savedInstanceState);
        //禁止手机横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //关键代码，让虚拟键盘不遮挡UI
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //5.0以上沉浸式
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Hides the navigation and status bars; with no immersive flag, the system shows them
        // again on the first touch.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_laboratory);
        edit_tag = findViewById(R.id.edit_tag);
        iv = findViewById(R.id.iv);
        but = findViewById(R.id.but);
        ImageView aImageView = findViewById(R.id.animationview);
        aImageView.setImageResource(R.drawable.avchat_audio_anim);
        // The cast holds only if avchat_audio_anim is an animation list; any other drawable throws
        // ClassCastException here.
        animationDrawable = (AnimationDrawable) aImageView.getDrawable();

        // A delay of 0 means the first tick fires at once, so the button first shows 00:01, not
        // 00:00.
        stTimmer();

        String input = "[赞]12";
        // The sample has 12 after the closing bracket, so the whole-string match fails and the
        // second toast is shown.
        if(Pattern.matches(matchH,input)){
            ToastComponent.info(this,"成功");
        }else{
            ToastComponent.info(this,"失败");
        }


        // Name and avatar are toasted only when the UIKit provider returns a user for this
        // account.
        UserInfo aUserInfo = NimUIKit.getUserInfoProvider().getUserInfo("13000000000");
        if(aUserInfo != null){
            ToastComponent.info(this,"name:" + aUserInfo.getName() +"avt:" + aUserInfo.getAvatar());
        }
        // Local cache lookup by user code; null means nothing is cached, and the toast and the
        // text building are skipped.
        UsersCacheEntity messageModel = UsersInfoCache.getUserCacheEntityByUserCode(LaboratoryActivity.this,"13000000000");
        if(messageModel != null){
            ToastComponent.info(this,"name:" + messageModel.getUser_name() +"top:" + messageModel.getTag_top_url() + "--bottom:" + messageModel.getTag_bottom_url() );
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(messageModel.getUser_name())
                        .append("想邀请" + 1 + "位朋友加入群聊 去确认");

        }
        // replaceAll treats its first argument as a regex; each of the eight 2s becomes '0 0',
        // growing the 22-character string to 38.
        String str = "1234001812929292929292".replaceAll("2","0 0");
        final SpannableStringBuilder style = new SpannableStringBuilder(str);
         // Colours the last three characters, which are exactly the '0 0' produced from the final
         // 2; the span end is exclusive and equals the length, so the start must stay at length
         // minus 3.
         style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.msg_red)), str.length() - 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         // Attaches the click span across the whole text, from index 0 to the end.
         style.setSpan(new LaboratoryActivity.toOKGroupPermissionOnClick(), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)(findViewById(R.id.lable))).setText(style);

        String group_manager_member_tips_string = "toOKGroupPermissionOnClick";

        // encrypt and decrypt can throw, so they sit inside try. The three log lines give the
        // plaintext, its ciphertext and the decryption of a fresh encryption. Any failure is only
        // printed, so onCreate continues.
        try {
            Log.i("DESSTRING:", "PRE:" + group_manager_member_tips_string);
            Log.i("DESSTRING", "DESencrypt:" + DESUtils.encrypt(group_manager_member_tips_string));
            Log.i("DESSTRING", "DESdecrypt:" + DESUtils.decrypt(DESUtils.encrypt(group_manager_member_tips_string)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> coupon_user_codes = new ArrayList<>();
        coupon_user_codes.add("13000000000");
        // The code list is passed in its toString form: the codes inside square brackets,
        // separated by comma and space, rather than as a single bare code.
        UsersInfoCache.syncUserInfo(LaboratoryActivity.this,coupon_user_codes.toString());



        // A raw map; the second put on the same key replaces the first, so the log prints 1111111.
        Map map = new HashMap();

        map.put("key","0000000");
        map.put("key","1111111");
        Log.i("mapppp:", "key:" + map.get("key"));
        // The same image address is passed for both image arguments, with the team chat default
        // options.
        HeadPortraitUtils.setTextHeadPortraitAndDefault(LaboratoryActivity.this,"https://files.example/image/head.jpg","https://files.example/image/head.jpg",(ImageView) findViewById(R.id.headportort1), IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);


    }


    /**
     * Hands a fixed name and a remote image address to SaveImgToLocalUtils, which does the
     * download and the write.
     */
    public void saveImg2Local(View view){
        SaveImgToLocalUtils.saveImg2Local(LaboratoryActivity.this,"123456",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fs7.sinaimg.cn%2Fbmiddle%2F4b56ad4e6c9c608a46226&refer=http%3A%2F%2Fs7.sinaimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629615474&t=51c53cbfe3a33c31cbe38b0b4bb50d50");

    }
    /**
     * Held only in memory, so it starts false whenever the activity is created again, whatever
     * article_id holds in preferences.
     */
    boolean isShowWindow=false;
    public void goWindow(View view){
        // A full-width bottom sheet, 400 high, whose label text is chosen from isShowWindow when
        // the sheet is built.
        FRDialog.CommonBuilder dialog = (FRDialog.CommonBuilder) new FRDialog.CommonBuilder(this)
                .setContentView(R.layout.article_dialog_bottom)
                .setFromBottom()
                .setFullWidth()
                .setHeight(400)
                .setText(R.id.adb_tv_window, isShowWindow ? "关闭悬浮" : "开启悬浮");
        // When the window is on, resets article_id to -1 and stops WindowShowService. When it is
        // off, on API 23 or higher, opens the overlay permission screen with request code 1 if
        // drawing over apps is not allowed. Otherwise, if WindowUtil.checkPermission passes, it
        // marks the window on, stores the article keys, starts the service and finishes this
        // screen; if not, it starts the service without storing anything. Below API 23, turning on
        // does nothing.
        dialog.setOnClickListener(R.id.adb_tv_window, view1 -> {
            if (isShowWindow) {
                isShowWindow = false;
                SPUtil.setIntDefault(this, "article_id", -1);
                stopService(new Intent(this, WindowShowService.class));
            } else {
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent, 0x1);
                    } else {
                        WindowUtil.getInstance();
                        if (WindowUtil.checkPermission(this)) {
                            isShowWindow = true;
                            SPUtil.setIntDefault(this, "article_id", 1);
                            SPUtil.setStringDefault(this, "article_jump_url","1");
                            SPUtil.setStringDefault(this, "article_image_url","1");
                            startService(new Intent(this, WindowShowService.class));
                            finish();
                        } else {
                            startService(new Intent(this, WindowShowService.class));
                        }
                    }
                }

            }
            return true;
        }).show();
    }

    /**
     * A freshly built model shows its default values; string concatenation prints null for any
     * null field instead of throwing.
     */
    public void goNullObject(View view){
        OrgInfoModel aOrgInfoModel = new OrgInfoModel();
        ToastComponent.info(LaboratoryActivity.this,"INFO:" + aOrgInfoModel.getLogo_url() + "--name;" + aOrgInfoModel.getCompany_name() + "\n" + "string:" + aOrgInfoModel.toString());
    }

    /**
     * Only accept reacts, with a toast; refusal and never-ask-again leave the screen unchanged.
     */
    public void getPermission(View view){
        RxPermissionsUtils.accessCoarseLocationPermissionApply(LaboratoryActivity.this, new RxPermissionsUtils.RxPermissionListener()  {
            @Override
            public void accept() {
                ToastComponent.info(LaboratoryActivity.this,"成功");

            }
            @Override
            public void refuse() {

            }
            @Override
            public void noAsk() {

            }
        });
    }

    public void setMiddleLoading(View view){
        DialogMiddleLoadding mDialogMiddleLoadding = DialogMiddleLoadding.getInstance(LaboratoryActivity.this);
        mDialogMiddleLoadding.ShowDialogMiddleLoadding();
    }





    public void cachebutton(View view){
        syncContactsUsers();
    }


    public void density(View view){

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // density is the scale relative to 160 dpi, so multiplying gives dots per inch; a factor
        // of 2.75 becomes 440, and the int cast drops any fraction.
        int density = (int)(metric.density * 160);//DisplayMetrics类中属性density, 屏幕密度因子
        float density1 = getResources().getDisplayMetrics().density;
        // Both button callbacks are empty, so the dialog only displays the dpi and the pixel width
        // and height.
        DialogComponent.setDialogCustomDouble(this, "密度：" + density +
                "--w:" + metric.widthPixels + "--h:" + metric.heightPixels, "ok", "cancel", new DialogComponent.CallBackDoubleButton() {
            @Override
            public void doCancel() {

            }

            @Override
            public void doConfirm() {

            }
        });
    }

public void startAnim(View view){
    animationDrawable.start();
}

    public void endAnim(View view){
        // Selecting frame 0 before stop leaves the image on the first frame rather than wherever
        // playback had reached.
        animationDrawable.selectDrawable(0);
        animationDrawable.stop();
    }

    ServiceConnection mVideoServiceConnection = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName name) {

        }

        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            // The cast assumes FloatVideoWindowService returns its MyBinder from onBind; any other
            // binder type throws ClassCastException.
            FloatVideoWindowService.MyBinder binder = (FloatVideoWindowService.MyBinder) service;
            FloatVideoWindowService mService = binder.getService();
        }
    };

    public void openWindow(View view){

        Intent intent = new Intent(LaboratoryActivity.this, FloatVideoWindowService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callbacks
        // arrive later on the main thread.
        bindService(intent, mVideoServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on while this window is visible; the flag is set again on every resume.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops further ticks, which would otherwise keep writing to the
        // button after the activity is gone.
        timmer.cancel();
        super.onDestroy();
    }

    public void moveToTaskBack(View view){
        // Passing true moves the whole task back even when this activity is not the task root.
        moveTaskToBack(true);
    }

    //因为计时器会另开线程所以需要把子线程的东西扔到主线程来执行。
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread once a second. For example, 125 seconds gives minutes 2 and
            // second 5, shown as 02:05; past 99 minutes the minute field simply widens.
            ++seconds;
            final int minutes = seconds / 60;
            final int second = seconds % 60;

            final String time = String.format(Locale.CHINA, "%02d:%02d", minutes, second);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    but.setText(time);
                }
            });
        }
    };

    /**
     * timerTask is a single field instance, and a TimerTask can be scheduled only once, so a
     * second call here throws IllegalStateException; onCreate is its one caller in this class.
     */
    public void stTimmer() {
        timmer = new Timer();
        //启动计时器 方法的参数  第一个表示定时器相关内容，第二个表示开始时间距离现在的毫秒数，第三个表示每个多长秒重复的意思。
        timmer.schedule(timerTask, 0, 1000);
    }

    /**
     * Shows a toast on tap; onCreate applies it over the whole label text.
     */
    public class toOKGroupPermissionOnClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            ToastComponent.info(LaboratoryActivity.this,"sssss");
        }

    }

    /**
     * Writes each char as a backslash, a u and its hex code from Integer.toHexString, which adds
     * no leading zeros, so A gives 41 while a CJK char gives four digits; a surrogate pair comes
     * out as two separate escapes.
     */
    public static String stringToUnicode(String string){
        StringBuffer stringBuffer = new StringBuffer();
        char[] chars = string.toCharArray();
        for (int i= 0;i<chars.length;i++){
            stringBuffer.append("\\u"+Integer.toHexString(chars[i]));
        }
        return stringBuffer.toString();
    }

    /**
     * Fetches the org hierarchy and, for each org, logs and syncs contacts for its tenant code
     * from a fixed earlier timestamp rather than a stored last-sync time. Any exception, a null
     * list included, is printed and ends the loop.
     */
    public void syncContactsUsers(){
        try {
            List<OrgInfoModel> org_leve = UserData.getInstance().getOrg_hierarchy_data(this);
            for (OrgInfoModel aOrgInfoModel:org_leve) {
                String last_sync_contacts_cache_time = "2001-01-01 17:19:52";
                ZLog.i("syncContactsUsersStart","TenantCode:" + aOrgInfoModel.getTenantCode() + "LastTime:" + last_sync_contacts_cache_time
                        + "CurrentTime:" + TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DEFAULT_FORMAT),true);
                UsersInfoCache.syncContactsUsers(LaboratoryActivity.this,
                        aOrgInfoModel.getTenantCode(),last_sync_contacts_cache_time);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
