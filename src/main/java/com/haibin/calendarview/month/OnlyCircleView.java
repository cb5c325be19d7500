/*
 * Draws one filled, anti-aliased circle centered in the view, with a diameter equal to the shorter
 * side. Color and alpha are kept apart: setColor masks off any alpha byte, and getColor merges the
 * two back into ARGB for onDraw.
 */
package com.haibin.calendarview.month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 说明：日程前的实心圆点，颜色为 0xRRGGBB，透明度另设（0-255）
 */
public class OnlyCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0x25B86E;
    private int alpha = 255;

    public OnlyCircleView(Context context) {
        super(context);
    }

    public OnlyCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setColor(color, alpha);
    }

    public void setColor(int color, int alpha) {
        // Masking drops the argument's alpha byte, so 0x8025B86E is stored as 0x25B86E and the
        // separate alpha is used instead.
        this.color = color & 0xFFFFFF;
        this.alpha = alpha;
        invalidate();
    }

    /**
     * 圆点的透明度 0-255
     */
    public void setAlpha(int alpha) {
        // This overloads View.setAlpha(float) with an int; it tints only the dot's paint and
        // leaves the view's own alpha untouched.
        this.alpha = alpha;
        invalidate();
    }

    public int getColor() {
        // Example: alpha 128 and color 0x25B86E give 0x8025B86E.
        return (alpha << 24) | color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getColor());
        // A radius of half the shorter side makes the circle fit without clipping.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
