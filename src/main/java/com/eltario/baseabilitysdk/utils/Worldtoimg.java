/*
 * Renders a string as white bold text centered on a 500x500 bitmap filled with a theme color, for
 * use in place of an image. Both methods draw the same way: the first wraps the bitmap in a
 * BitmapDrawable over one color resource, and the second returns the raw Bitmap over another color
 * resource.
 */
package com.eltario.baseabilitysdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.eltario.baseabilitysdk.R;

/**
 * 将文字显示在一个背景上，代替图片
 */
public class Worldtoimg {
    /**
     * An empty string yields a plain colored square; mWorld must not be null, because its length
     * is read.
     */
    public static Drawable getBitmapByWorld(Context context, String mWorld) {

        //1、创建bitmap
        Resources res = context.getResources();
        DisplayMetrics metric = res.getDisplayMetrics();
        float density = metric.density;// 屏幕密度（1.0 / 1.5 / 2.0）
        // The size is fixed in pixels, as is the 150 px text size; screen density plays no part.
        int width = 500;
        int height = 500;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //2、创建画布
        Canvas canvas = new Canvas(bitmap);
        int color = context.getResources().getColor(R.color.theme_head_blue);
        //3、画布背景颜色
        canvas.drawColor(color);
        //4、创建画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        //5、设置画笔属性
        //设置画笔颜色
        paint.setTextSize(150.f);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.WHITE);
        Rect rect = new Rect();

        // With CENTER alignment, x is the horizontal midpoint, and the baseline 250 + height/2 -
        // bottom centers the glyph bounds vertically; e.g. bounds top -110 and bottom 0 give
        // baseline 305, so the glyphs span 195 to 305.
        paint.setTextAlign(Paint.Align.CENTER);
        //6、测量文字
        paint.getTextBounds(mWorld, 0, mWorld.length(), rect);
        //7、利用画布画文字
        canvas.drawText(mWorld, bitmap.getWidth() / 2, bitmap.getHeight() / 2 + rect.height() / 2 - rect.bottom, paint);
        canvas.save();
        //注意存储状态
        canvas.restore();
        return new BitmapDrawable(bitmap);


    }
    /**
     * Draws the same way as getBitmapByWorld, but on the theme_blue background, and returns the
     * Bitmap itself instead of a Drawable.
     */
    public static Bitmap getBitmapByWorldB(Context context, String mWorld) {

        //1、创建bitmap
        Resources res = context.getResources();
        DisplayMetrics metric = res.getDisplayMetrics();
        float density = metric.density;// 屏幕密度（1.0 / 1.5 / 2.0）
        int width = 500;
        int height = 500;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //2、创建画布
        Canvas canvas = new Canvas(bitmap);
        int color = context.getResources().getColor(R.color.theme_blue);
        //3、画布背景颜色
        canvas.drawColor(color);
        //4、创建画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        //5、设置画笔属性
        //设置画笔颜色
        paint.setTextSize(150.f);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.WHITE);
        Rect rect = new Rect();

        paint.setTextAlign(Paint.Align.CENTER);
        //6、测量文字
        paint.getTextBounds(mWorld, 0, mWorld.length(), rect);
        //7、利用画布画文字
        canvas.drawText(mWorld, bitmap.getWidth() / 2, bitmap.getHeight() / 2 + rect.height() / 2 - rect.bottom, paint);
        canvas.save();
        //注意存储状态
        canvas.restore();

        return bitmap;


    }

}
