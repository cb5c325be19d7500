/*
 * Draws its text on a rounded, filled background of its own colour, replacing the normal rendering
 * of the covered characters.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Reserves the text width plus 60 pixels: 20 of left padding and 20 of right padding
        // inside the pill, and a 20-pixel gap after it; text 100 pixels wide takes 160.
        return (int) paint.measureText(text, start, end) + 60;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // after drawing.
        int color = paint.getColor();

        paint.setColor(bgColor);

        // For 100-pixel text the pill spans x to x+140 with a corner radius of 10, inset one pixel
        // from the line's top and bottom.
        canvas.drawRoundRect(new RectF(x, top + 1, x + (int) paint.measureText(text, start, end) + 40, bottom - 1), 10, 10, paint);

        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 20, y, paint);
        paint.setColor(color);
    }

}
