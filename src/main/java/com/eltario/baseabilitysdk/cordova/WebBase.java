/*
 * Bridges JavaScript calls from a Cordova web page to native Android features: screenshots,
 * sharing, photo, video, audio and file pickers, QR scanning, file download and preview, location,
 * cookies and chat sessions. execute switches on the action string; some actions reply at once,
 * while the actions listed in RESULT_ACTIONS keep their CallbackContext in a field and reply later
 * from onActivityResult (matched by request code) or from the download callbacks. Location replies
 * arrive through the LocationImp methods on a second stored context. Most replies are JSON objects
 * with code, msg and data keys, and the page-chrome actions post EventBus events instead of
 * replying.
 */
package com.eltario.baseabilitysdk.cordova;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.dawnpro.com.filedowloadlibrary.fileselectlibrary.AllFileActivity;
import android.dawnpro.com.filedowloadlibrary.fileselectlibrary.bean.FileItem;
import android.dawnpro.com.filedowloadlibrary.fileselectlibrary.downloadfile.FileDownUtil;
import android.dawnpro.com.filedowloadlibrary.fileselectlibrary.downloadfile.FileDownloadImp;
import android.dawnpro.com.filedowloadlibrary.fileselectlibrary.utils.OpenFileUtil;
import android.dawnpro.com.scanlibrary.qrcode.CaptureActivity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IMGroupEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.AuthUserEntity;
import com.eltario.baseabilitysdk.cordova.nim.ReflectUtil;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.location.LocationBean;
import com.eltario.baseabilitysdk.location.LocationImp;
import com.eltario.baseabilitysdk.location.MyLocationUtil;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.audio.AlbumCameraRecorderHelper;
import com.eltario.baseabilitysdk.utils.fileutils.BitmapUtils;
import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.utils.fileutils.ImageUtil;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.dialog.DialogOrderEvaluateChooseImg;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.web.FilePreviewActivity;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.eltario.baseabilitysdk.web.plugins.CustomShareListener;
import com.eltario.baseabilitysdk.web.plugins.modle.FunctionArray;
import com.eltario.baseabilitysdk.web.plugins.modle.NameColorEvent;
import com.eltario.baseabilitysdk.web.plugins.modle.ShowAndHide;
import com.eltario.baseabilitysdk.web.plugins.modle.ShowScreen;
import com.luck.picture.lib.PictureSelector;
import android.dawnpro.com.piclibrary.PictureSelectorUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhongjh.albumcamerarecorder.camera.util.LogUtil;
import com.zhongjh.albumcamerarecorder.recorder.db.RecordingItem;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LocationImp so that MyLocationUtil, created in the location action, can hand its
 * result back to this plugin through locationSuccess or locationFail.
 */
public class WebBase extends CordovaPlugin implements LocationImp {

    /**
     * Context of the most recent call whose action is in RESULT_ACTIONS; onActivityResult and the
     * download callbacks reply through it. A second such call before the first finishes replaces
     * it, so the earlier page call gets no reply.
     */
    private CallbackContext callbackContext;
    /**
     * Kept apart from callbackContext because location is not in RESULT_ACTIONS and its answer
     * comes through the LocationImp methods rather than onActivityResult.
     */
    private CallbackContext locationCallbackContext;
    /**
     * Actions whose reply is sent after execute returns; only these overwrite the callbackContext
     * field.
     */
    private static final List<String> RESULT_ACTIONS = Arrays.asList("takepicture", "takePhoto", "takeVideo",
            "soundRecording", "scanqrcode", "selectFile", "downloadFile");
    /**
     * Destination file handed to the system camera by the takepicture dialog; the OPEN_CAMERA
     * result branch reads it back, so it must be set before that result arrives.
     */
    private File cameraPicFile;
    /**
     * Request code for the file chooser launched by selectFile; the matching result branch returns
     * the first chosen file.
     */
    private static final int FILE_PREVIEW = 8888;
    /**
     * Request code for CaptureActivity started by scanQRCode; its result carries the scanned text
     * in the barCode extra.
     */
    private static final int REQ_QR_CODE = 9999;
    /**
     * Request codes for the two takepicture dialog choices: camera capture and gallery pick.
     */
    private final int OPEN_CAMERA = 1;
    private final int OPEN_ALBUM = 2;
    /**
     * Full path of the latest captureWebview screenshot; each capture overwrites it.
     */
    private String fileName;
    /**
     * Set by Share from the page's imageurl and content keys and read later inside the share board
     * click callback, which decides between an image share and a text share.
     */
    private String imageurl;
    private String content;
    /**
     * Share action and listener built by Share; each shareWithSystem call replaces both.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * Parameters from the last open_authUserTeamIm call; the requestCode 200 / resultCode 201
     * branch of onActivityResult reads im_group_name, business_id and app_key from it to create
     * the group.
     */
    private JSONObject groupInfo;

    /**
     * Set by selectFile from the page; the FILE_PREVIEW result branch attaches base64 file content
     * only when it is true.
     */
    private boolean ifFileData = false;

