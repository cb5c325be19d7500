/*
 * Acts as a pass-through activity for push notifications: it reads the launching intent, opens a
 * chat session or the home screen, then finishes itself. onCreate first lets parsePushIntent store
 * a sessionID/sessionType pair from the URI in the bundle field. Only when
 * SysInfoUtil.stackResumed reports true does it try parseIntent, which checks three sources in
 * turn and starts a P2P or team session through SessionHelper. If that path is skipped or finds
 * nothing, validateCache starts HomeActivity and passes along the stored bundle when there is one.
 */
package com.eltario.base.ilink.activity.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eltario.android.im.common.util.sys.SysInfoUtil;
import com.eltario.android.im.session.SessionHelper;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class HWPushNotificationEntrenceActivity extends DPBaseActivity {
    /**
     * Stays null when the URI lacks sessionID or sessionType is not an integer, and validateCache
     * then opens HomeActivity without extras.
     */
    Bundle bundle = null;
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notificationentrence;
    }



    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag is already set when the base class creation
        // code runs.
        BaseApplication.APP_STATUS = 1;
        super.onCreate(savedInstanceState);
        parsePushIntent();
        // Every branch ends in finish(), so this activity never stays on screen; parseIntent
        // returning false falls back to HomeActivity just as the not-resumed case does.
        if(SysInfoUtil.stackResumed(this)) {
            if(parseIntent()){
                finish();
            }else {
                validateCache();
                finish();
            }

        }else {
            validateCache();
            finish();
        }

    }


    /**
     * Sends the bundle to HomeActivity under the "pushSessionMSG" extra, or uses the base class
     * jumpToActivity with no payload when nothing was stored.
     */
    private void validateCache(){
        if(bundle!=null){
            Intent maintent = new Intent();
            maintent.setClass(this, HomeActivity.class);
            maintent.putExtra("pushSessionMSG", bundle);
            startActivity(maintent);
        }else {
            jumpToActivity( HomeActivity.class);
        }
    }





    /**
     * Checks, in order, the NIM notification extra, an FCM intent and the URI query. It returns
     * true as soon as one matches, even if the session type is neither P2P nor Team or the URI
     * values fail to parse, so the caller then skips the HomeActivity fallback.
     */
    public boolean parseIntent() {
        Intent intent = getIntent();
        String sessionId = null;
        int sessionType = 0;
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage msg = (IMMessage) intent.getParcelableArrayListExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT").get(0);
            // Removed after reading so that a later check of the same intent no longer finds it.
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            switch (msg.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, msg.getSessionId());
                    break;
                case Team:
                    SessionHelper.startTeamSession(this, msg.getSessionId());
                    break;
                default:
                    break;
            }
            return true;
        }
        if (NIMClient.getService(MixPushService.class).isFCMIntent(getIntent())) {
            String payload = NIMClient.getService(MixPushService.class).parseFCMPayload(getIntent());
            parseFCMNotifyIntent(payload);
            return true;
        }

            // Reads the lower-case "sessionId" key, while parsePushIntent reads "sessionID"; a
            // missing or non-numeric sessionType throws inside the try and is only printed.
            if(intent.getData() != null && !TextUtils.isEmpty(intent.getData().getQueryParameter("sessionId"))){
                try {
                    sessionId = intent.getData().getQueryParameter("sessionId");
                    sessionType = Integer.parseInt(intent.getData().getQueryParameter("sessionType"));

                    switch (SessionTypeEnum.typeOfValue(sessionType)) {
                        case P2P:
                            SessionHelper.startP2PSession(this, sessionId);
                            break;
                        case Team:
                            SessionHelper.startTeamSession(this, sessionId);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }


        return false;
    }

    public void parsePushIntent(){

        Intent intent = getIntent();
        if(intent!=null && intent.getData()!=null){
            if(!TextUtils.isEmpty(intent.getData().getQueryParameter("sessionID"))){
                try {
                    String sessionID = intent.getData().getQueryParameter("sessionID");
                    // Throws for a missing or non-numeric sessionType before the bundle is
                    // created, so bundle stays null.
                    int sessionType = Integer.parseInt(intent.getData().getQueryParameter("sessionType"));
                    bundle = new Bundle();
                    bundle.putString("sessionID",sessionID);
                    bundle.putInt("sessionType",sessionType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    private void parseFCMNotifyIntent(String payload) {
        Map<String, String> paramMap = JSON.parseObject(payload, Map.class);
        String sessionId = paramMap.get("sessionID");
        String type = paramMap.get("sessionType");
        if (sessionId == null || type == null) {
            return;
        }
        // The empty message only carries the id and the SessionTypeEnum value into the switch;
        // {"sessionID":"abc","sessionType":"0"} becomes session abc with whatever type typeOfValue
        // gives for 0.
        IMMessage message = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(Integer.valueOf(type)), 0);
        switch (message.getSessionType()) {
            case P2P:
                SessionHelper.startP2PSession(this, message.getSessionId());
                break;
            case Team:
                SessionHelper.startTeamSession(this, message.getSessionId());
                break;
            default:
                break;
        }
    }

}
