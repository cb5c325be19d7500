package com.eltario.ilink.avchatkit.common.activity;

/**
 * 音视频组件界面的基类，与 UI 组件的界面基类相同。
 */
public abstract class UI extends com.netease.nim.uikit.common.activity.UI {
}
