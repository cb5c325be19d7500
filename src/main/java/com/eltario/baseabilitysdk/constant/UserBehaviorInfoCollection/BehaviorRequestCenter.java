/*
 * Turns an event code from `BehaviorAction` into a recorded click event. `getInstance` fetches
 * `RecordUserClickEventAbility` from `AbilityGateWay` and, through the constructor, stores it and
 * the context in static fields. The static `collectAcion` reads those fields, so `getInstance`
 * must run first; otherwise a matched code reaches a null recorder. Codes without a case produce
 * an empty label, and nothing is recorded for them.
 */
package com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection;

import android.content.Context;
import android.text.TextUtils;

import com.eltario.baseabilitysdk.ability.sdkability.RecordUserClickEventAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;

/**
 * @description $用户行为请求中心
 */
public class BehaviorRequestCenter {

    /**
     * Static and overwritten by every `getInstance` call, so `collectAcion` uses the ability
     * fetched most recently.
     */
    private static RecordUserClickEventAbility recordUserClickEventAbility;

    /**
     * Holds the latest instance built by `getInstance`. Each call replaces it instead of reusing
     * it.
     */
    private static BehaviorRequestCenter behaviorRequestCenter;

    /**
     * Static although it is set from the constructor, so the context of whichever instance was
     * built last is the one passed to the recorder.
     */
    private static Context mContext;

    public BehaviorRequestCenter(Context context) {
        // Writes a static field through `this`, so constructing an instance directly, outside
        // `getInstance`, also changes the context that `collectAcion` uses.
        this.mContext = context;
    }

    /**
     * Fetches the ability again and builds a new object on every call, so repeated calls refresh
     * both static fields rather than caching them.
     */
    public static BehaviorRequestCenter getInstance(Context context) {
        // If the gateway returns an object of another type, the cast throws `ClassCastException`.
        // If it returns null, the field holds null.
        recordUserClickEventAbility = ((RecordUserClickEventAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.RECORDUSERCLICKEVENT));
        behaviorRequestCenter = new BehaviorRequestCenter(context);
        return behaviorRequestCenter;
    }


