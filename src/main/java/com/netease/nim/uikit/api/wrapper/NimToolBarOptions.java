package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.R;

/**
 * 标题栏配置：标题与返回键
 */
public class NimToolBarOptions {
    public int titleId = 0;
    public String titleString;
    public boolean isNeedNavigate = true;
    public int navigateId = R.drawable.nim_actionbar_back;
}
