package com.eltario.ilink.avchatkit.common.util;

/**
 * 屏幕尺寸，与 UI 组件的 ScreenUtil 相同。
 */
public class ScreenUtil extends com.netease.nim.uikit.common.util.sys.ScreenUtil {
}