    /**
     * Looks up the label paired with `ec` and records both values. For example,
     * "event_schedule_new" hits the `SCHEDULE_NEW_EC` case, sets `et` to "创建日程", and calls
     * `recordUserClickEvent(mContext, "ClientActionService", "创建日程", "event_schedule_new")`.
     */
    public static void collectAcion(String ec) {
        // The empty string marks "no match", and the guard after the `switch` tests for it.
        String et = "";
        // A `String` `switch` matches with `equals`, case-sensitively. A null `ec` throws
        // `NullPointerException` here before any case is tried.
        switch (ec) {
            /********************************系统设置begin**********************************/
            case BehaviorAction.LOGIN_EC:
                et = BehaviorAction.LOGIN_ET;
                break;
            case BehaviorAction.OPEN_AVATOR_EC:
                et = BehaviorAction.OPEN_AVATOR_ET;
                break;
            case BehaviorAction.OPEN_USERINFO_EC:
                et = BehaviorAction.OPEN_USERINFO_ET;
                break;
            case BehaviorAction.OPEN_WORKSTATUE_EC:
                et = BehaviorAction.OPEN_WORKSTATUE_ET;
                break;
            case BehaviorAction.EXIT_EC:
                et = BehaviorAction.EXIT_ET;
                break;
            case BehaviorAction.UPDATE_EC:
                et = BehaviorAction.UPDATE_ET;
                break;
            case BehaviorAction.OPEN_DETAILINFO_EC:
                et = BehaviorAction.OPEN_DETAILINFO_ET;
                break;
            case BehaviorAction.OPEN_SCAN_EC:
                et = BehaviorAction.OPEN_SCAN_ET;
                break;
            case BehaviorAction.OPEN_QUERY_EC:
                et = BehaviorAction.OPEN_QUERY_ET;
                break;
            /********************************系统设置end**********************************/

            /********************************im begin**********************************/

            /**********p2p begin*************/
            case BehaviorAction.OPEN_P2PCHAT_EC:
                et = BehaviorAction.OPEN_P2PCHAT_ET;
                break;
            case BehaviorAction.OPEN_P2PSETTING_EC:
                et = BehaviorAction.OPEN_P2PSETTING_ET;
                break;
            case BehaviorAction.REVOKEP2PMESSAGE_EC:
                et = BehaviorAction.REVOKEP2PMESSAGE_ET;
                break;
            case BehaviorAction.DELETEP2PMESSAGE_EC:
                et = BehaviorAction.DELETEP2PMESSAGE_ET;
                break;
            case BehaviorAction.RELAYP2PMESSAGE_EC:
                et = BehaviorAction.RELAYP2PMESSAGE_ET;
                break;
            /**********p2p end***************/

            /**********team begin*************/
            case BehaviorAction.CREATETEAM_EC:
                et = BehaviorAction.CREATETEAM_ET;
                break;
            // Matches only the exact value of `OPEN_TEAMCHAT_EC`.
            case BehaviorAction.OPEN_TEAMCHAT_EC:
                et = BehaviorAction.OPEN_TEAMCHAT_ET;
                break;
            case BehaviorAction.OPEN_TEAMCHAT_SETTING_EC:
                et = BehaviorAction.OPEN_TEAMCHAT_SETTING_ET;
                break;
            case BehaviorAction.QUITE_TEAM_EC:
                et = BehaviorAction.QUITE_TEAM_ET;
                break;

            /**********team end***************/

            /********************************im end**********************************/

            /********************************videoconsult begin**********************************/
            case BehaviorAction.OPEN_MEETINGMANAGE_EC:
                et = BehaviorAction.OPEN_MEETINGMANAGE_ET;
                break;
            case BehaviorAction.VIDEO_MEETING_CALL_EC:
                et = BehaviorAction.VIDEO_MEETING_CALL_ET;
                break;
            case BehaviorAction.VIDEO_MEETING_END_EC:
                et = BehaviorAction.VIDEO_MEETING_END_ET;
                break;
            case BehaviorAction.AUDIO_MEETING_CALL_EC:
                // The audio meeting code maps to the label named `VAUDIO_MEETING_CALL_ET`.
                et = BehaviorAction.VAUDIO_MEETING_CALL_ET;
                break;

            case BehaviorAction.AUDIO_MEETING_END_EC:
                // Same pattern as the case above: the audio end code is recorded with
                // `VAUDIO_MEETING_END_ET`.
                et = BehaviorAction.VAUDIO_MEETING_END_ET;
                break;

            /********************************videoconsult end**********************************/


            /********************************schedule begin**********************************/
            case BehaviorAction.SCHEDULE_NEW_EC:
                et = BehaviorAction.SCHEDULE_NEW_ET;
                break;

            case BehaviorAction.SCHEDULE_EDIT_EC:
                et = BehaviorAction.SCHEDULE_EDIT_ET;
                break;

            case BehaviorAction.SCHEDULE_CANCEL_EC:
                et = BehaviorAction.SCHEDULE_CANCEL_ET;
                break;

            case BehaviorAction.SCHEDULE_DELETE_EC:
                et = BehaviorAction.SCHEDULE_DELETE_ET;
                break;

            case BehaviorAction.SCHEDULE_OPEN_DETAIL_EC:
                et = BehaviorAction.SCHEDULE_OPEN_DETAIL_ET;
                break;

            case BehaviorAction.SCHEDULE_OPEN_SEARCH_EC:
                et = BehaviorAction.SCHEDULE_OPEN_SEARCH_ET;
                break;
            /********************************schedule end**********************************/


            /********************************workspace begin**********************************/
            case BehaviorAction.WORKSPACE_OPEN_EC:
                et = BehaviorAction.WORKSPACE_OPEN_ET;
                break;
            case BehaviorAction.WORKSPACE_OPEN_CARDSETTING_EC:
                et = BehaviorAction.WORKSPACE_OPEN_CARDSETTING_ET;
                break;
            case BehaviorAction.WORKSPACE_OPEN_APPCENTER_EC:
                et = BehaviorAction.WORKSPACE_OPEN_APPCENTER_ET;
                break;
            case BehaviorAction.WORKSPACE_OPEN_APPCENTERSETTING_EC:
                et = BehaviorAction.WORKSPACE_OPEN_APPCENTERSETTING_ET;
                break;
            case BehaviorAction.WORKSPACE_OPEN_MICROAPP_EC:
                et = BehaviorAction.WORKSPACE_OPEN_MICROAPP_ET;
                break;
            /********************************workspace end**********************************/

            /********************************address begin**********************************/
            case BehaviorAction.ADDRESS_OPEN_EC:
                et = BehaviorAction.ADDRESS_OPEN_ET;
                break;
            case BehaviorAction.ADDRESS_OPEN_ORG_EC:
                et = BehaviorAction.ADDRESS_OPEN_ORG_ET;
                break;
            case BehaviorAction.ADDRESS_OPEN_CURDEPT_EC:
                et = BehaviorAction.ADDRESS_OPEN_CURDEPT_ET;
                break;
            case BehaviorAction.ADDRESS_OPEN_SEARCH_EC:
                et = BehaviorAction.ADDRESS_OPEN_SEARCH_ET;
                break;
            case BehaviorAction.ADDRESS_OPEN_USERDETAIL_EC:
                et = BehaviorAction.ADDRESS_OPEN_USERDETAIL_ET;
                break;
            case BehaviorAction.ADDRESS_PHONECALL_EC:
                et = BehaviorAction.ADDRESS_PHONECALL_ET;
                break;
            case BehaviorAction.ADDRESS_ADDFRIEND_EC:
                et = BehaviorAction.ADDRESS_ADDFRIEND_ET;
                break;
            case BehaviorAction.ADDRESS_DELETEFRIEND_EC:
                et = BehaviorAction.ADDRESS_DELETEFRIEND_ET;
                break;
            /********************************address end**********************************/

            default:
                // Unknown codes leave `et` empty, so the call returns without recording or raising
                // an error.
                break;
        }

        // Skips recording when no case matched, so unknown codes never reach the recorder.
        if (!TextUtils.isEmpty(et)) {
            // Passes the context, the fixed name "ClientActionService", the readable label and the
            // original code, in that order.
            recordUserClickEventAbility.recordUserClickEvent(mContext, "ClientActionService", et, ec);
        }
    }


}
