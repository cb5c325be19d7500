/*
 * Holds the signed-in user's profile in one shared UserData and mirrors most fields into a
 * key-value store through SPUtils. Most getters that take a Context refill an empty in-memory
 * field from that store, and return the in-memory value alone when the Context is null. Setters
 * update memory and the store together. setUserCode and setuID also write the shared instance as
 * Gson JSON to a file in the app's files directory, which getFileObjectFormMoreProgress reads back
 * into a separate instance. The stored organization list and the current tenant code together
 * choose the OrgInfoModel behind the company name and logo getters.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.UserService;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.cache.UsersCacheHelperService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Title:UserData 用户信息数据存取
 */


public class UserData implements Serializable {
    /**
     * Memory only, starts as true and is never persisted; being a boxed Boolean, setImLogin can
     * also make it null.
     */
    private Boolean imLogin = true;
    private String mUserName;
    private String mUserID;
    private String mUserCode;
    /**
     * Marked transient, so Java serialization and Gson's default field handling both skip it and
     * the JSON file copy never holds the password.
     */
    private transient String mUserPassword;
    private String mPassword;
    private String mSession;
    private String mPortrait;
    private String myHeadPic;
    public static String TOKEN = "";
    public static String userName = "";
    private int loginCode;
    private String IMToken;
    private String company_id;
    private String company_name;
    private String company_img;
    private String dept_id;
    private String dept_name;
    private String org_hierarchy;
    private String user_phone;
    private String user_email;
    private String user_job;
    private String job_station;
    private int is_reset_pwd;
    /**
     * Zero means not loaded yet; getuID reloads from the store whenever it still sees 0.
     */
    private long uID = 0L;
    private String ab_user_code;
    private String registerUserImgId;
    /**
     * The single shared instance created by getInstance and written to file by setUserCode and
     * setuID.
     */
    private static UserData userData;
    private boolean isNotice = true;
    private JSONObject jsonObject = new JSONObject();
    public boolean isNotice() {
        return isNotice;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    private UserData() {
    }

    /**
     * Takes the class lock only while the instance is still null, so later calls return the cached
     * object without locking.
     */
    public static UserData getInstance() {
        if (userData == null) {
            synchronized (UserData.class) {
                if (userData == null) {
                    userData = new UserData();
                }
            }
        }
        return userData;
    }

    /**
     * Same lazy pattern as the other Context getters: an empty or null field is filled from the
     * MYHEADPIC key, with an empty-string default, and kept for later calls.
     */
    public String getMyHeadPic(Context context) {
        if(context == null){
            return myHeadPic;
        }
        if (TextUtils.isEmpty(myHeadPic)) {
            myHeadPic = SPUtils.getInstance(context).getString("MYHEADPIC", "");
        }
        return myHeadPic;
    }

    public void setMyHeadPic(Context mContext,String myHeadPic) {
        this.myHeadPic = myHeadPic;
        SPUtils.getInstance(mContext).put("MYHEADPIC",myHeadPic);
    }

    public void setPortrait(Context mContext,String portrait) {
        this.mPortrait = portrait;
        SPUtils.getInstance(mContext).put("PORTRAIT", this.mPortrait);
    }

    /**
     * Stored under IMTOKEN, the key getIMToken falls back to.
     */
    public void setIMTOKEN(Context context,String IMToken) {
        this.IMToken = IMToken;
        SPUtils.getInstance(context).put("IMTOKEN", IMToken);
    }
    /**
     * Stored under IMACCOUNTID, the key getIMAccount falls back to.
     */
    public void setIMAccount(Context context,String IMAccount) {
        this.IMAccount = IMAccount;
        SPUtils.getInstance(context).put("IMACCOUNTID", IMAccount);
    }

    private String mpToken;
    private String alipay_userid;

    public void setMpToken(Context context, String mpToken) {
        this.mpToken = mpToken;
        SPUtils.getInstance(context).put("MPTOKEN", mpToken);
    }

    /**
     * Unlike most getters here it has no null-Context branch, so an empty field always leads to a
     * SPUtils lookup.
     */
    public String getMpToken(Context context) {
        if (TextUtils.isEmpty(mpToken)) {
            mpToken = SPUtils.getInstance(context).getString("MPTOKEN", "");
        }
        return mpToken;
    }

    public void setAbUserCode(Context context, String ab_user_code) {
        this.ab_user_code = ab_user_code;
        SPUtils.getInstance(context).put("ABUSERCODE", ab_user_code);
    }

    public String getAbUserCode(Context context) {
        if(context == null){
            return ab_user_code;
        }
        if (TextUtils.isEmpty(ab_user_code)) {
            ab_user_code = SPUtils.getInstance(context).getString("ABUSERCODE", "");
        }
        return ab_user_code;
    }

    private String IMAccount;

    private String curr_tenant_code;

    public void setUserName(Context context, String UserName) {
        this.mUserName = UserName;
        SPUtils.getInstance(context).put("USER_NAME", this.mUserName);
    }

    public void setSession(Context context, String session) {
        this.mSession = session;
        SPUtils.getInstance(context).put("SESSION", this.mSession);
    }

    public void setUserID(Context context, String UserID) {
        this.mUserID = UserID;
        SPUtils.getInstance(context).put("USER_ID", this.mUserID);
    }

    public void setUserCode(Context context, String UserCode) {
        // Besides the preference write, the whole static instance is serialized to the file so
        // getUserCodeForVSA can read the code back later.
        this.mUserCode = UserCode;
        SPUtils.getInstance(context).put("USER_CODE", this.mUserCode);


            // This writes the static userData, not necessarily this object, so it only reflects
            // the new code when called on the getInstance instance.
            try {
                saveToFileForMoreProgress(context,userData);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * The password stays in memory only; the stored PASSWORD entry is removed, so after a restart
     * getUserPassword finds no stored value and returns an empty string.
     */
    public void setUserPassword(Context context, String UserPassword) {
        this.mUserPassword = UserPassword;
        SPUtils.getInstance(context).remove("PASSWORD");
    }
    public void setIsKeepPassword(Context context, boolean isKeepPassword) {
        SPUtils.getInstance(context).put("KEEP_PASSWORD", isKeepPassword);
    }

    /**
     * Lazy load: with mUserName empty and USER_NAME stored as a name, the first call copies it
     * into the field and later calls skip the store.
     */
    public String getUserName(Context context) {
        if(context == null){
            return mUserName;
        }
        if (TextUtils.isEmpty(mUserName)) {
            mUserName = SPUtils.getInstance(context).getString("USER_NAME", "");
        }
        return mUserName;
    }
    public String getIMToken(Context context) {
        if(context == null){
            return IMToken;
        }
        if (TextUtils.isEmpty(IMToken)) {
            IMToken = SPUtils.getInstance(context).getString("IMTOKEN", "");
        }
        return IMToken;
    }
    public String getIMAccount(Context context) {
        if(context == null){
            return IMAccount;
        }
        if (TextUtils.isEmpty(IMAccount)) {
            IMAccount = SPUtils.getInstance(context).getString("IMACCOUNTID", "");
        }
        return IMAccount;
    }

    private boolean is_leader;
    private boolean is_band_alipay;

    public void setIs_leader(Context context, boolean is_leader) {
        this.is_leader = is_leader;
        SPUtils.getInstance(context).put("IS_LEADER", is_leader);

    }
    /**
     * Reads IS_LEADER straight from the store on every call; the is_leader field set alongside it
     * is not consulted.
     */
    public boolean getIs_leader(Context context) {
        return SPUtils.getInstance(context).getBoolean("IS_LEADER");
    }
    /**
     * Store-only read as well; the is_reset_pwd field is written by setIs_reset_pwd but never
     * returned.
     */
    public int getIs_reset_pwd(Context context) {
        return SPUtils.getInstance(context).getInt("IS_RESET_PWD");
    }
    public boolean getIs_band_alipay(Context context) {
        return SPUtils.getInstance(context).getBoolean("IS_BAND_ALIPAY");
    }

    public String getPortrait(Context context) {
        if(context == null){
            return mPortrait;
        }
        if (TextUtils.isEmpty(mPortrait)) {
            mPortrait = SPUtils.getInstance(context).getString("PORTRAIT", "");
        }
        return mPortrait;
    }

    public String getUserID(Context context) {
        if(context == null){
            return mUserID;
        }
        if (TextUtils.isEmpty(mUserID)) {
            mUserID = SPUtils.getInstance(context).getString("USER_ID", "");
        }
        return mUserID;
    }

    public String getUserCode(Context context) {
        if(context == null){
            return mUserCode;
        }
        if (TextUtils.isEmpty(mUserCode)) {
            mUserCode = SPUtils.getInstance(context).getString("USER_CODE", "");
        }
        return mUserCode;
    }

    /**
     * A real uID of 0 cannot be told apart from unloaded, so every call then repeats the store
     * read.
     */
    public long getuID(Context context) {
        if(context == null){
            return uID;
        }
        if (uID==0L)
            uID = SPUtils.getInstance(context).getLong("UID", 0L);
        return uID;
    }

    /**
     * Like setUserCode, it refreshes the JSON file so a separate reader sees the new uID.
     */
    public void setuID(Context context,long uID) {
        this.uID = uID;
        SPUtils.getInstance(context).put("UID", uID);
        try {
            saveToFileForMoreProgress(context,userData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When nothing is stored, a fixed default tenant code is returned and cached; after clear
     * wipes the store, the empty field triggers this default again.
     */
    public String getCurrentTanentCode(Context context) {
        if(context==null){
            return curr_tenant_code;
        }
        if (TextUtils.isEmpty(curr_tenant_code)) {
            curr_tenant_code = SPUtils.getInstance(context).getString("CURRENTTENANTCODE", "SZLY");
        }
        return curr_tenant_code;
    }

    public void setCurrentTanentCode(Context context, String curr_tenant_code) {
        this.curr_tenant_code = curr_tenant_code;
        SPUtils.getInstance(context).put("CURRENTTENANTCODE", this.curr_tenant_code);
    }

    /**
     * Reads the file copy, then calls getUserCode on that copy; if the file is missing or its code
     * is empty, that copy falls back to the USER_CODE preference.
     */
    public String getUserCodeForVSA(Context context) {
          return getFileObjectFormMoreProgress(context).getUserCode(context);
    }

    /**
     * Scans the whole org list and keeps the last entry whose tenant code equals the current one,
     * so for tenant A and entries A1, B, A2 it returns A2. With no list or no match it returns a
     * new empty OrgInfoModel rather than null; exceptions, such as a null tenant code with a null
     * Context, are logged and yield the empty model too.
     */
    public OrgInfoModel getCurrentOrgInfoByTanentCode(Context context) {
        OrgInfoModel orgInfoModel = new OrgInfoModel();
            try {
                if (getOrg_hierarchy_data(context) != null) {
                    // The second getOrg_hierarchy_data call is answered from the cached field
                    // filled by the first.
                    for (OrgInfoModel orgInfoModel2 : getOrg_hierarchy_data(context)) {
                        if (getCurrentTanentCode(context).equals(orgInfoModel2.getTenantCode())) {
                            orgInfoModel = orgInfoModel2;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        return orgInfoModel;
    }


    public String getUserPassword(Context context) {
        if(context == null){
            return mUserPassword;
        }
        if (TextUtils.isEmpty(mUserPassword)) {
            mUserPassword = SPUtils.getInstance(context).getString("PASSWORD", "");
        }
        return mUserPassword;
    }
    public String getSession(Context context) {

        if(context == null){
            return mSession;
        }
        if (TextUtils.isEmpty(mSession)) {
            mSession = SPUtils.getInstance(context).getString("SESSION", "");
        }
        return mSession;
    }
    public boolean getIsKeepPassword(Context context) {
        return SPUtils.getInstance(context).getBoolean("KEEP_PASSWORD", false);
    }

    public int getLoginCode(Context context) {
        return SPUtils.getInstance(context).getInt("LOGIN_CODE", 0);
    }

    public void setLoginCode(Context context, int loginCode) {
        this.loginCode = loginCode;
        SPUtils.getInstance(context).put("LOGIN_CODE", this.loginCode);
    }


    public Boolean getImLogin() {
        return imLogin;
    }

    public void setImLogin(Boolean imLogin) {
        this.imLogin = imLogin;
    }

    public String getCompany_name(Context context) {
        // Prefers the current tenant's company name and otherwise reads COMPANY_NMAE from the
        // store through AppData's Context, not the one passed in; each call here repeats the full
        // org scan up to three times.
        if (getCurrentOrgInfoByTanentCode(context).getCompany_name() != null && !TextUtils.isEmpty(getCurrentOrgInfoByTanentCode(context).getCompany_name())) {
            return getCurrentOrgInfoByTanentCode(context).getCompany_name();
        } else {
            return SPUtils.getInstance(AppData.getInstance().getContext()).getString("COMPANY_NMAE");
        }
    }

    /**
     * Needs AppData to already hold a Context, since the store is reached through it instead of a
     * parameter.
     */
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
        SPUtils.getInstance(AppData.getInstance().getContext()).put("COMPANY_NMAE", this.company_name);
    }

    public String getCompany_img(Context context) {
        // Same tenant-first order as the name getter, using the logo URL and falling back to
        // COMPANY_IMG.
        if (getCurrentOrgInfoByTanentCode(context).getLogo_url() != null && !TextUtils.isEmpty(getCurrentOrgInfoByTanentCode(context).getLogo_url())) {
            return getCurrentOrgInfoByTanentCode(context).getLogo_url();
        } else {
            return SPUtils.getInstance(AppData.getInstance().getContext()).getString("COMPANY_IMG");
        }
    }
    public void setCompany_img(String company_img) {
        this.company_img = company_img;
        SPUtils.getInstance(AppData.getInstance().getContext()).put("COMPANY_IMG", this.company_img);
    }

    /**
     * Returns the stored value without copying it into the field, so an empty field means a store
     * read on every call.
     */
    public String getCompany_id() {
        if (TextUtils.isEmpty(company_id)) {
            return SPUtils.getInstance(AppData.getInstance().getContext()).getString("COMPANY_ID");
        }
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
        SPUtils.getInstance(AppData.getInstance().getContext()).put("COMPANY_ID", this.company_id);
    }

    public String getDept_name() {
        if (TextUtils.isEmpty(dept_name)) {
            return SPUtils.getInstance(AppData.getInstance().getContext()).getString("DEPT_NAME");
        }
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
        SPUtils.getInstance(AppData.getInstance().getContext()).put("DEPT_NAME", this.dept_name);
    }

    public String getDept_id() {
        if (TextUtils.isEmpty(dept_id)) {
            return SPUtils.getInstance(AppData.getInstance().getContext()).getString("DEPT_ID");
        }
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
        SPUtils.getInstance(AppData.getInstance().getContext()).put("DEPT_ID", this.dept_id);

    }

    /**
     * Memory only: the setter never persists this value, so it starts over as null in each new
     * process.
     */
    public String getOrg_hierarchy() {
        return org_hierarchy;
    }

    public void setOrg_hierarchy(String org_hierarchy) {
        this.org_hierarchy = org_hierarchy;
    }

    private List<OrgInfoModel> org_hierarchy_data;

    /**
     * Loads the list from the store once; a loaded empty list is kept, and only null triggers
     * another read.
     */
    public List<OrgInfoModel> getOrg_hierarchy_data(Context context) {
        if(org_hierarchy_data == null){
            org_hierarchy_data = SPUtils.getInstance(context).getTObj("org_hierarchy_data");
        }
        return org_hierarchy_data;
    }

    /**
     * Requires a non-null Context because it both writes the store and starts a service with it.
     */
    public void setOrg_hierarchy_data(Context context, List<OrgInfoModel> org_hierarchy_data) {
        SPUtils.getInstance(context).putObj("org_hierarchy_data", org_hierarchy_data);
        this.org_hierarchy_data = org_hierarchy_data;
        // 组织列表存好后同步各租户的人员缓存（判断同事、来电显示名字都读它）
        context.startService(new Intent(context, UsersCacheHelperService.class));
    }

    private String emp_no;
    private String work_area;

    public String getUser_phone(Context context) {
        if(context == null){
            return user_phone;
        }
        if (TextUtils.isEmpty(user_phone)) {
            user_phone = SPUtils.getInstance(context).getString("USER_PHONE", "");
        }
        return user_phone;
    }

    /**
     * This getter and the next three return only the in-memory field; their setters persist
     * values, but nothing here reads those keys back.
     */
    public String getUser_email() {

        return user_email;
    }

    public String getUser_job() {
        return user_job;
    }

    public String getEmp_no() {
        return emp_no;
    }

    public String getWork_area() {
        return work_area;
    }

    public void setEmp_no(Context context, String emp_no) {
        this.emp_no = emp_no;
        SPUtils.getInstance(context).put("EMP_NO", this.emp_no);

    }

    public void setWork_area(Context context, String work_area) {
        this.work_area = work_area;
        SPUtils.getInstance(context).put("WORK_AREA", this.work_area);
    }

    /**
     * Falls back to JOB_STATION on each call while the field is empty, without caching the result.
     */
    public String getJob_station(Context context) {
        if (TextUtils.isEmpty(job_station)) {
            return SPUtils.getInstance(context).getString("JOB_STATION");
        }
        return job_station;
    }

    public void setJob_station(Context context, String job_station) {
        this.job_station = job_station;
        SPUtils.getInstance(context).put("JOB_STATION", this.job_station);
    }

    public void setUser_phone(Context context, String user_phone) {
        this.user_phone = user_phone;
        SPUtils.getInstance(context).put("USER_PHONE", this.user_phone);
    }

    public void setUser_email(Context context, String user_email) {
        this.user_email = user_email;
        SPUtils.getInstance(context).put("USER_EMAIL", this.user_email);
    }

    public void setUser_job(Context context, String user_job) {
        this.user_job = user_job;
        SPUtils.getInstance(context).put("USER_JOB", this.user_job);
    }

    public void setIs_reset_pwd(Context context, int is_reset_pwd) {
        this.is_reset_pwd = is_reset_pwd;
        SPUtils.getInstance(context).put("IS_RESET_PWD", this.is_reset_pwd);
    }
    /**
     * Read back only through getIs_band_alipay, which goes to the store and ignores this field.
     */
    public void setBindAliPay(Context context, boolean is_band_alipay) {
        this.is_band_alipay = is_band_alipay;
        SPUtils.getInstance(context).put("IS_BAND_ALIPAY", this.is_band_alipay);
    }
    /**
     * Always reads ALIPAY_USERID from the store; the field set by setAlipay_userid is not used
     * here.
     */
    public String getAlipay_userid(Context context) {
        return SPUtils.getInstance(context).getString("ALIPAY_USERID");
    }

    public void setAlipay_userid(Context context, String alipay_userid) {
        this.alipay_userid = alipay_userid;
        SPUtils.getInstance(context).put("ALIPAY_USERID", this.alipay_userid);
    }

    public String getRegisterUserImgId(Context context) {
        return SPUtils.getInstance(context).getString("REGISTERUSERIMGID");
    }

    public void setRegisterUserImgId(Context context, String registerUserImgId) {
        this.registerUserImgId = registerUserImgId;
        SPUtils.getInstance(context).put("REGISTERUSERIMGID", this.registerUserImgId);
    }

    /**
     * Writes empty values through the setters first, then nulls the remaining cached fields,
     * deletes the JSON file and wipes the whole store. Fields not touched here, such as myHeadPic,
     * mpToken, ab_user_code and IMAccount, keep their in-memory values, so their getters keep
     * returning them.
     */
    public void clear(Context context) {
        this.setIsKeepPassword(context, false);
        this.setUserName(context, "");
        this.setUserID(context, "");
        this.setUserPassword(context, "");
        this.setSession(context, "");
        this.setCompany_id("");
        this.setCompany_name("");
        this.setDept_id("");
        this.setDept_name("");
        this.setSession(context, "");
        // An empty tenant code here makes the next getCurrentTanentCode call fall back to its
        // default.
        this.setCurrentTanentCode(context, "");
        this.mUserCode = null;
        this.uID = 0L;
        this.IMToken = null;
        this.org_hierarchy_data = null;
        this.user_phone = null;
        this.mPortrait = null;
        // Without the file, getFileObjectFormMoreProgress returns a blank instance and
        // getUserCodeForVSA depends on preferences alone.
        new File(context.getFilesDir(), "myuserdata" + ".txt").delete();
        SPUtils.getInstance(context).clear();

    }


    /**
     * Each call replaces the file with the object's full Gson JSON; static and transient fields
     * are left out, and any I/O failure is only logged.
     */
    public void saveToFileForMoreProgress(Context mContext,UserData userData) {
        try {
            File appDir = new File(mContext.getFilesDir(), "myuserdata" + ".txt");

            try (FileOutputStream fileOutputStream = new FileOutputStream(appDir)) {


                // getBytes uses the platform default charset, matching the bos.toString decoding
                // on the read side.
                fileOutputStream.write(new Gson().toJson(userData).getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a separate instance, never the shared one; a missing, unreadable or unparsable file
     * yields a new UserData with default field values.
     */
    public   UserData getFileObjectFormMoreProgress(Context mContext)  {
        UserData userData = new UserData();
        try {
            File appDir = new File(mContext.getFilesDir(), "myuserdata" + ".txt");
            try (FileInputStream fis = new FileInputStream(appDir)) {
                byte[] buffer = new byte[1024];
                int temp;
                // collect every chunk so files larger than the buffer are read whole
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while ((temp = fis.read(buffer)) != -1) {
                    bos.write(buffer, 0, temp);
                }
                String json = bos.toString();
                // Gson builds a fresh object, so in-memory values cached on the shared instance
                // are not reflected unless they were written out by an earlier save.
                userData = new Gson().fromJson(json, UserData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return userData;
    }

    /**
     * Covers six fields, the identity, password, session and portrait values, and leaves
     * organization and contact data out.
     */
    @Override
    public String toString() {
        return "UserData{" +
                "mUserName='" + mUserName + '\'' +
                ", mUserID='" + mUserID + '\'' +
                ", mUserCode='" + mUserCode + '\'' +
                ", mUserPassword='" + mUserPassword + '\'' +
                ", mSession='" + mSession + '\'' +
                ", mPortrait='" + mPortrait + '\'' +
                '}';
    }
}
