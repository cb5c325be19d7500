/*
 * Opens chat sessions and the contact picker by looking up public static methods by class name at
 * runtime and calling them through one shared invoke helper. startChatting picks the team or the
 * one-to-one entry point by session type. Contact lookup returns whatever the target method
 * returns. Any failure in lookup or call is printed and becomes a null result, so callers never
 * see an exception from here.
 */
package com.eltario.baseabilitysdk.cordova.nim;

import android.app.Activity;
import android.content.Context;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

/**
 * 网页插件（WebBase）打开 IM 会话和选人页面：IM 界面在上层模块，按类名反射调用。
 * 选人页面的人员（Contact）是 DepartmentModel 的子类。
 */
public class ReflectUtil {

    private static final String NIM_UIKIT = "com.netease.nim.uikit.api.NimUIKit";
    private static final String SELECTOR_HELPER = "com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper";
    private static final String SELECTED_RECEIVE = "com.netease.nim.uikit.business.contact.selector.activity.SelectedReceiveActivity";
    /** 选人页面的请求码，结果码 201 时由 WebBase.onActivityResult 建群 */
    private static final int REQUEST_SELECT = 200;

    public static void startP2PSession(Context context, String account) {
        invoke(NIM_UIKIT, "startP2PSession", new Class[]{Context.class, String.class}, context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        invoke(NIM_UIKIT, "startTeamSession", new Class[]{Context.class, String.class}, context, teamId);
    }

    public static void startChatting(Context context, String sessionId, SessionTypeEnum sessionType) {
        // Every type other than Team, including P2P and any other value, opens a one-to-one
        // session.
        if (sessionType == SessionTypeEnum.Team) {
            startTeamSession(context, sessionId);
        } else {
            startP2PSession(context, sessionId);
        }
    }

    /**
     * 通讯录缓存中的人员，没有时返回 null
     */
    public static Object getContactByAccid(String accid) {
        return invoke(SELECTOR_HELPER, "getContactByAccid", new Class[]{String.class}, accid);
    }

    /**
     * 打开选人页面，已选人员预先勾选
     */
    public static void selectContact(Activity activity, List<DepartmentModel> selected) {
        // The false flag and request code 200 are passed straight to the picker; the activity
        // later receives its result with this request code.
        invoke(SELECTED_RECEIVE, "start", new Class[]{Context.class, List.class, boolean.class, int.class},
                activity, selected, false, REQUEST_SELECT);
    }

    private static Object invoke(String className, String method, Class<?>[] types, Object... args) {
        try {
            // The target is null because the methods are static. getMethod finds only public
            // methods with exactly these parameter types, so a changed signature becomes a
            // NoSuchMethodException here and shows up only as a null result.
            return Class.forName(className).getMethod(method, types).invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
