package com.eltario.baseabilitysdk.cordova.nim;

import android.app.Activity;
import android.content.Context;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 网页插件（WebBase）打开 IM 会话和选人页面：IM 界面在上层模块，按类名反射调用。
 * 选人页面的 Contact 与本层的 DepartmentModel 字段相同，两者之间按 JSON 转换。
 */
public class ReflectUtil {

    private static final String NIM_UIKIT = "com.netease.nim.uikit.api.NimUIKit";
    private static final String SELECTOR_HELPER = "com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper";
    private static final String CONTACT = "com.netease.nim.uikit.business.contact.selector2.entity.Contact";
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
        Object contact = invoke(SELECTOR_HELPER, "getContactByAccid", new Class[]{String.class}, accid);
        return contact == null ? null : new Gson().fromJson(new Gson().toJson(contact), DepartmentModel.class);
    }

    /**
     * 打开选人页面，已选人员预先勾选
     */
    public static void selectContact(Activity activity, List<DepartmentModel> selected) {
        try {
            Type listType = TypeToken.getParameterized(List.class, Class.forName(CONTACT)).getType();
            List<?> contacts = new Gson().fromJson(new Gson().toJson(selected), listType);
            invoke(SELECTED_RECEIVE, "start", new Class[]{Context.class, List.class, boolean.class, int.class},
                    activity, contacts, false, REQUEST_SELECT);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选人页面返回的人员（Contact 列表）转为 DepartmentModel 列表
     */
    public static List<DepartmentModel> toDepartmentModels(Object contacts) {
        return new Gson().fromJson(new Gson().toJson(contacts), new TypeToken<List<DepartmentModel>>() {
        }.getType());
    }

    private static Object invoke(String className, String method, Class<?>[] types, Object... args) {
        try {
            return Class.forName(className).getMethod(method, types).invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
