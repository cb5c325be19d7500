/*
 * A ProgressBar that draws a download-percentage label centred over the bar. setProgress rebuilds
 * the label before passing the value to ProgressBar. onDraw measures the label with the paint each
 * constructor sets up, then paints it on top of the bar.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 功能：带下载进度文字的进度条
 */

public class TextProgressBar extends ProgressBar {

    private Paint mPaint;
    private String text;

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }
    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText();
    }
    public TextProgressBar(Context context) {
        super(context);
        initText();
    }

    @Override
    public void setProgress(int progress) {
        setText(progress);
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        mPaint.getTextBounds(this.text, 0, this.text.length(), rect);
        // Subtracting the text bounds' centre offsets both the left bearing and the baseline, so
        // the text's visual centre lands on the view's centre; centerY is negative for text above
        // the baseline, which pushes y down to the baseline.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(this.text, x, y, this.mPaint);
    }

    //初始化，画笔
    private void initText() {
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setColor(Color.parseColor("#A5A8AD"));
        // Paint text size is in pixels, so the label does not scale with screen density.
        this.mPaint.setTextSize(40);
    }

    //设置文字内容
    private void setText(int progress) {
        // For example, progress 37 with max 200 gives 0.185 * 100 = 18.5, which truncates to 18,
        // so the label ends in "18%".
        int i = (int) ((progress * 1.0f / this.getMax()) * 100);
        this.text = "正在下载中"+String.valueOf(i)+"%";
    }
}
