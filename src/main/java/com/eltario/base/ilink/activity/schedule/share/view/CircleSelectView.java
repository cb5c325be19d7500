/*
 * Custom view that draws a circular checkbox. When selected, it draws a filled circle in a
 * caller-set color and alpha with a check bitmap centered on it; otherwise it draws a gray outline
 * of the same size. Every constructor decodes the bitmap before init, and the bitmap's size drives
 * both the minimum measured size and the circle radius. Callers change the look only through
 * setColor, which stores the state and requests a redraw.
 */
package com.eltario.base.ilink.activity.schedule.share.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.eltario.base.ilink.R;

public class CircleSelectView extends View {
    private static final String TAG = "CircleSelectView";
    private float radius;

    /**
     * Own flag, separate from View's selected state; only setColor changes it.
     */
    private boolean selected;

    /**
     * Last size from onSizeChanged, used to center the circle and the bitmap.
     */
    private float mWidth,mHeight;

    private final Paint circleFillPaint = new Paint();
    private final Paint circleStrokePaint = new Paint();
    private final Bitmap bitmapSelect;

    public CircleSelectView(Context context) {
        super(context);
        bitmapSelect = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_richeng_checkbox_selected_transparent);
        init();
    }

    public CircleSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bitmapSelect = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_richeng_checkbox_selected_transparent);
        init();
    }

    public CircleSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bitmapSelect = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_richeng_checkbox_selected_transparent);
        init();
    }

    public CircleSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bitmapSelect = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_richeng_checkbox_selected_transparent);
        init();
    }

    private void init(){
        circleFillPaint.setColor(Color.BLACK);
        circleFillPaint.setStyle(Paint.Style.FILL);
        circleFillPaint.setAntiAlias(true);
        circleFillPaint.setStrokeCap(Paint.Cap.ROUND);


        circleStrokePaint.setColor(0xff999999);
        circleStrokePaint.setAntiAlias(true);
        circleStrokePaint.setStrokeWidth(3);
        circleStrokePaint.setStyle(Paint.Style.STROKE);
        circleStrokePaint.setStrokeCap(Paint.Cap.ROUND);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // When both sides are non-zero but each is smaller than the bitmap, the view grows to the
        // bitmap size plus one pixel, e.g. a 30x30 bitmap under a 20x20 spec measures 31x31; if
        // only one side is smaller, the given size is kept.
        if(width!=0 && height!=0) {
            if(width < bitmapSelect.getWidth() && height<bitmapSelect.getHeight()){
                setMeasuredDimension(bitmapSelect.getWidth()+1, bitmapSelect.getHeight()+1);
            }else {
                setMeasuredDimension(width, height);
            }
        }else {
            // If either side is zero, the larger side is used for both, so 0x40 becomes a 40x40
            // square.
            int largest = Math.max(width, height);
            setMeasuredDimension(largest, largest);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // The radius depends only on the bitmap (half its larger side), not on the view size.
        radius = Math.max(bitmapSelect.getWidth(), bitmapSelect.getHeight()) / 2f;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(selected){
            canvas.drawCircle(mWidth/2f, mHeight/2f,radius,circleFillPaint);
            // Drawn with the fill paint, so the alpha set through setColor also fades the bitmap.
            canvas.drawBitmap(bitmapSelect,
                    (mWidth - bitmapSelect.getWidth())/2f,
                    (mHeight - bitmapSelect.getHeight())/2f,
                    circleFillPaint);
        }else {
            canvas.drawCircle(mWidth/2f, mHeight/2f,radius,circleStrokePaint);
        }

    }


    public void setColor(int code, int alpha, boolean selected) {
        this.selected = selected;
        circleFillPaint.setColor(code);
        // Must come after setColor on the paint, since setting a color replaces the paint's alpha
        // with the color's own alpha.
        circleFillPaint.setAlpha(alpha);
        invalidate();
    }
}
