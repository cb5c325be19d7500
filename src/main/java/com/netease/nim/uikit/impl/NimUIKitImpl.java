/*
 * Process-wide static registry for the UI kit. It holds the context and current account, provider
 * and observable instances created at class load, optional providers set later, and the map from
 * attachment classes to row classes used to pick how a message is drawn. getContext returns null
 * until init runs, and getAccount returns null until setAccount runs.
 */
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * UI 组件的状态：当前账号、各数据提供者与观察者表、消息类型到消息条目的登记
 */
public final class NimUIKitImpl {
    private static Context context;
    private static String account;
    /**
     * These options, providers and observables are created once at class load and are final, so
     * references obtained early stay valid for the whole process.
     */
    private static final UIKitOptions options = new UIKitOptions();
    private static final TeamProvider teamProvider = new TeamProvider();
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();
    private static final RobotInfoProvider robotInfoProvider = new RobotInfoProvider();
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static CustomPushContentProvider customPushContentProvider;
    private static LocationProvider locationProvider;
    /**
     * Keyed by exact attachment class; getViewHolder adds the superclass walk on top of it.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    public static void init(Context context) {
        // Stores the application context rather than the one passed in, so an activity passed here
        // is not held beyond its own life.
        NimUIKitImpl.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * The value persists until the next setAccount call, and passing null clears it.
     */
    public static void setAccount(String account) {
        NimUIKitImpl.account = account;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        return robotInfoProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    /** 本程序不显示好友在线状态 */
    public static boolean enableOnlineState() {
        return false;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    /**
     * Overwrites any earlier provider; null is accepted and makes getLocationProvider return null.
     */
    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        // A later registration for the same attachment class replaces the earlier one.
        viewHolders.put(attach, viewHolder);
    }

    /**
     * 按附件类型（含父类）找登记的消息条目；没有附件或没有登记的消息按文本条目显示
     */
    public static Class<? extends MsgViewHolderBase> getViewHolder(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        // Messages without an attachment skip the lookup entirely.
        if (attachment != null) {
            Class<?> clazz = attachment.getClass();
            // Walks from the attachment's own class up through its superclasses, stopping before
            // Object, so the most specific registration wins. For example, if only A is registered
            // and B extends A, a B attachment gets A's row class.
            while (clazz != null && clazz != Object.class) {
                // HashMap.get needs the exact class object, which is why the loop tries each
                // ancestor in turn.
                Class<? extends MsgViewHolderBase> holder = viewHolders.get(clazz);
                if (holder != null) {
                    return holder;
                }
                clazz = clazz.getSuperclass();
            }
        }
        return MsgViewHolderText.class;
    }
}
