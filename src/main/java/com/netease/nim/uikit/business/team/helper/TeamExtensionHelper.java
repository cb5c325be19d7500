/*
 * Reads and writes a team's extension string as a JSON object with two integer flags (receipt and
 * history) plus the name of the key most recently changed. The singleton keeps no state beyond its
 * constants. The getters parse the extension again on every call and return defaults when the key
 * is absent or parsing fails. put merges one key into the current JSON and sends it through the
 * SDK's TeamService. On success it mirrors either flag into shared preferences. updateNotification
 * turns an extension into a display line chosen by the recorded key name.
 */
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;

import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.json.JSONObject;

public class TeamExtensionHelper {
    private TeamExtensionHelper(){}
    public static final String ISNEEDRECEIPT = "isNeedReceipt";
    public static final String ISVIEWHISTORY = "isViewHistory";
    public static final String UPDATEKEYNAME = "updateKeyName";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile TeamExtensionHelper instance=null;
    public static TeamExtensionHelper getInstance(){
        if (instance == null){
            synchronized (TeamExtensionHelper.class){
                if (instance==null){
                    instance = new TeamExtensionHelper();
                }
            }
        }
    return instance;
    }
    /**
     * The default extension has both flags on and records the history key as last changed. "" is
     * returned only if building the JSON throws.
     */
    public String createExtension(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ISNEEDRECEIPT, 1);
            jsonObject.put(ISVIEWHISTORY, 1);
            jsonObject.put(UPDATEKEYNAME, ISVIEWHISTORY);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Both a missing key and an extension that fails to parse yield 1, so an unset flag reads as
     * enabled. A non-numeric value makes getInt throw and also ends at 1.
     */
    public int getInt(Team team,String key){
        String extension = team.getExtension();
        try {
            JSONObject jsonObject = new JSONObject(extension);
            if (jsonObject.has(key)) {
                return jsonObject.getInt(key);
            }else{
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }
    /**
     * Falls back to "" for a missing key or a parse failure.
     */
    public String getString(Team team,String key){
        String extension = team.getExtension();
        try {
            JSONObject jsonObject = new JSONObject(extension);
            if (jsonObject.has(key)) {
                return jsonObject.getString(key);
            }else{
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * The flags written by this class are integers, which org.json's getBoolean does not coerce,
     * so reading them here throws into the catch and returns false.
     */
    public boolean getBoolean(Team team,String key){
        String extension = team.getExtension();
        try {
            JSONObject jsonObject = new JSONObject(extension);
            if (jsonObject.has(key)) {
                return jsonObject.getBoolean(key);
            }else{
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public void put(final Context context, final Team team,final String key, final Object value){
        // A null key or value makes the call a no-op, with nothing sent.
        if (key==null||value==null){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // A null or empty extension starts from the same defaults as createExtension.
            if (team.getExtension() == null || team.getExtension().equals("")) {
                jsonObject.put(ISNEEDRECEIPT, 1);
                jsonObject.put(ISVIEWHISTORY, 1);
                jsonObject.put(UPDATEKEYNAME, ISVIEWHISTORY);
            } else {
                jsonObject = new JSONObject(team.getExtension());
            }
            // When the key is not yet present, both flags are set back to 1 before the write. For
            // example, {isViewHistory:0} plus put(isNeedReceipt, 0) sends isNeedReceipt 0 with
            // isViewHistory 1.
            if (!jsonObject.has(key)){
                jsonObject.put(ISNEEDRECEIPT, 1);
                jsonObject.put(ISVIEWHISTORY, 1);
                jsonObject.put(UPDATEKEYNAME, ISVIEWHISTORY);
            }
            jsonObject.put(key, value);
            // Records which key this change touched so updateNotification can describe it.
            jsonObject.put(UPDATEKEYNAME, key);
                // Local preferences change only after the server accepts the update. onFailed and
                // onException leave them as they were.
                NIMClient.getService(TeamService.class).updateTeam(team.getId(), TeamFieldEnum.Extension, jsonObject.toString()).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (ISNEEDRECEIPT.equals(key)){
                            // Integer.parseInt of the value's text decides the stored boolean: 1
                            // gives true and any other integer gives false. The preference keys
                            // are "msgack_" or "msghistory_" plus the team id.
                            SPUtils.getInstance(context).put("msgack_"+team.getId(),Integer.parseInt(value.toString())==1?true:false);
                        }else if (ISVIEWHISTORY.equals(key)){
                            SPUtils.getInstance(context).put("msghistory_"+team.getId(),Integer.parseInt(value.toString())==1?true:false);
                        }
                    }
                    @Override
                    public void onFailed(int code) {
                    }
                    @Override
                    public void onException(Throwable exception) {
                    }
                });
            } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A specific message is produced only when all three keys are present. For example,
     * {updateKeyName:"isNeedReceipt", isNeedReceipt:0, isViewHistory:1} gives "关闭了消息回执". Any other
     * key name gives the generic text.
     */
    public String updateNotification(String extension){
        try {
            String content="更新了群聊信息";
            JSONObject jsonObject = new JSONObject(extension);
            if(jsonObject.has(UPDATEKEYNAME)&&jsonObject.has(ISNEEDRECEIPT)&&jsonObject.has(ISVIEWHISTORY)){
              if(jsonObject.getString(UPDATEKEYNAME).equals(ISNEEDRECEIPT)){
                 content=jsonObject.getInt(ISNEEDRECEIPT)==1?"开启了消息回执":"关闭了消息回执";
              }else if(jsonObject.getString(UPDATEKEYNAME).equals(ISVIEWHISTORY)){
                  content=jsonObject.getInt(ISVIEWHISTORY)==1?"开启了新成员入群可查看历史消息":"关闭了新成员入群可查看历史消息";
               }
            }
           return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure returns the same generic text as the default path.
        return "更新了群聊信息";
    }
}
