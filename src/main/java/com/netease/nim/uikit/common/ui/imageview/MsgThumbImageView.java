/*
 * Thumbnail view for image and video messages. It either loads a local file through Glide at a
 * fixed size, or shows a bundled drawable over a mask background.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 图片、视频消息的缩略图
 */
public class MsgThumbImageView extends AppCompatImageView {
    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 按给定尺寸加载本地图片；maskId 为加载中与失败时的底图 */
    public void loadAsPath(String path, int width, int height, int maskId, String ext) {
        // override asks Glide for exactly width by height pixels, so a large file is not shown at
        // its full decoded size.
        RequestOptions options = new RequestOptions().override(width, height).placeholder(maskId).error(maskId);
        Glide.with(getContext()).load(new File(path)).apply(options).into(this);
    }

    public void loadAsResource(int resId, int maskId) {
        setBackgroundResource(maskId);
        setImageResource(resId);
    }
}
