/*
 * Holds app-wide settings in one shared instance, pairing most fields with a key in the SPUtils or
 * SPUtil preference stores. Many getters return the cached field and read the preference only when
 * the field is empty or null, while others reread storage on every call. setBaseUrl and setToken
 * also write the whole instance as JSON to a file in the app's files directory. getBaseUrlForVSA
 * and getTokenForVSA read that file back into a separate instance, so they see the values as of
 * the last file write rather than this instance's fields.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.entity.others.AreaCode;
import com.eltario.baseabilitysdk.net.error.NetResponseErrCodeMsg;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.view.windows.SPUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

/**
 * 全局变量
 */

public class AppData implements Serializable {
    /**
     * Created eagerly when the class loads; with the private constructor, getInstance is the only
     * way to reach the shared object outside this class.
     */
    private static final AppData appData = new AppData();
    private String mBaseUrl;
    private String mAppCode; //应用场景
    private String app_code;//应用场景
    private  String token;//token
    private String fileUpUrl;//上传文件的api
    private String smart_url = "https://analytics.example/smart/";//用户行为分析上传的地址
    private String env_type ;//sit|prod
    private String env_name;//环境名
    private String isShowADS;
    private String welcome_page;
    private String login_img;
    private int actionBarHeigth;
    /**
     * Marked transient, so Gson leaves it out of the JSON file. getUpdateTime,
     * hasUpdateDataOutOfTime, setUpdateTime and the no-argument getState_height all use this
     * field, so setContext has to run before any of them.
     */
    private transient Context context;
    private boolean mos_control = false;

    private long updateTime;
    private String persion_id;
    private String idCard;

    private List<NetResponseErrCodeMsg> errCodeMsgMap;//错误回调码Map

    private boolean isFirstInstalled;//判断是否为第一次安装
    private boolean installFlag;//判断是否已经安装过了
    private boolean isUpdated;//判断是否已经更新过了，不能频繁显示更新框

    private boolean zzyIsSccuess=false;//职住游上传

    private int state_height;//状态行的高度


    private boolean isHaveShareFile=false;//判断是否是分享链接
    private String shareFilePath="";//分享的数据
    private boolean isLoaddingAPK=false;//判断当前是否在加载在线包

    /**
     * Transient, so the current message is never written to or restored from the JSON file.
     */
    private transient IMMessage message;//当前的消息

    private AppData(){

    }

    public static AppData getInstance(){
        return appData;
    }

    /**
     * The field is set here, but getIsFirstInstalled ignores it and reads the preference directly.
     */
    public void setFirstInstalled(Context context,boolean firstInstalled){
        isFirstInstalled=firstInstalled;
        SPUtils.getInstance(context).put("ISFIRSTINSTALLED",firstInstalled);
    }

    /**
     * 判断是否是第一次安装应用
     */
    public boolean getIsFirstInstalled(Context context){
        // Reads the preference on every call and returns false until setFirstInstalled has stored
        // true.
        return SPUtils.getInstance(context).getBoolean("ISFIRSTINSTALLED",false);
    }

    public void setInstallFlag(Context context, boolean flag){
        installFlag=flag;
        SPUtils.getInstance(context).put("installflag",installFlag);
    }

    /**
     * 判断是否已经安装过了
     * @param context
     * @return
     */
    public boolean isInstallFlag(Context context) {
        return SPUtils.getInstance(context).getBoolean("installflag",false);
    }

    /**
     * 单一应用
     * @param context
     * @param appCode
     */
    public void setAppCode(Context context,String appCode) {
        // setAppCode and setApp_code write the same "APP_CODE" key but keep separate fields. A
        // value set through one reaches the other getter only while that getter's field is still
        // empty.
        mAppCode = appCode;
        SPUtils.getInstance(context).put("APP_CODE",appCode);
    }
    public String getAppCode(Context context) {
        // Falls back to the stored value with an empty-string default, so a missing key gives ""
        // rather than null.
        if(TextUtils.isEmpty(mAppCode)){
            mAppCode = SPUtils.getInstance(context).getString("APP_CODE","");
        }
        return mAppCode;
    }

    public  void setState_height(Context con,int h) {
        state_height = h;
        SPUtil.setInt(con,"SPUTIL","STATE_HEIGHT",h);
    }

    public  int getState_height(Context con) {
        // Rereads the store on every call, using 68 when nothing has been saved. The field only
        // mirrors the last value read.
        state_height = SPUtil.getInt(con,"SPUTIL","STATE_HEIGHT",68);
        return state_height;
    }
    public  int getState_height() {
        // Uses the Context passed to setContext instead of taking one as a parameter.
        state_height = SPUtil.getInt(getInstance().getContext(),"SPUTIL","STATE_HEIGHT",68);
        return state_height;
    }