    /**
     * Dispatches on the action name and returns true for every action it recognises, false
     * otherwise, so Cordova can report an unknown action to the page.
     */
    @Override
    public boolean execute(String action, JSONArray data, final CallbackContext callbackContext) throws JSONException {
        // Must run before any branch starts an activity, because the activity result is delivered
        // later to whatever context this field holds.
        if (RESULT_ACTIONS.contains(action)) {
            this.callbackContext = callbackContext;
        }
        // The hosting activity's launch intent; getBaseData, getdata and setcookies read their
        // extras from it.
        final Intent intent = cordova.getActivity().getIntent();

        // Opens the share board, then replies immediately with the page's own object, its code,
        // msg and data overwritten; the reply does not wait for the user to pick a platform or
        // finish sharing.
        if ("shareWithSystem".equals(action)) {

            JSONObject jsonObject = new JSONObject();
            JSONObject json = (JSONObject) data.get(0);
            Share(json);

            json.put("code", "0");
            json.put("msg", "0");
            json.put("data", "");

            PluginResult r1 = new PluginResult(PluginResult.Status.OK, json);
            callbackContext.sendPluginResult(r1);

            return true;
        }

        //截图
        if ("captureWebview".equals(action)) {

            try {


                // The optional first argument only controls the toast; a missing
                // showSuccessMessage key throws, is caught below and the capture still goes ahead.
                if (data != null && data.length() > 0) {
                    JSONObject dataObject = (JSONObject) data.get(0);

                    String showsuccessmsg = dataObject.getString("showSuccessMessage");
                    // The toast appears before the bitmap is drawn or saved, only when the flag is
                    // the exact string true.
                    if (showsuccessmsg != null && showsuccessmsg.length() > 0 && showsuccessmsg.equals("true")) {
                        Toast.makeText(cordova.getActivity(), "截图成功保存到系統相冊", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Draws the visible part of the WebView into a new bitmap sized to the view.
            Bitmap bitmap = loadBitmapFromView(webView.getView());
            try {
                JSONObject json = new JSONObject();
                // File name is the current epoch millisecond followed by .jpg, so each capture
                // writes a new file under the external storage root with the webview_pic_ prefix.
                String dateString = System.currentTimeMillis() + ".jpg";
                fileName = Environment.getExternalStorageDirectory().getPath() + "/webview_pic_" + dateString;
                FileOutputStream out = new FileOutputStream(fileName);
                // Written as JPEG at quality 75 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                bitmap.recycle();
                out.close();

                json.put("imageurl", fileName);


                JSONObject json1 = new JSONObject();
                json1.put("code", "0");
                json1.put("msg", "截图成功");
                json1.put("data", json);


                // The page receives the saved path under data.imageurl before the media scan
                // request goes out.
                PluginResult r1 = new PluginResult(PluginResult.Status.OK, json1);
                callbackContext.sendPluginResult(r1);
                // Asks the media scanner to index the new file so it shows up in the system
                // gallery.
                Intent intenttt = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.parse("file://" + fileName);
                intenttt.setData(uri);
                cordova.getActivity().sendBroadcast(intenttt);

            } catch (Exception err) {
                // Any failure while writing or replying is reported with ERROR status and code 1.
                JSONObject json = new JSONObject();
                json.put("code", "1");
                json.put("msg", "失败");
                json.put("data", "");

                PluginResult r1 = new PluginResult(PluginResult.Status.ERROR, json);
                callbackContext.sendPluginResult(r1);
            } finally {
                bitmap.recycle();
            }

            return true;
        } else if ("transferScreen".equals(action)) {


            // Forwards the requested orientation string to EventBus subscribers as a ShowScreen
            // event and replies with the string 1.
            JSONObject jsonObject = (JSONObject) data.get(0);

            String show = jsonObject.getString("orientation");


            EventBus.getDefault().post(new ShowScreen(show));

            callbackContext.success("1");


            return true;
        } else if ("showCloseButton".equals(action)) {
            // Posts ShowAndHide with the page's show value; this action sends no reply to the
            // page.
            JSONObject jsonObject = (JSONObject) data.get(0);
            String show = jsonObject.getString("show");

            EventBus.getDefault().post(new ShowAndHide(show));

            return true;
        } else if ("showFunction".equals(action)) {
            // Forwards the whole argument array unchanged inside a FunctionArray event; no reply
            // is sent.
            EventBus.getDefault().post(new FunctionArray(data));

            return true;
        } else if ("showNameColor".equals(action)) {
            // Requires name, textColor and color keys; a missing one throws JSONException before
            // the NameColorEvent is posted.
            JSONObject jsonObject = (JSONObject) data.get(0);
            String user_name = jsonObject.getString("name");
            String color = jsonObject.getString("textColor");
            String bg = jsonObject.getString("color");
            EventBus.getDefault().post(new NameColorEvent(user_name, color, bg));

            return true;
        } else if (action.equals("coolMethod")) {
            // Both coolMethod and getData echo their first argument back, or report an error for a
            // null or empty string.
            String coolmessage = data.getString(0);
            this.coolMethod(coolmessage, callbackContext);

            return true;
        } else if (action.equals("getData")) {
            String coolmessage = data.getString(0);
            this.getData(coolmessage, callbackContext);

            return true;
        } else if (action.equals("getBaseData")) {
            // appcode stays empty unless the launching intent carries that extra.
            String app_code = "";
            if (intent.hasExtra("appcode")) {
                app_code = intent.getStringExtra("appcode");
            }
            String user_id = UserData.getInstance().getUserID(cordova.getActivity());
            JSONObject t = new JSONObject();
            // Replies with the base URL, token, user id and user code wrapped in the usual
            // code/msg/data envelope.
            t.put("ums", AppData.getInstance().getBaseUrl(cordova.getActivity()));
            t.put("dptokens", AppData.getInstance().getToken(cordova.getActivity()));
            t.put("userid", user_id);
            t.put("usercode", UserData.getInstance().getUserCode(cordova.getActivity()));
            t.put("device", "Android");
            // Example value: Android 13 (Pixel 7), built from the OS release and device model.
            t.put("os", "Android " + android.os.Build.VERSION.RELEASE + " (" + android.os.Build.MODEL + ")");
            t.put("appcode", app_code);

            JSONObject json = new JSONObject();
            json.put("code", "0");
            json.put("msg", "成功");
            json.put("data", t);
            callbackContext.success(json);

            return true;
        } else if (action.equals("filePreview")) {
            JSONObject jsonObject = (JSONObject) data.get(0);
            String url = jsonObject.getString("filepreview_url");
            if (url != null && !url.equals("")) {
                Intent previewIntent = new Intent(cordova.getActivity(), FilePreviewActivity.class);
                previewIntent.putExtra("url", url);
                cordova.getActivity().startActivity(previewIntent);
            } else {
                ToastComponent.info(cordova.getActivity(), "当前文件地址为空");
            }
            return true;
        } else if (action.equals("getdata")) {

            // Same fields as getBaseData, but the URL, token and user code come from the ForVSA
            // getters and the object is returned flat, without the code/msg/data envelope.
            String app_code = "";
            if (intent.hasExtra("appcode")) {
                app_code = intent.getStringExtra("appcode");
            }
            String user_id = UserData.getInstance().getUserID(cordova.getActivity());
            JSONArray dataJson = new JSONArray();
            JSONObject t = new JSONObject();
            t.put("ums", AppData.getInstance().getBaseUrlForVSA(cordova.getActivity()));
            t.put("dptokens", AppData.getInstance().getTokenForVSA(cordova.getActivity()));
            t.put("userid", user_id);
            t.put("usercode", UserData.getInstance().getUserCodeForVSA(cordova.getActivity()));
            t.put("device", "Android");
            t.put("os", "Android " + android.os.Build.VERSION.RELEASE + " (" + android.os.Build.MODEL + ")");
            t.put("appcode", app_code);

            Log.i("MMMMM", "usercode" + t.getString("appcode") + "usercode" + t.getString("usercode"));
            // Replies with the plain object; the log line above it only echoes appcode and
            // usercode.
            callbackContext.success(t);

            return true;

        } else if (action.equals("exitAppEx")) {
            // The first argument is only checked for emptiness by exitAppEx; the hosting activity
            // is finished either way.
            String coolmessage = data.getString(0);
            this.exitAppEx(coolmessage, callbackContext);
            return true;
        } else if (action.equals("selectFile")) {
            // ifFileData must be present in the first argument object, otherwise getBoolean throws
            // before the chooser opens.
            JSONObject jsonObject = data.getJSONObject(0);

            //进入文件选择页面
            Intent i = new Intent(cordova.getActivity(), AllFileActivity.class);
            ifFileData = jsonObject.getBoolean("ifFileData");
            // The chosen file comes back to onActivityResult under FILE_PREVIEW.
            cordova.startActivityForResult(this, i, FILE_PREVIEW);
            return true;
        } else if (action.equals("downloadFile")) {
            JSONObject jsonObject = (JSONObject) data.get(0);
            // Replies arrive later through the callbackContext field, set above because
            // downloadFile is in RESULT_ACTIONS.
            downloadfileByPath(cordova.getActivity(), jsonObject);
            return true;
        } else if (action.equals("setcookies")) {
            // All four values come from the launching intent, not from the page arguments;
            // startH5App fills exactly these extras.
            String passdata = intent.getStringExtra("transfer"); //cookie
            String cookiekey = intent.getStringExtra("cookiekey");
            String domainame = intent.getStringExtra("domainame");
            String jump_url = intent.getStringExtra("jump_url");
            // When transfer is not cookie nothing is set and no reply is sent, though the action
            // still counts as handled.
            if ("cookie".equals(passdata)) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Session cookies are cleared first so the cookie set next replaces any earlier
                // session value.
                cookieManager.removeSessionCookie(); // 移除
                // The cookie is the configured key name, an equals sign and UserData.TOKEN, scoped
                // to the domain extra.
                cookieManager.setCookie(domainame, cookiekey + "=" + UserData.TOKEN);
                // From Lollipop the CookieManager writes cookies out with flush; older releases
                // need CookieSyncManager created and synced instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.createInstance(cordova.getContext());
                    CookieSyncManager.getInstance().sync();
                }

                // The page receives jump_url back so it can navigate once the cookie is in place.
                JSONObject t = new JSONObject();
                t.put("url", jump_url);
                t.put("code", "0");
                t.put("result", "success");
                callbackContext.success(t);
            }
            return true;
        } else if ("takepicture".equals(action)) {
            // Offers gallery, camera or cancel; each choice dismisses the dialog first, and the
            // chosen picker's result comes back to onActivityResult under OPEN_ALBUM or
            // OPEN_CAMERA.
            DialogOrderEvaluateChooseImg.Builder builder = new DialogOrderEvaluateChooseImg.Builder(this.cordova.getActivity());
            builder.setPositiveButton("打开图库",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");

                            try {
                                cordova.startActivityForResult(WebBase.this, intent, OPEN_ALBUM);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }


                        }
                    });
            builder.setNeutralButton("打开相机",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Photos are stored in an image folder at the external storage root,
                            // created on first use.
                            File cameraSavePath = new File(Environment.getExternalStorageDirectory(), "image");
                            if (!cameraSavePath.exists()) {
                                cameraSavePath.mkdir();
                            }
                            // Named by epoch milliseconds plus .jpg, so the OPEN_CAMERA branch
                            // always sees a .jpg path and labels the data as image/jpg.
                            cameraPicFile = new File(cameraSavePath, System.currentTimeMillis() + ".jpg");
                            try {
                                if (cameraPicFile.exists()) {
                                    cameraPicFile.delete();
                                } else {
                                    cameraPicFile.createNewFile();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // The file Uri passed as EXTRA_OUTPUT makes the camera write the full
                            // image to cameraPicFile, so no image is read from the result intent.
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri uri = Uri.fromFile(cameraPicFile);
                            cameraIntent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION,0);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            try {
                                cordova.startActivityForResult(WebBase.this, cameraIntent, OPEN_CAMERA);

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });

            // Cancel only closes the dialog; no reply reaches the page in that case.
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.create().show();
            return true;
        } /**
         * 拍照功能  callbackContext 为回调参数
         */
        else if ("takePhoto".equals(action)) {
            try {
                // When the helper returns null nothing is launched and the page gets no reply.
                Intent intent1 = AlbumCameraRecorderHelper.takePhoto(cordova.getActivity());
                if (null == intent1) {
                    return true;
                }
                // Request code 111 selects the photo branch of onActivityResult, which converts
                // each returned path to a base64 data URI.
                cordova.startActivityForResult(WebBase.this, intent1, 111);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return true;
        } /**
         * 拍视频   callbackContext 为回调参数
         */
        else if ("takeVideo".equals(action)) {
            try {
                Intent intent1 = AlbumCameraRecorderHelper.takeVideo(cordova.getActivity());
                if (null == intent1) {
                    return true;
                }
                // Request code 112 selects the video branch, which base64-encodes each returned
                // file.
                cordova.startActivityForResult(WebBase.this, intent1, 112);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return true;
        } /**
         * 录音功能  callbackContext为回调参数
         */
        else if ("soundRecording".equals(action)) {
            try {
                Intent intent1 = AlbumCameraRecorderHelper.soundRecording(cordova.getActivity());
                if (null == intent1) {
                    return true;
                }
                // Request code 113 selects the recording branch, which reads a single
                // RecordingItem from the result.
                cordova.startActivityForResult(WebBase.this, intent1, 113);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return true;
        } /**
         * 扫一扫
         * */
        else if (action.equals("scanqrcode")) {
            // The scan result comes back to onActivityResult under REQ_QR_CODE.
            scanQRCode();
            return true;
        } else if (action.equals("location")) {
            // Stored before the lookup starts, because locationSuccess and locationFail reply
            // through this field.
            locationCallbackContext = callbackContext;
            // Passes this plugin as the LocationImp listener so the result is routed back here.
            MyLocationUtil locationUtils = new MyLocationUtil(cordova.getActivity(), this);
            locationUtils.getLocation();
            return true;
        } else if ("openChildApp".equals(action)) {
            // Opens the child app's URL in a new WebPageActivityEx through startH5App; no reply is
            // sent.
            JSONObject h5App = (JSONObject) data.get(0);
            String url = h5App.getString("childapp_url");
            startH5App(url);
            return true;
        } else if (action.equals("openFileByPath")) {
            JSONObject jsonObject = (JSONObject) data.get(0);

            // A missing path, like a successful open, is reported with OK status; only the code
            // field (-1 or 0) tells the page which case happened.
            if (jsonObject == null) {
                JSONObject t = new JSONObject();
                t.put("code", "-1");
                t.put("msg", "打开失败");
                t.put("data", "");
                PluginResult r1 = new PluginResult(PluginResult.Status.OK, t);
                callbackContext.sendPluginResult(r1);
            } else {
                // getString throws if the filePath key is missing, so an empty string is the case
                // that actually reaches the failure reply below.
                String filePath = jsonObject.getString("filePath");
                if (filePath == null || filePath.equals("")) {
                    JSONObject t = new JSONObject();
                    t.put("code", "-1");
                    t.put("msg", "打开失败");
                    t.put("data", "");

                    PluginResult r1 = new PluginResult(PluginResult.Status.OK, t);
                    callbackContext.sendPluginResult(r1);
                } else {
                    // code 0 is sent as soon as OpenFileUtil returns; it does not confirm that any
                    // app opened the file.
                    OpenFileUtil.openFile(cordova.getActivity(), filePath);
                    JSONObject t = new JSONObject();
                    t.put("code", "0");
                    t.put("msg", "打开成功");
                    t.put("data", "");

                    PluginResult r1 = new PluginResult(PluginResult.Status.OK, t);
                    callbackContext.sendPluginResult(r1);
                }
            }

            return true;
        } else if ("open_authUserP2PIm".equals(action)) {
            // Needs both auth_code and account_data; with either missing nothing happens and no
            // reply is sent.
            JSONObject jsondata = (JSONObject) data.get(0);

            if (jsondata.has("auth_code") &&
                    jsondata.has("account_data")) {
                String authcode = jsondata.getString("auth_code");
                String authdata = jsondata.getString("account_data");

                LoginAbility loginAbility = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
                // Resolves the auth code to user entities and opens a one-to-one chat with the
                // first entity's IM account; failures and empty results are silent.
                loginAbility.getUserInfoByAuthCode(cordova.getActivity(), true, authcode, authdata, new BaseIntnetCallBack<AuthUserEntity>() {
                    @Override
                    public void doSuccess(String showList) {

                    }

                    @Override
                    public void doSuccessData(List<AuthUserEntity> dataList) {
                        if (dataList != null && dataList.size() > 0) {
                            String imaccid = dataList.get(0).getIm_accid();
                            ReflectUtil.startP2PSession(cordova.getActivity(), imaccid);

                        }
                    }

                    @Override
                    public void doFailed(String messages) {

                    }
                });
            }

            return true;
        } else if ("open_authUserTeamIm".equals(action)) {
            // Makes Cordova deliver the next activity result to this plugin, so the contact
            // selection started from OpenSelect reaches onActivityResult.
            cordova.setActivityResultCallback(this);
            JSONObject jsondata = (JSONObject) data.get(0);
            // Saved before the request so the later group-creation step can read im_group_name,
            // business_id and app_key from it.
            groupInfo = jsondata;

            // Requires business_id and app_key; otherwise the action ends without a request or
            // reply.
            if (jsondata.has("business_id") &&
                    jsondata.has("app_key")) {
                Map<String, Object> map = new HashMap<>();
                String business_id = jsondata.getString("business_id");
                String app_key = jsondata.getString("app_key");
                String accid = UserData.getInstance().getIMAccount(cordova.getActivity());
                map.put("business_id", business_id);
                map.put("app_key", app_key);
                // The current user's IM account is sent as the operator.
                map.put("oper_accid", accid);

                IMAbility imAbility = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
                // Asks the server for the group tied to this business id; the first returned
                // entity decides the next step.
                imAbility.joinImGroupByBusinessId(cordova.getActivity(), true, map, new BaseIntnetCallBack<IMGroupEntity>() {
                    @Override
                    public void doSuccess(String showList) {

                    }

                    @Override
                    public void doSuccessData(List<IMGroupEntity> dataList) {
                        if (dataList != null && dataList.size() > 0) {

                            IMGroupEntity imGroupEntity = dataList.get(0);
                            String status = imGroupEntity.getIm_group_status();
                            // Status 1 means the group already has an IM team, so its chat opens
                            // directly; any other status leads to contact selection so a new group
                            // can be created.
                            if ("1".equals(status)) {
                                String teamId = imGroupEntity.getIm_group_id();
                                ReflectUtil.startTeamSession(cordova.getActivity(), teamId);
                            } else {
                                //创建群聊
                                //获取参数
                                if (jsondata.has("auth_code") &&
                                        jsondata.has("account_data")) {
                                    try {
                                        String authcode = jsondata.getString("auth_code");
                                        String authdata = jsondata.getString("account_data");
                                        OpenSelect(authcode, authdata);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                        }
                    }

                    @Override
                    public void doFailed(String messages) {

                    }
                });
            }

            return true;
        } else if ("ly_openIm".equals(action)) {
            JSONObject jsondata = (JSONObject) data.get(0);
            // session_type 0 opens a one-to-one chat; any other value opens a team chat with
            // session_id as its id.
            if (jsondata.has("session_type") &&
                    jsondata.has("session_id")) {
                String id = jsondata.getString("session_id");
                String type = jsondata.getString("session_type");
                SessionTypeEnum sessionTypeEnum = "0".equals(type) ?
                        SessionTypeEnum.P2P : SessionTypeEnum.Team;
                ReflectUtil.startChatting(cordova.getActivity(), id, sessionTypeEnum);

            }
            return true;
        } else if ("ly_userInfoByAuthCode".equals(action)) {
            JSONObject jsondata = (JSONObject) data.get(0);
            if (jsondata.has("auth_code") &&
                    jsondata.has("account_data")) {
                String authcode = jsondata.getString("auth_code");
                String authdata = jsondata.getString("account_data");
                // Replies are sent from getUserInfoByAuthCode; without both keys the page gets no
                // reply.
                getUserInfoByAuthCode(authcode, authdata, callbackContext);
            }
            return true;
        } else if ("ly_joinImGroupByBusinessId".equals(action)) {

            return true;
        }

        return false;
    }

    /**
     * Resolves an auth code and its account data to a user and replies with that user's code,
     * name, other account, id and IM account.
     */
    private void getUserInfoByAuthCode(String authcode, String authdata, CallbackContext callbackContext) {
        LoginAbility loginAbility = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
        loginAbility.getUserInfoByAuthCode(cordova.getActivity(), true, authcode, authdata, new BaseIntnetCallBack<AuthUserEntity>() {
            @Override
            public void doSuccess(String showList) {

            }

            @Override
            public void doSuccessData(List<AuthUserEntity> dataList) {
                // Only the first entity is used; an empty or null list sends no reply at all.
                if (dataList != null && dataList.size() > 0) {
                    AuthUserEntity userEntity = dataList.get(0);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_code", userEntity.getUser_code());
                        jsonObject.put("user_name", userEntity.getUser_name());
                        jsonObject.put("other_account", userEntity.getOther_account());
                        jsonObject.put("u_id", userEntity.getU_id());
                        jsonObject.put("im_accid", userEntity.getIm_accid());
                        callbackContext.success(jsonObject);
                    } catch (JSONException e) {
                        // A JSON failure is passed to the page as an error with the exception
                        // message.
                        callbackContext.error(e.getMessage());
                    }
                }
            }

            @Override
            public void doFailed(String messages) {
                // A failed lookup reaches the page as an error carrying the server's message.
                callbackContext.error(messages);
            }
        });
    }

    /**
     * Resolves the auth data to users, looks up each one's contact record by IM account and opens
     * the contact selector with those records already ticked.
     */
    private void OpenSelect(String authcode, String authdata) {
        // Filled inside the asynchronous callback, so it is only complete when selectContact is
        // called at the end of that callback.
        List<DepartmentModel> departmentModels = new ArrayList<>();
        LoginAbility loginAbility = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
        loginAbility.getUserInfoByAuthCode(cordova.getActivity(), true, authcode, authdata, new BaseIntnetCallBack<AuthUserEntity>() {
            @Override
            public void doSuccess(String showList) {

            }

            @Override
            public void doSuccessData(List<AuthUserEntity> dataList) {
                if (dataList != null && dataList.size() > 0) {

                    // Users without a contact record are dropped; the selector still opens with
                    // the remaining ones, even if none remain.
                    for (int i = 0; i < dataList.size(); i++) {
                        DepartmentModel departmentModel = (DepartmentModel) ReflectUtil.getContactByAccid(dataList.get(i).getIm_accid());
                        if (departmentModel != null) {
                            departmentModel.setSelected(true);
                            departmentModels.add(departmentModel);
                        }

                    }
                    ReflectUtil.selectContact(cordova.getActivity(), departmentModels);

                }
            }

            @Override
            public void doFailed(String messages) {

            }
        });
    }

    /**
     * Echoes a non-empty message back; null or empty gives the fixed error text.
     */
    private void coolMethod(String message, CallbackContext callbackContext) {
        if (message != null && message.length() > 0) {
            callbackContext.success(message);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    /**
     * Behaves exactly like coolMethod: echo on a non-empty string, error otherwise.
     */
    private void getData(String message, CallbackContext callbackContext) {
        if (message != null && message.length() > 0) {
            callbackContext.success(message);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    /**
     * Replies with user code, user name and base URL when the message is non-empty; a JSON failure
     * leaves the object partly filled but still sent.
     */
    private void getdata(String message, CallbackContext callbackContext) {
        if (message != null && message.length() > 0) {

            // 添加JSON数据
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_code", UserData.getInstance().getUserCode(cordova.getContext()));
                jsonObject.put("user_name", UserData.getInstance().getUserName(cordova.getContext()));
                jsonObject.put("ums", AppData.getInstance().getBaseUrl(cordova.getContext()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callbackContext.success(jsonObject);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    /**
     * Finishes the hosting activity before replying, so the reply is sent while the page is being
     * torn down.
     */
    private void exitAppEx(String message, CallbackContext callbackContext) {
        cordova.getActivity().finish();
        if (message != null && message.length() > 0) {
            callbackContext.success("返回值");
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    /**
     * Returns null for a null view; otherwise draws the view's currently visible area into a new
     * ARGB_8888 bitmap of the view's own size.
     */
    public static Bitmap loadBitmapFromView(View v) {

        if (v == null) {
            return null;
        }
        // 获取的view的图片
        Bitmap screenShoot = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);

        // Shifting the canvas by the negative scroll offset draws the scrolled-to region at the
        // bitmap origin; with scrollY of 500 the content at 500 lands at row 0.
        Canvas canvas = new Canvas(screenShoot);
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas); // 将 view 画到画布上
        return screenShoot;
    }


    /**
     * Reads imageurl and content from the page object, then opens a share board with the platforms
     * listed below; the platform the user taps decides which share is sent.
     */
    private void Share(JSONObject jsonobject) {

        try {
            // Reset on each call so a missing key does not reuse the previous call's value.
            imageurl = "";
            content = "";
            if (jsonobject.has("imageurl")) {
                imageurl = (String) jsonobject.get("imageurl");
            }

            if (jsonobject.has("content")) {
                content = (String) jsonobject.get("content");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same listener receives the outcome of whichever share is started from the board.
        mShareListener = new CustomShareListener(cordova.getActivity());
        mShareAction = new ShareAction(cordova.getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                , SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.EMAIL).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media)
            {
                // If a file exists at imageurl it is shared as an image, with itself as thumbnail;
                // otherwise, including when imageurl was absent, the content text is shared.
                File file = new File(imageurl);
                if (file.exists())
                {
                    UMImage image = new UMImage(cordova.getActivity(),file);
                    UMImage thumb =  image;
                    image.setThumb(thumb);
                    // SCALE compression shrinks the image by size before sending.
                    image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图


                    new ShareAction(cordova.getActivity()).withMedia(image)
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();
                }
                else
                {
                    // Text fallback used whenever no file exists at imageurl.
                    new ShareAction(cordova.getActivity()).withText(content)
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();
                }

            }
        });

        // Circular background shape for the board's menu items.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        mShareAction.open(config);

    }

    /**
     * 1.图片选择
     */
    private void openPicture() {
        // Single-image gallery pick without crop or compression; the result returns under request
        // code 2770, which onActivityResult handles through allPicData.
        PictureSelector.create(cordova.getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .imageFormat(".png")// 图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(2770);//结果回调onActivityResult code
    }

    /**
     * Routes every result back to the waiting page: the 200/201 pair finishes group creation, and
     * for other results the request code picks the branch when resultCode is 200 or RESULT_OK.
     * Other cancelled or failed results send no reply.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) throws JSONException {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the contact selection opened by OpenSelect; the selected contacts arrive as a
        // serialized list under EXTRA_DATA.
        if (requestCode == 200 && resultCode == 201) {
            List<DepartmentModel> departmentModels = (List<DepartmentModel>) data.getSerializableExtra("EXTRA_DATA");

            JSONArray jsonArray = new JSONArray();
            for (DepartmentModel departmentModel :
                    departmentModels) {
                // Contacts without an IM account are skipped when building the member list.
                if (departmentModel.getIm_accid() != null) {
                    jsonArray.put(departmentModel.getIm_accid());
                }

            }
            String account = UserData.getInstance().getIMAccount(cordova.getActivity());
            // The current user is added when their account does not appear in the array's JSON
            // text; for members u1 and u2 and account u3 the list becomes u1, u2, u3.
            if (!jsonArray.toString().contains(account)) {
                jsonArray.put(account);
            }
            Map<String, Object> map = new HashMap<>();
            try {
                map.put("im_group_name", groupInfo.getString("im_group_name"));
                map.put("oper_accid", account);
                map.put("business_id", groupInfo.getString("business_id"));
                // Members are sent as the JSON text of the array, not as a list object.
                map.put("group_members", jsonArray.toString());
                map.put("app_key", groupInfo.getString("app_key"));
                IMAbility imAbility = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
                // On success the new group's first entity gives the team id, and its chat opens;
                // failures are silent.
                imAbility.createImGroupByBusinessId(cordova.getActivity(), false, map, new BaseIntnetCallBack<IMGroupEntity>() {
                    @Override
                    public void doSuccess(String showList) {

                    }

                    @Override
                    public void doSuccessData(List<IMGroupEntity> dataList) {
                        if (dataList != null && dataList.size() > 0) {

                            IMGroupEntity imGroupEntity = dataList.get(0);
                            String teamId = imGroupEntity.getIm_group_id();
                            ReflectUtil.startTeamSession(cordova.getActivity(), teamId);


                        }
                    }

                    @Override
                    public void doFailed(String messages) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (resultCode == 200 || resultCode == cordova.getActivity().RESULT_OK) {
            // Cases for OPEN_CAMERA and OPEN_ALBUM reply through callbackContext, which
            // takepicture stored when the dialog opened.
            switch (requestCode) {
                case OPEN_CAMERA:
                    // cameraPicFile is the file the camera wrote; the path check below accepts it
                    // because it always ends in .jpg.
                    long fileLength = cameraPicFile.length();
                    JSONArray t = new JSONArray();
                    File cameraSavePath = new File(Environment.getExternalStorageDirectory(), "image");
                    if (!cameraSavePath.exists()) {
                        cameraSavePath.mkdir();
                    }
                    String imagepath = cameraPicFile.getAbsolutePath();
                    boolean b = false;
                    if (imagepath != null) {
                        b = imagepath.endsWith(".png");
                        boolean c = imagepath.endsWith(".PNG");
                        boolean d = imagepath.endsWith(".jpg");
                        boolean e = imagepath.endsWith(".JPG");
                        boolean f = imagepath.endsWith(".JPEG");
                        if (b || c || d || e || f) {
                            JSONObject imgJson = new JSONObject();
                            try {
                                byte[] bytes = ImageUtil.encodeBase64FileToByteArray(new File(imagepath));
                                byte[] bytes1 = bytes;
                                // Below Android M, images larger than 2048000 bytes are re-read
                                // through BitmapUtils.compress before encoding; on M and later the
                                // full file is used.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && bytes.length > 2048000) {
                                    bytes1 = ImageUtil.encodeBase64FileToByteArray(BitmapUtils.compress(8, imagepath));
                                }
                                // The prefix chosen from the extension turns the base64 text into
                                // a data URI the page can use directly, e.g.
                                // data:image/jpg;base64, followed by the encoded bytes.
                                String fileUrl = Base64.encodeToString(bytes1, Base64.DEFAULT);
                                if (imagepath.endsWith(".png")) {
                                    fileUrl = "data:image/png;base64," + fileUrl;
                                } else if (imagepath.endsWith(".PNG")) {
                                    fileUrl = "data:image/PNG;base64," + fileUrl;
                                } else if (imagepath.endsWith(".jpg")) {
                                    fileUrl = "data:image/jpg;base64," + fileUrl;
                                } else if (imagepath.endsWith(".JPG")) {
                                    fileUrl = "data:image/JPG;base64," + fileUrl;
                                } else if (imagepath.endsWith(".JPEG")) {
                                    fileUrl = "data:image/JPEG;base64," + fileUrl;
                                }
                                // fileUrl holds the absolute path, while the base64 data goes in
                                // fileData.
                                imgJson.put("fileName", new File(imagepath).getName());
                                imgJson.put("fileSize", new File(imagepath).length());
                                imgJson.put("fileUrl", new File(imagepath).getAbsolutePath());
                                imgJson.put("fileData", fileUrl);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            t.put(imgJson);
                        }
                    }
                    // Replies code 0 even if the path check or encoding failed, in which case data
                    // is empty or holds an incomplete entry.
                    JSONObject h = new JSONObject();
                    try {
                        h.put("code", "0");
                        h.put("msg", "拍照成功");
                        h.put("data", t);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    PluginResult r = new PluginResult(PluginResult.Status.OK, h);
                    callbackContext.sendPluginResult(r);
                    break;
                // Album results are processed only for RESULT_OK; a resultCode of 200 reaches this
                // case but stops at the check below.
                case OPEN_ALBUM:
                    // 相册选图只处理 RESULT_OK
                    if (resultCode != cordova.getActivity().RESULT_OK) {
                        break;
                    }
                    // Stays null when the Uri is missing or the media store has no file path for
                    // it; the reply then carries an empty data array.
                    String iamgeData = null;
                    JSONArray d = new JSONArray();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String[] proj = {MediaStore.Images.Media.DATA};
                            // Queries the media store for the DATA column, which holds the file
                            // path behind the content Uri returned by the gallery.
                            Cursor cursor = cordova.getActivity().getContentResolver().query(uri, proj, null, null, null);
                            // 获取图片路径所在列的索引
                            if (cursor != null) {
                                try {
                                    // A negative index means the provider has no such column; the
                                    // cursor is closed in finally on every path.
                                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                    // 将光标移至开头
                                    if (column_index >= 0 && cursor.moveToFirst()) {
                                        // 最后根据索引值获取图片路径
                                        iamgeData = cursor.getString(column_index);
                                    }
                                } finally {
                                    cursor.close();
                                }
                            }
                        }
                    }

                    // Only png, PNG, jpg, JPG and JPEG endings are encoded; any other file,
                    // including a lowercase .jpeg, leaves the data array empty.
                    if (iamgeData != null) {
                        boolean b1 = iamgeData.endsWith(".png");
                        boolean c = iamgeData.endsWith(".PNG");
                        boolean d1 = iamgeData.endsWith(".jpg");
                        boolean e = iamgeData.endsWith(".JPG");
                        boolean f = iamgeData.endsWith(".JPEG");
                        if (b1 ||  c  ||  d1  ||  e  ||  f) {
                            JSONObject imgJson = new JSONObject();
                            try {
                                //根据文件路径获取 File对象
                                File file = new File(iamgeData);
                                //通过ImageUtils工具类 将文件转换成本地字节数组
                                byte[] content = ImageUtil.encodeBase64FileToByteArray(file);

                                // Images over 1024000 bytes are re-read through
                                // BitmapUtils.compress before being base64 encoded.
                                if (content.length > 1024000) {
                                    content = ImageUtil.encodeBase64FileToByteArray(BitmapUtils.compress(6, iamgeData));
                                }

                                //字节数组转基于Base64的字符串（图片转base64）
                                String fileUrl = Base64.encodeToString(content, Base64.DEFAULT);
                                if (iamgeData.endsWith(".png")) {
                                    fileUrl = "data:image/png;base64," + fileUrl;
                                } else if (iamgeData.endsWith(".PNG")) {
                                    fileUrl = "data:image/PNG;base64," + fileUrl;
                                } else if (iamgeData.endsWith(".jpg")) {
                                    fileUrl = "data:image/jpg;base64," + fileUrl;
                                } else if (iamgeData.endsWith(".JPG")) {
                                    fileUrl = "data:image/JPG;base64," + fileUrl;
                                } else if (iamgeData.endsWith(".JPEG")) {
                                    fileUrl = "data:image/JPEG;base64," + fileUrl;
                                }
                                imgJson.put("fileName", file.getName());
                                imgJson.put("fileSize", file.length());
                                imgJson.put("fileUrl", file.getAbsolutePath());
                                imgJson.put("fileData", fileUrl);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            d.put(imgJson);
                        }
                    }
                    // The reply uses code 0 even when the data array is empty.
                    JSONObject h1 = new JSONObject();
                    try {
                        h1.put("code", "0");
                        h1.put("msg", "选图成功");
                        h1.put("data", d);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    PluginResult r2 = new PluginResult(PluginResult.Status.OK, h1);
                    callbackContext.sendPluginResult(r2);
                    break;
                // Result of the openPicture gallery; allPicData turns each selected image into a
                // FileEntity with base64 data.
                case 2770:
                    JSONObject imageObj = new JSONObject();
                    imageObj.put("code", "0");
                    imageObj.put("msg", "选择图片成功!");
                    // The list is stored in the reply object as it is, not converted to a
                    // JSONArray first.
                    List<FileEntity> listFile = allPicData(data);
                    imageObj.put("data", listFile);
                    PluginResult result = new PluginResult(PluginResult.Status.OK, imageObj);
                    callbackContext.sendPluginResult(result);
                    break;
                // Photo from AlbumCameraRecorderHelper; its paths are read from the result intent
                // and converted to data URIs.
                case 111:
                    //拍照成功
                    List<String> imageList = MultiMediaSetting.obtainPathResult(data);
                    LogUtil.e("图片地址:", imageList.get(0));

                    //转换图片格式为Base64
                    JSONArray imageData = transformPicData(imageList);
                    JSONObject imageObje1 = new JSONObject();
                    // An empty array from transformPicData gives code -1 and null data; otherwise
                    // code 0 with the array.
                    if (imageData.length() > 0) {
                        imageObje1.put("code", "0");
                        imageObje1.put("msg", "0");
                        imageObje1.put("data", imageData);
                    } else {
                        imageObje1.put("code", "-1");
                        imageObje1.put("msg", "图片获取失败");
                        imageObje1.put("data", null);
                    }
                    LogUtil.e("图片的转换数据", imageObje1.toString());
                    PluginResult imagepluginResult1 = new PluginResult(PluginResult.Status.OK, imageObje1);
                    callbackContext.sendPluginResult(imagepluginResult1);
                    break;
                // Video from the helper; each file is read fully and base64 encoded into fileData.
                case 112:
                    //拍视频成功
                    List<String> videoList = MultiMediaSetting.obtainPathResult(data);
                    //转换视频格式为Base64
                    JSONArray videoData = transformVideoData(videoList);
                    JSONObject videoObje = new JSONObject();
                    // Same success rule as photos: any converted entry gives code 0, none gives
                    // code -1.
                    if (videoData.length() > 0) {
                        videoObje.put("code", "0");
                        videoObje.put("msg", "0");
                        videoObje.put("data", videoData);
                    } else {
                        videoObje.put("code", "-1");
                        videoObje.put("msg", "视频获取失败");
                        videoObje.put("data", null);
                    }
                    LogUtil.e("视频的转换数据", videoObje.toString());
                    PluginResult videopluginResult = new PluginResult(PluginResult.Status.OK, videoObje);
                    callbackContext.sendPluginResult(videopluginResult);
                    LogUtil.e("视频地址:", videoList.get(0));
                    break;
                // Recording from the helper; transformRecordingData returns at most one entry.
                case 113:
                    //录音成功
                    RecordingItem recordingItem = MultiMediaSetting.obtainRecordingItemResult(data);
                    //转换音频格式为Base64
                    JSONArray soundData = transformRecordingData(recordingItem);
                    JSONObject soundJSONObj = new JSONObject();
                    // An empty array here means the conversion threw before the entry was added.
                    if (soundData.length() > 0) {
                        soundJSONObj.put("code", "0");
                        soundJSONObj.put("msg", "0");
                        soundJSONObj.put("data", soundData);
                    } else {
                        soundJSONObj.put("code", "-1");
                        soundJSONObj.put("msg", "视频获取失败");
                        soundJSONObj.put("data", null);
                    }
                    LogUtil.e("音频的转换数据", soundJSONObj.toString());
                    PluginResult soundPluginResult = new PluginResult(PluginResult.Status.OK, soundJSONObj);
                    callbackContext.sendPluginResult(soundPluginResult);
                    LogUtil.e("音频地址:", recordingItem.getFilePath());
                    break;
                // Each returned file is reported with its path, name, size and full base64
                // content; a read error leaves that entry without fileData.
                case 114:
                    ArrayList<FileItem> files = data.getParcelableArrayListExtra("file");
                    JSONObject fileObj = new JSONObject();
                    try {
                        JSONArray jsonArray = new JSONArray();
                        // Failures while building the array are only logged, and the reply still
                        // goes out with whatever was put into fileObj.
                        for (int i = 0; i < files.size(); i++) {
                            JSONObject json = new JSONObject();
                            String filePath = files.get(i).getPath();
                            LogUtil.e("音频地址:", filePath);
                            json.put("filePath", filePath);
                            json.put("fileName", files.get(i).getName());
                            json.put("fileSize", files.get(i).getFileSize());
                            try {
                                json.put("fileData", Base64.encodeToString(FileUtils.toByteArray(filePath), Base64.DEFAULT));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(json);
                        }
                        fileObj.put("code", "0");
                        fileObj.put("msg", "0");
                        fileObj.put("data", jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtil.e("音频的转换数据", fileObj.toString());
                    PluginResult filePluginResult = new PluginResult(PluginResult.Status.OK, fileObj);
                    callbackContext.sendPluginResult(filePluginResult);
                    break;
                // Same conversion as the 2770 case, with msg set to 0.
                case 188:
                    JSONObject imageObj1 = new JSONObject();
                    imageObj1.put("code", "0");
                    imageObj1.put("msg", "0");
                    List<FileEntity> listFile1 = allPicData(data);
                    imageObj1.put("data", listFile1);
                    PluginResult result1 = new PluginResult(PluginResult.Status.OK, imageObj1);
                    callbackContext.sendPluginResult(result1);
                    break;
                // Reads the barCode extra from the scanner's result.
                case REQ_QR_CODE:
                    Bundle bundle = data.getExtras();
                    String code = bundle.getString("barCode");
                    JSONObject jsonObject = new JSONObject();
                    // A non-empty code is returned as data.scanresult with OK status; an empty or
                    // missing code sends ERROR status with code -1.
                    if (!TextUtils.isEmpty(code)) {
                        jsonObject.put("scanresult", code);

                        JSONObject json1 = new JSONObject();
                        json1.put("code", "0");
                        json1.put("msg", "扫描成功");
                        json1.put("data", jsonObject);


                        PluginResult r1 = new PluginResult(PluginResult.Status.OK, json1);
                        callbackContext.sendPluginResult(r1);
                        Log.i("XXXX", code);
                    } else {
                        JSONObject json1 = new JSONObject();
                        json1.put("code", "-1");
                        json1.put("msg", "扫描结果为空");
                        json1.put("data", "");

                        PluginResult r1 = new PluginResult(PluginResult.Status.ERROR, json1);
                        callbackContext.sendPluginResult(r1);

                    }


                    break;
                // Result of the selectFile chooser; only the first chosen file is reported.
                case FILE_PREVIEW:
                    ArrayList<FileItem> files2 = data.getParcelableArrayListExtra("file");
                    String url = files2.get(0).getPath();
                    JSONArray jsonArray = new JSONArray();
                    JSONObject json = new JSONObject();
                    json.put("filePath", files2.get(0).getPath());
                    json.put("fileName", files2.get(0).getName());
                    json.put("fileSize", files2.get(0).getFileSize());
                    try {
                        // fileData carries the base64 content only when the page asked for it
                        // through ifFileData; otherwise it is an empty string.
                        if (ifFileData) {
                            json.put("fileData", Base64.encodeToString(FileUtils.toByteArray(url), Base64.DEFAULT));
                        } else {
                            json.put("fileData", "");
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    jsonArray.put(json);

                    JSONObject json1 = new JSONObject();
                    json1.put("code", "0");
                    json1.put("msg", "0");
                    json1.put("data", jsonArray);

                    PluginResult r1 = new PluginResult(PluginResult.Status.OK, json1);
                    callbackContext.sendPluginResult(r1);

                    Log.i("xxxx", files2.get(0).getPath());
                    break;
            }
        }
    }

    /**
     * Converts each image path to an object with name, size, absolute path and a data URI; for
     * /x/a.png fileData becomes data:image/png;base64, followed by the encoded bytes.
     */
    private JSONArray transformPicData(List<String> imageList) {
        JSONArray imageData = new JSONArray();
        for (String str : imageList) {
            JSONObject imgJson = new JSONObject();
            try {
                //根据文件路径获取 File对象
                File file = new File(str);
                //通过ImageUtils工具类 将文件转换成本地字节数组
                byte[] content = ImageUtil.encodeBase64FileToByteArray(file);
                //字节数组转基于Base64的字符串（图片转base64）
                String fileUrl = Base64.encodeToString(content, Base64.DEFAULT);
                // Paths with other endings keep plain base64 text without a data URI prefix.
                if (str.endsWith(".png")) {
                    fileUrl = "data:image/png;base64," + fileUrl;
                } else if (str.endsWith(".PNG")) {
                    fileUrl = "data:image/PNG;base64," + fileUrl;
                } else if (str.endsWith(".jpg")) {
                    fileUrl = "data:image/jpg;base64," + fileUrl;
                } else if (str.endsWith(".JPG")) {
                    fileUrl = "data:image/JPG;base64," + fileUrl;
                } else if (str.endsWith(".JPEG")) {
                    fileUrl = "data:image/JPEG;base64," + fileUrl;
                }
                imgJson.put("fileName", file.getName());
                imgJson.put("fileSize", file.length());
                imgJson.put("fileUrl", file.getAbsolutePath());
                imgJson.put("fileData", fileUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An entry that failed part-way is still added with whatever keys were set before the
            // exception.
            imageData.put(imgJson);
        }
        return imageData;
    }

    /**
     * 录音数据转换
     */
    private JSONArray transformRecordingData(RecordingItem recordingItem) {
        // Builds a one-entry array for the recording's file: path, name, size and base64 content.
        JSONArray recordingData = new JSONArray();
        try {
            File file = new File(recordingItem.getFilePath());
            JSONObject json = new JSONObject();
            json.put("filePath", recordingItem.getFilePath());
            json.put("fileName", file.getName());
            json.put("fileSize", file.length());
            try {
                json.put("fileData", Base64.encodeToString(FileUtils.toByteArray(recordingItem.getFilePath()), Base64.DEFAULT));
            } catch (IOException e) {
                // A read error keeps the entry but with an empty fileData.
                json.put("fileData", "");
                e.printStackTrace();
            }
            // Any other exception skips this line and returns an empty array, which the caller
            // reports as code -1.
            recordingData.put(json);
        } catch (Exception e) {
            LogUtil.e("文件转换异常", e.getMessage());
        }

        return recordingData;
    }

    /**
     * 视频数据转换
     */
    private JSONArray transformVideoData(List<String> videoList) {
        // Builds one entry per video path; entries whose building throws something other than
        // IOException are left out.
        JSONArray videoData = new JSONArray();
        for (String str : videoList) {
            try {
                File file = new File(str);
                JSONObject json = new JSONObject();
                json.put("filePath", str);
                json.put("fileName", file.getName());
                json.put("fileSize", file.length());
                try {
                    json.put("fileData", Base64.encodeToString(FileUtils.toByteArray(str), Base64.DEFAULT));
                } catch (IOException e) {
                    json.put("fileData", "");
                    e.printStackTrace();
                }
                // Reached only when the entry was built; an unreadable file still gets here with
                // empty fileData.
                videoData.put(json);
            } catch (Exception e) {
                LogUtil.e("文件转换异常", e.getMessage());
            }
        }

        return videoData;
    }

    //扫一扫
    public void scanQRCode() {
        // Starts the scanner under REQ_QR_CODE; launch errors are only logged and the page gets no
        // reply.
        try {
            Intent intent = new Intent(cordova.getContext(), CaptureActivity.class);
            cordova.startActivityForResult(WebBase.this, intent, REQ_QR_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the gallery through PictureSelectorUtil with the counts 1 and 1; the type argument is
     * not read.
     */
    private void takePicture(int type) {
        // 进入相册
        PictureSelectorUtil.pickFromGallery(cordova.getActivity(), 1, 1);
    }

    /**
     * Converts the location bean's string form to JSON and replies through the context stored by
     * the location action; if that text is not valid JSON the exception is only logged and no
     * reply is sent.
     */
    @Override
    public void locationSuccess(LocationBean locationbean) {
        try {
            JSONObject data = new JSONObject(locationbean.toString());
            JSONObject json = new JSONObject();
            json.put("code", "0");
            json.put("msg", "定位成功");
            json.put("data", data);
            PluginResult r = new PluginResult(PluginResult.Status.OK, json);
            locationCallbackContext.sendPluginResult(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure is reported with OK status and code -1, so the page must check the code field.
     */
    @Override
    public void locationFail(String fail) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", "-1");
            json.put("msg", "定位失败");
            json.put("data", "");
            PluginResult r = new PluginResult(PluginResult.Status.OK, json);
            locationCallbackContext.sendPluginResult(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the list with semicolons, e.g. [a, b, c] gives a;b;c; a null or empty list gives an
     * empty string. The letter argument is not read.
     */
    private String addStrToEnd(List<String> list, String letter) {
        String str = "";
        if (list != null) {
            for (int j = 0; j < list.size(); j++) {
                // The first element is taken as-is so no leading separator is added.
                if (j == 0) {
                    str = list.get(0);
                } else {
                    str = str + ";" + list.get(j);
                }
            }
        }
        return str;
    }

    /**
     * Turns the PictureSelector result into FileEntity objects whose fileData is a base64 data URI
     * built from each item's cut path.
     */
    private List<FileEntity> allPicData(Intent data) {
        List<FileEntity> list = new ArrayList<>();
        // Selected media are read from the result intent by PictureSelector.
        List<LocalMedia> imageList = PictureSelector.obtainMultipleResult(data);
        byte[] content = null;
        for (int i = 0; i < imageList.size(); i++) {
            FileEntity filcEntity = new FileEntity();
            LocalMedia localMedia = imageList.get(i);
            // All paths and the data URI prefix come from the cut path, not the original media
            // path.
            String imageData = localMedia.getCutPath();
            if (localMedia != null) {
                File file = new File(localMedia.getCutPath());
                try {

                    // Files over 1024000 bytes are re-read through BitmapUtils.compress before
                    // encoding; smaller ones are read as they are.
                    if (file.length() > 1024000) {
                        content = ImageUtil.encodeBase64FileToByteArray(BitmapUtils.compress(4, localMedia.getCutPath()));
                    } else {
                        content = ImageUtil.encodeBase64FileToByteArray(file);
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //字节数组转基于Base64的字符串（图片转base64）
                String fileUrl = Base64.encodeToString(content, Base64.DEFAULT);
                if (imageData.endsWith(".png")) {
                    fileUrl = "data:image/png;base64," + fileUrl;
                } else if (imageData.endsWith(".PNG")) {
                    fileUrl = "data:image/PNG;base64," + fileUrl;
                } else if (imageData.endsWith(".jpg")) {
                    fileUrl = "data:image/jpg;base64," + fileUrl;
                } else if (imageData.endsWith(".JPG")) {
                    fileUrl = "data:image/JPG;base64," + fileUrl;
                } else if (imageData.endsWith(".JPEG")) {
                    fileUrl = "data:image/JPEG;base64," + fileUrl;
                }
                // fileSize and fileUrl describe the file at the cut path, not the possibly
                // compressed bytes in fileData.
                filcEntity.setFileName(file.getName());
                filcEntity.setFileSize(file.length());
                filcEntity.setFileUrl(file.getAbsolutePath());
                filcEntity.setFileData(fileUrl);
                list.add(filcEntity);
            }

        }
        return list;
    }

    /**
     * Maps a file ending to a data URI type prefix, e.g. clip.mov gives data:video/quicktime;
     * unknown endings give an empty string.
     */
    private String getFileDes(String url) {
        // Checks run in order, and all except the first match the ending without a dot, so a name
        // ending in xpng still maps to data:image/png.
        if (url.endsWith(".jpg")) {
            return "data:image/jpg";
        } else if (url.endsWith("jpeg")) {
            return "data:image/jpeg";
        } else if (url.endsWith("png")) {
            return "data:image/png";
        } else if (url.endsWith("gif")) {
            return "data:image/gif";
        } else if (url.endsWith("bmp")) {
            return "data:image/x-ms-bmp";
        } else if (url.endsWith("webp")) {
            return "data:image/webp";
        }
        // audio
        else if (url.endsWith("mp3")) {
            return "data:video/mp3";
        }
        // visual
        else if (url.endsWith("mpeg")) {
            return "data:video/mpeg";
        } else if (url.endsWith("mpg")) {
            return "data:video/mpg";
        } else if (url.endsWith("mp4")) {
            return "data:video/mp4";
        } else if (url.endsWith("m4v")) {
            return "data:video/m4v";
        } else if (url.endsWith("mov")) {
            return "data:video/quicktime";
        } else if (url.endsWith("3gp")) {
            return "data:video/3gp";
        } else if (url.endsWith("mkv")) {
            return "data:video/x-matroska";
        } else if (url.endsWith("avi")) {
            return "data:video/avi";
        }
        return "";
    }

    /**
     * Downloads fileUrl into a Files folder under the app's package folder on external storage,
     * showing a progress dialog, and replies through callbackContext on success or error.
     */
    public void downloadfileByPath(Context context, JSONObject jsonObject) throws JSONException {
        String url = jsonObject.getString("fileUrl");
        String fileName = jsonObject.getString("fileName");
        int fileSize = jsonObject.getInt("fileSize");
        // Target folder is the external storage root, then the package name, then Files.
        File filesDir = new File(Environment.getExternalStorageDirectory() + File.separator + ContextUtil.getPackageName() + "/Files/");
        File targetFile = new File(filesDir, fileName);
        // Refuses names that resolve outside the folder; fileName ../a.txt resolves to the package
        // folder itself and gets an ERROR reply before any download starts.
        if (!isInsideFolder(filesDir, targetFile)) {
            JSONObject json = new JSONObject();
            json.put("code", "-1");
            json.put("msg", "失败");
            json.put("data", "");
            PluginResult r1 = new PluginResult(PluginResult.Status.ERROR, json);
            callbackContext.sendPluginResult(r1);
            return;
        }
        // The dialog stays up until downloadSuccess or downloadError hides it.
        DialogComponent.showProgress(context, "附件下载");
        // All three callbacks use the plugin's callbackContext field and the context passed in.
        FileDownUtil.downloadFile(url, targetFile, new FileDownloadImp() {
            @Override
            public void downloadSuccess() {
                Log.i("xxxx", "downloadSuccess");
                JSONObject json1 = new JSONObject();
                JSONObject json = new JSONObject();

                try {
                    json1.put("code", "0");
                    json1.put("msg", "成功");
                    // Reports the saved file's name, absolute path and length as actually found on
                    // disk after the download.
                    json.put("fileName", targetFile.getName());
                    json.put("filePath", targetFile.getAbsolutePath());
                    json.put("fileSize", targetFile.length());
                    json1.put("data", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                PluginResult r1 = new PluginResult(PluginResult.Status.OK, json1);
                callbackContext.sendPluginResult(r1);

                // The dialog is hidden after the reply is sent.
                DialogComponent.hideProgress();

            }

            @Override
            public void downloadError(String err) {
                Log.i("xxxx", "downloadError=" + err);
                JSONObject json = new JSONObject();
                try {
                    json.put("code", "-1");
                    json.put("msg", "失败");
                    json.put("data", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                PluginResult r1 = new PluginResult(PluginResult.Status.ERROR, json);
                callbackContext.sendPluginResult(r1);

                DialogComponent.hideProgress();

            }

            @Override
            public void downloadProgress(long total, long currentProgress) {
                // Percentage rounded to the nearest whole number: 512 bytes of 2048 gives 25.
                int num = Math.round((float) currentProgress / total * 100.0f);
                DialogComponent.updateProgress(context, num);
            }
        });
    }

    /**
     * True only when the file's canonical path lies under the folder's canonical path; errors
     * resolving either path count as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator keeps a sibling such as Files2 from passing the prefix test
            // for Files.
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens the given URL in a new WebPageActivityEx with the title bar visible and the cookie
     * extras set, so that page's setcookies action reads transfer, cookiekey, domainame and
     * jump_url from these values.
     */
    private void startH5App(String url) {
        Intent intent = new Intent(cordova.getActivity(), WebPageActivityEx.class);
        intent.putExtra("url", "");
        intent.putExtra("visibility", true);
        intent.putExtra("appcode", "");
        intent.putExtra("appname", "");
        // transfer set to cookie is the value setcookies checks before it writes the token cookie.
        intent.putExtra("transfer", "cookie");
        intent.putExtra("cookiekey", "");
        intent.putExtra("domainame", "");
        intent.putExtra("jump_url", url);
        intent.putExtra("showTitle", "");
        cordova.getActivity().startActivity(intent);
    }
}
