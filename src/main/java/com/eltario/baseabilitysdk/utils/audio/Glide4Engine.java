package com.eltario.baseabilitysdk.utils.audio;

import gaode.zhongjh.com.common.engine.ImageEngine;

/**
 * 相册/拍摄组件使用的图片加载引擎（Glide 4）
 */
public class Glide4Engine implements ImageEngine {
}