    /**
     * 获取app版本号
     * @param context
     * @return
     */
    public int getAppVersion(Context context){
        // Returns 0 when context is null or the package lookup throws, so 0 means "unknown".
        int version = 0;
        if(context == null){
            return version;
        }
        try {
            version =  context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取app版本名
     * @param context
     * @return
     */
    public String getAppVersionName(Context context){
        // Returns "" when context is null or the lookup fails.
        String versionName = "";
        if(context == null){
            return versionName;
        }
        try {
            versionName =  context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 存储服务器url
     * @param context
     * @param baseUrl
     */
    public void setBaseUrl(Context context,String baseUrl) {
        mBaseUrl = baseUrl;
        SPUtils.getInstance(context).put("BASE_URL",baseUrl);
        try {
            // Serializes the whole singleton after updating the field, so the file holds the new
            // URL. Failures are only printed, and the preference write has already happened by
            // then.
            saveToFileForMoreProgress(context,appData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取SP保存的服务器url
     * @param context
     */
    public String getBaseUrl(Context context) {
        // Resolution order is the cached field, then the BASE_URL preference, then the built-in
        // default. The default is cached in the field but not written back to preferences.
        if(TextUtils.isEmpty(mBaseUrl)){
            mBaseUrl = SPUtils.getInstance(context).getString("BASE_URL");
            if(TextUtils.isEmpty(mBaseUrl)){
                mBaseUrl = "https://gateway.example/ilinkGW_sit/ilink-ums/";
            }
        }
        return mBaseUrl;
    }

    public String getBaseUrlForVSA(Context context){
        // Loads a fresh instance from the JSON file and asks it for the URL. If the file is
        // missing or unreadable, that empty instance falls back to the preference and then the
        // default.
        return getFileObjectFormMoreProgress(context).getBaseUrl(context);
    }

    /**
     * 获取应用代码
     * @param context
     */
    public String getApp_code(Context context) {
        if(TextUtils.isEmpty(app_code)){
            app_code = SPUtils.getInstance(context).getString("APP_CODE");
        }
        return app_code;
    }

    public void setApp_code(Context context,String app_code) {
        this.app_code = app_code;
        SPUtils.getInstance(context).put("APP_CODE",app_code);
    }

    /**
     * 获取token
     * @param context
     */
    public String getToken(Context context) {
        // A stored empty token leaves the field empty, so the preference is read again on each
        // call.
        if(TextUtils.isEmpty(token)){
            token = SPUtils.getInstance(context).getString("token");
        }
        return token;
    }

    public String getTokenForVSA(Context context){
        return getFileObjectFormMoreProgress(context).getToken(context);
    }

    public void setToken(Context context,String token){
        this.token = token;
        SPUtils.getInstance(context).put("token",token);
        try {
            // Same file write as setBaseUrl; getTokenForVSA sees a new token only through this
            // write.
            saveToFileForMoreProgress(context,appData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取上传附件url
     * @param context
     */
    public String getFileUpUrl(Context context){
        if(TextUtils.isEmpty(fileUpUrl)){
            fileUpUrl = SPUtils.getInstance(context).getString("fileUpUrl");
        }
        return fileUpUrl;
    }

    public void setFileUpUrl(Context context,String fileUpUrl) {
        this.fileUpUrl = fileUpUrl;
        SPUtils.getInstance(context).put("fileUpUrl",fileUpUrl);
    }

    public String getEnv_type(Context context) {
        if(TextUtils.isEmpty(env_type)){
            // Reads from SPUtil with "prod" as default, while getEnv_typeB reads SPUtils.
            // setEnv_type writes both stores, so they agree after any set.
            env_type = SPUtil.getStringDefault(context,"ENV_TYPE","prod");
        }
        return env_type;
    }
    public boolean getEnv_typeB(Context context) {
        if(TextUtils.isEmpty(env_type)){
            env_type = SPUtils.getInstance(context).getString("ENV_TYPE");
        }
        // True only for the exact string "prod"; a null or missing value gives false.
        return "prod".equals(env_type);
    }

    public void setEnv_type(Context context,String env_type) {
        this.env_type = env_type;
        SPUtil.setStringDefault(context,"ENV_TYPE",env_type);
        SPUtils.getInstance(context).put("ENV_TYPE",env_type);
    }

    public String getEnv_name(Context context) {
        if(TextUtils.isEmpty(env_name)){
            env_name = SPUtils.getInstance(context).getString("ENV_NAME");
        }
        return env_name;
    }

    public void setEnv_name(Context context,String env_name) {
        this.env_name = env_name;
        SPUtils.getInstance(context).put("ENV_NAME",env_name);
    }

    public String getSmart_url(Context context) {
        // Always rereads the preference, with the string resource as fallback. setSmart_url stores
        // only the preference, so the field's initial value is replaced on the first call.
        smart_url = SPUtils.getInstance(context).getString("SMART_URL",context.getString(R.string.recorduserbehavior));
        return smart_url;
    }
    public void setSmart_url(Context context,String smart_url) {
        SPUtils.getInstance(context).put("SMART_URL",smart_url);
    }

    public List<NetResponseErrCodeMsg> getErrCodeMsgMap(Context context) {
        // Checks for null rather than empty, so an empty list, once loaded or set, stays cached
        // and is not reloaded.
        if(errCodeMsgMap==null){
            errCodeMsgMap= SPUtils.getInstance(context).getObjN("ERRCODEMSG");
        }
        return errCodeMsgMap;
    }

    public void setErrCodeMsgMap(Context context,List<NetResponseErrCodeMsg> errCodeMsgMap) {
        this.errCodeMsgMap = errCodeMsgMap;
        SPUtils.getInstance(context).putObjN("ERRCODEMSG",errCodeMsgMap);
    }

    public boolean isUpdated(Context context) {
        // Rereads the stored flag each time, with false as default.
        isUpdated= SPUtils.getInstance(context).getBoolean("ISUPDATED",false);
        return isUpdated;
    }

    public void setUpdated(Context context,boolean updated) {
        isUpdated = updated;
        SPUtils.getInstance(context).put("ISUPDATED",updated);
    }

    public long getUpdateTime() {
        // Reads through the context field set via setContext; 0 means no time was stored.
        updateTime = SPUtils.getInstance(context).getLong("UPDATE_TIME",0);
        return updateTime;
    }

    /**
     * 判断是否超出刷新时间，现在是24小时,也就是一天
     * @return
     */
    public boolean hasUpdateDataOutOfTime() {
        updateTime = SPUtils.getInstance(context).getLong("UPDATE_TIME",0);
        //现在的时间
        long nowTime=System.currentTimeMillis();
        // The threshold is 24*60*60*1000 = 86,400,000 ms. If no time was ever stored, updateTime
        // is 0, so the difference is the full epoch millis and the result is true. A clock set
        // earlier than updateTime gives a negative difference and false.
        long time= nowTime-updateTime;
        return time >= 24 * 60*60*1000;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        SPUtils.getInstance(context).put("UPDATE_TIME",updateTime);
    }

    public String getLogin_img(Context context) {
        if(TextUtils.isEmpty(login_img)){
            login_img=  SPUtils.getInstance(context).getString("LOGIN_IMG");
        }
        return login_img;
    }
    public void setLogin_img(Context context,String login_img) {
        this.login_img = login_img;
        SPUtils.getInstance(context).put("LOGIN_IMG",login_img);
    }

    public boolean getZzyIsSccuess() {
        return zzyIsSccuess;
    }
    public void setZzyIsSccuess(boolean zzyIsSccuess) {
        this.zzyIsSccuess = zzyIsSccuess;
    }

    public boolean isMos_control() {
        return mos_control;
    }
    public void setMos_control(boolean mos_control) {
        this.mos_control = mos_control;
    }




    public String getPersion_id() {
        return persion_id;
    }

    public void setPersion_id(String persion_id) {
        this.persion_id = persion_id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean isLoaddingAPK() {
        return isLoaddingAPK;
    }

    public void setLoaddingAPK(boolean loaddingAPK) {
        isLoaddingAPK = loaddingAPK;
    }


    /**
     * 获取ActionBarHeigth，未保存时默认45dp
     * @param context
     */
    public int getActionBarHeigth(Context context) {
        if(actionBarHeigth==0){
            // Converts 45dp to pixels using the display density, e.g. 45 × 3.0 = 135 px at density
            // 3.0, and uses that as the preference default. A cached or stored 0 counts as unset
            // and is recomputed on the next call.
            int heigth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics());
            actionBarHeigth = SPUtils.getInstance(context).getInt("ACTIONBAR_HEIGHT",heigth);
        }
        return actionBarHeigth;
    }

    public void setActionBarHeigth(Context context,int actionBarHeigth) {
        this.actionBarHeigth = actionBarHeigth;
        SPUtils.getInstance(context).put("ACTIONBAR_HEIGHT",actionBarHeigth);
    }


    /**
     * 是否是环境演示版
     * @param context
     */
    public String getIsShowADS(Context context) {
        if(TextUtils.isEmpty(isShowADS)){
            // Defaults to "0" when nothing has been stored.
            isShowADS = SPUtil.getStringDefault(context,"IS_SHOW_ADS","0");
        }
        return isShowADS;
    }

    public void setIsShowADS(Context context, String isShowADS) {
        SPUtil.setStringDefault(context,"IS_SHOW_ADS",isShowADS);
        this.isShowADS = isShowADS;
    }
    /**
     * 启动图集合
     * @param context
     */


    public JSONArray getWelcome_page(Context context) {
            // With no stored pages the string is "", which the JSONArray constructor rejects. The
            // exception is caught, so callers receive null for both missing and malformed data.
            if(TextUtils.isEmpty(welcome_page)){
                welcome_page = SPUtil.getStringDefault(context,"WELLCOME_PAGES","");
            }
        JSONArray array =null;
        try {
            array = new JSONArray(welcome_page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    public  void setWelcome_page(Context context, String welcome_page) {
        SPUtil.setStringDefault(context,"WELLCOME_PAGES",welcome_page);
        this.welcome_page=welcome_page;
    }

    /**
     * Overwrites the same file in internal storage on each call. The parameter shadows the static
     * field; the setters pass the singleton itself, and transient fields are omitted from the
     * JSON.
     */
    public   void saveToFileForMoreProgress(Context context,AppData appData) {
        FileOutputStream fos = null;
        try {
            File file = new File(context.getFilesDir(), "myappdata"+".txt");
            //创建一个输出流，写入到一个给定文件中的数据。
            fos = new FileOutputStream(file);
            //转为json字符串
            String userdata = new Gson().toJson(appData);
            //将数据写入到此文件输出流。
            fos.write(userdata.getBytes());
            // Closing here and again in finally covers a failed write; closing a FileOutputStream
            // that is already closed has no further effect.
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }


    public  Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getShareFilePath() {
        return shareFilePath;
    }

    public void setShareFilePath(String shareFilePath) {
        this.shareFilePath = shareFilePath;
    }

    public boolean isHaveShareFile() {
        return isHaveShareFile;
    }

    public void setHaveShareFile(boolean haveShareFile) {
        isHaveShareFile = haveShareFile;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }


    public List<AreaCode> getAreaCodeList() {
        return areaCodeList;
    }

    public void setAreaCodeList(List<AreaCode> areaCodeList) {
        this.areaCodeList = areaCodeList;
    }

    /**
     * Not transient, so a set list is included in the JSON written by saveToFileForMoreProgress.
     */
    private List<AreaCode> areaCodeList;


    @Override
    public String toString() {
        // Includes only the base URL and app_code, which is what the load method logs after
        // reading the file.
        return "AppData{" +
                "mBaseUrl='" + mBaseUrl + '\'' +
                ", app_code='" + app_code + '\'' +
                '}';
    }

    public   AppData getFileObjectFormMoreProgress(Context context) {
        // Starting from an empty instance means any failure, such as a missing file or bad JSON,
        // still returns an object. Its getters then fall back to preferences.
        AppData appData=new AppData();
        //定义一个刚才保存的json字符串的文件
        try {
            File file = new File(context.getFilesDir(), "myappdata"+".txt");
            //创建一个输入流，按块读取文件数据
            FileInputStream fis = new FileInputStream(file);
            //定义一个byte类型的数组，存放每次从流里取得的字节数据
            //已经读取的字节数将返回给实例的整数。
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Copies the file in 1024-byte chunks until read returns -1, writing only the hasRead
            // bytes from each chunk.
            byte[] buff = new byte[1024];
            int hasRead = 0;
            while ((hasRead = fis.read(buff)) != -1) {
                //读取数据
                bos.write(buff, 0, hasRead);
            }
            fis.close();
            String userdata = new String(bos.toByteArray());
            //再通过Gson框架把字符串转为对象
            appData = new Gson().fromJson(userdata, AppData.class);
            if (appData == null) {
                appData = new AppData();
            }
            Log.i("MMMMM", appData.toString());
            //返回对象
             return appData;
        } catch (Exception e) {
            Log.i("MMMMM", "EEEE"+e.getMessage());
            e.printStackTrace();
        }
        return appData;
    }
}
