/*
 * Tiles a rotated text watermark over an activity's content or inside a given ViewGroup. One
 * shared instance holds the text, color, size and rotation set through chained setters. Each show
 * call copies those values into a new WatermarkDrawable, makes it the background of a new
 * full-size FrameLayout and adds that layout to the target. Setter calls therefore affect only
 * show calls made after them, and every show call adds one more layer.
 */
package com.eltario.baseabilitysdk.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltario.baseabilitysdk.utils.transform.ConvertUtils;

/**
 * 水印实现类
 */
public class Watermark {
    private static Watermark sInstance;

    private String mText;
    private int mTextColor;
    private float mTextSize;
    private float mRotation;

    /**
     * The defaults are empty text, size 14 (treated as sp in draw) and rotation -25 degrees.
     */
    private Watermark() {
        mText = "";
        mTextColor = Color.parseColor("#12191F25");
        mTextSize = 14;
        mRotation = -25;
    }

    //设置为单例模式，使用的过程中只需要依次填写水印文本、颜色、字体大小、偏转角度
    public static Watermark getInstance() {
        if (sInstance == null) {
            synchronized (Watermark.class) {
                sInstance = new Watermark();
            }
        }
        return sInstance;
    }

    public Watermark setText(String text) {
        this.mText = text;
        // The setters return the shared instance, so a chain keeps working on the object that
        // getInstance created.
        return sInstance;
    }

    public Watermark setTextColor(int color) {
        this.mTextColor = color;
        return sInstance;
    }

    public Watermark setTextSize(float size) {
        this.mTextSize = size;
        return sInstance;
    }

    public Watermark setRotation(float rotation) {
        this.mRotation = rotation;
        return sInstance;
    }

    public void show(Activity activity) {
        show(activity, mText);
    }

    /**
     * The text argument applies to this drawable only; the stored mText is left unchanged.
     */
    public void show(Activity activity, String text) {
        //通过内部类扩展方法实现
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        watermarkDrawable.mText = text;
        watermarkDrawable.mTextColor = mTextColor;
        watermarkDrawable.mTextSize = mTextSize;
        watermarkDrawable.mRotation = mRotation;

        ViewGroup contentView = activity.findViewById(android.R.id.content);
        FrameLayout targetView = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        targetView.setLayoutParams(params);
        targetView.setBackground(watermarkDrawable);
        // The layer is appended as the last child of the content view, so it draws over the
        // existing content.
        contentView.addView(targetView);
    }

    //重载方法将水印添加到指定的父布局中（不是activity的content）
    public void show(Activity activity, String text, View view) {
        //通过内部类扩展方法实现
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        // The layer is inserted at index 1, so view must be a ViewGroup with at least one child,
        // and the watermark draws above child 0 but below any later children.
        watermarkDrawable.mText = text;
        watermarkDrawable.mTextColor = mTextColor;
        watermarkDrawable.mTextSize = mTextSize;
        watermarkDrawable.mRotation = mRotation;

        FrameLayout targetView = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        targetView.setLayoutParams(params);

        targetView.setBackground(watermarkDrawable);

        ViewGroup v1 = (ViewGroup) targetView.getParent();
        if (v1 != null) {
            v1.removeAllViews();
        }
        ((ViewGroup) view).addView(targetView, 1);
    }

    /**
     * Works like the three-argument overload but inserts at index k, which must lie between 0 and
     * the child count; k 0 places the watermark beneath all existing children.
     */
    public void show(Activity activity, String text, View view, int k) {
        //通过内部类扩展方法实现
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        watermarkDrawable.mText = text;
        watermarkDrawable.mTextColor = mTextColor;
        watermarkDrawable.mTextSize = mTextSize;
        watermarkDrawable.mRotation = mRotation;

        FrameLayout targetView = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        targetView.setLayoutParams(params);

        targetView.setBackground(watermarkDrawable);

        ViewGroup v1 = (ViewGroup) targetView.getParent();
        if (v1 != null) {
            v1.removeAllViews();
        }
        ((ViewGroup) view).addView(targetView, k);
    }


    /**
     * Draws the text in staggered rows across its bounds after rotating the canvas; alpha and
     * color filters are ignored.
     */
    private class WatermarkDrawable extends Drawable {

        private String mText;
        private int mTextColor;
        private float mTextSize;
        private float mRotation;

        private Paint mPaint = new Paint();

        @Override
        public void draw(@NonNull Canvas canvas) {
            // right and bottom serve as width and height, which holds when the bounds start at
            // 0,0, as they do for a view background.
            int w = getBounds().right;
            int h = getBounds().bottom;
            //此处通过斜边计算选择铺满整个屏幕
            int maxLen = (int) Math.sqrt(w * w + h * h);

            //初始化画笔
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(ConvertUtils.spToPx(mTextSize));
            mPaint.setAntiAlias(true);
            float textWidth = mPaint.measureText(mText);
            //文字宽度或行距为0时循环无法推进，不绘制
            if (textWidth <= 0 || maxLen / 10 <= 0) {
                return;
            }
            //清空背景
            canvas.drawColor(Color.TRANSPARENT);
            //画布偏转角度
            canvas.rotate(mRotation);
            //每隔一段空间画一个字符
            for (int i = maxLen / 10, row = 0; i <= maxLen; i += maxLen / 10, row++) {
                // Each row starts at -w so the text still reaches the corners after rotation; odd
                // rows shift by one text width and words repeat every two widths, which staggers
                // the columns.
                for (float len = -w + row % 2 * textWidth; len < w; len += textWidth * 2) {
                    canvas.drawText(mText, len, i, mPaint);
                }
            }
            canvas.save();
            canvas.restore();
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
            //Do nothing
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            //Do nothing
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT is reported because only the text pixels are painted.
            return PixelFormat.TRANSLUCENT;
        }
    }


}
