/*
 * Draws an emoji image inside text at a fixed 25 by 25 pixel size, aligned to the font's ascent
 * instead of the baseline. When the span's characters start with an ellipsis, it draws them as
 * text instead.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * DESC： 表情图片错位
 */
public class ImageSpanAlignTop extends ImageSpan {

    private WeakReference<Drawable> mDrawableRef;
    private static final char[] ELLIPSIS_NORMAL = {'\u2026'}; // "..."
    private static final char[] ELLIPSIS_TWO_DOTS = {'\u2025'}; // ".."


    public ImageSpanAlignTop(Context context, int resourceId) {
        super(context, resourceId);
    }

    public ImageSpanAlignTop(Drawable d) {
        super(d);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable(paint);
        Rect rect = d.getBounds();

        // Copying the paint's own metrics into fm keeps the line height the same as for plain
        // text, so the image does not make the line taller; the width returned is the drawable's
        // right bound, which is 25.
        if (fm != null) {
            Paint.FontMetricsInt pfm = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(pfm);

            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        String mWord = text.toString().substring(start, end);
        // Android's text ellipsizing replaces truncated characters with one of these two marks,
        // and drawing that character as text lets the truncation mark show instead of the image.
        if (ELLIPSIS_NORMAL[0] != mWord.charAt(0) && ELLIPSIS_TWO_DOTS[0] != mWord.charAt(0)) {

            Drawable b = getCachedDrawable(paint);
            canvas.save();
            Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fm);
            // y plus the ascent is the top of the tallest glyphs, so the image's top edge lines up
            // with the top of the text; the image is also shifted 6 pixels to the right.
            float transY = y + fm.ascent;

            canvas.translate(x + 6, transY);
            b.draw(canvas);
            canvas.restore();
        } else {
            canvas.save();
            canvas.drawText(mWord, x, y, paint);
            canvas.restore();
        }
    }

    /**
     * The drawable is held weakly and rebuilt with its 25 by 25 bounds whenever it has been
     * garbage-collected.
     */
    private Drawable getCachedDrawable(Paint paint) {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            d.setBounds(new Rect(0, 0, 25, 25));
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }


}
