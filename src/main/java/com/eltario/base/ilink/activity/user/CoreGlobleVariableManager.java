/*
 * Clears workbench card state by calling clear on the CardsManager instance obtained for the given
 * context.
 */
package com.eltario.base.ilink.activity.user;

import android.content.Context;

import com.eltario.base.ilink.workbench.core.CardsManager;

/**
 * 核心程序全局变量管理类
 */
public class CoreGlobleVariableManager {

    /**
     * 清除全局变量，和工作台变量
     */
    public static void clearGlobleVariable(Context context) {
        CardsManager.getInstance(context, null).clear();
    }

}
