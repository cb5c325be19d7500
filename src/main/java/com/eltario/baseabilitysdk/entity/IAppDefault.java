/*
 * Holds app-wide defaults as static fields: four text-size mode codes numbered 1 to 4, a click
 * count of 3, string keys for lock and text-size settings, and Glide RequestOptions that each use
 * one image as both the loading placeholder and the error image. Every field except the four size
 * codes is non-final, so reassigning one changes it for all code that reads it afterwards,
 * including the subclass IAppDefaultConfig.
 */
package com.eltario.baseabilitysdk.entity;

import com.bumptech.glide.request.RequestOptions;
import com.eltario.baseabilitysdk.R;

/**
 * 功能：默认的东西都写在这里面
 */

public class IAppDefault {

    /**
     * 头像裁剪图片名
     */
    public static String USER_PORTRAIT_CROP_NAME = "USER_PORTRAIT_CROP";

    /**
     * 小字体模式
     */
    public static final int APP_TEXT_SIZE_SMALL = 1;
    /**
     * 普通模式
     */
    public static final int APP_TEXT_SIZE_NOMAL = 2;
    /**
     * 大字体模式
     */
    public static final int APP_TEXT_SIZE_BIG = 3;
    /**
     * 超大字体模式
     */
    public static final int APP_TEXT_SIZE_SUER_BIG = 4;
	/**
	 * 点击次数
	 */
    public static int HITS = 3;
    /**
     * 默认的头像的options
     */
    public static RequestOptions USER_PORTRAIT_OPTIONS = new RequestOptions()
            .placeholder(R.drawable.img_default_user_portrait)
            .error(R.drawable.img_default_user_portrait);

    /**
     * 群聊默认的头像的options
     */
    public static RequestOptions USER_PORTRAIT_OPTIONS2 = new RequestOptions()
            .placeholder(R.drawable.icon_groupchat)
            .error(R.drawable.icon_groupchat);

    /**
     * 团队聊天默认的图片
     */
    public static RequestOptions TEAMCHAT_DEFAULT_OPTION = new RequestOptions()
            .placeholder(R.mipmap.teamchatdefault)
            .error(R.mipmap.teamchatdefault);
    /**
     * 用户状态默认的图片
     */
    public static RequestOptions WORKSTATE_DEFAULT_OPTION = new RequestOptions()
            .placeholder(R.mipmap.worksatate_default)
            .error(R.mipmap.worksatate_default);


    /**
     * 图像默认配置
     */
    public static RequestOptions IMAGE_DEFAULT_OPTION = new RequestOptions()
            .placeholder(R.mipmap.default_placeholder)
            .error(R.mipmap.default_placeholder);

    /**
     * Each key string equals its own field name, so a value saved under one is found again only by
     * that same text.
     */
    public static String GESTURE_LOCK = "GESTURE_LOCK";//是否需要手势登录

    public static String GESTURE_LOCK_PASSWORD = "GESTURE_LOCK_PASSWORD";//手势登录密码

    public static String FINGERPRINT_LOCK = "FINGERPRINT_LOCK";//是否需要指纹登录

    public static String APP_TEXT_SIZE = "APP_TEXT_SIZE";//字体大小模式
}
