package com.eltario.base.ilink.activity.user.activity;

/**
 * 侧边栏的“设置”入口，与“我的”页的设置是同一页面
 */
public class UserSettingActivity extends SettingActivity {
}
