// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), not served: a wheel of items, the
// current one in the middle between two dividers and itemsVisible rows in all. Dragging turns it
// row by row (round when cyclic); where it settles goes to OnItemSelectedListener.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * Draws the visible rows flat and moves by whole rows only when the finger lifts. The library's
 * wheel is drawn curved and scrolls with fling and settling animation.
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemsVisible = 5;
    private int currentItem;
    private boolean cyclic = true;
    private int gravity = Gravity.CENTER;
    private int dividerColor = Color.LTGRAY;
    private float downY;
    private float dragY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    /** The item shown at the given index, wrapped when cyclic; -1 when there is none. */
    private int position(int index) {
        int count = count();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerTop = (getHeight() - itemHeight) / 2;
        // While dragging, the shown rows jump by whole rows, rounded: a drag of 1.4 item heights
        // shifts them by one, where the library scrolls smoothly by pixels.
        int shift = Math.round(dragY / itemHeight);
        for (int row = -itemsVisible / 2; row <= itemsVisible / 2; row++) {
            int position = position(currentItem - shift + row);
            if (position < 0) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(position));
            float top = centerTop + row * itemHeight;
            float width = paint.measureText(text);
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = horizontal == Gravity.LEFT ? getPaddingLeft()
                    : horizontal == Gravity.RIGHT ? getWidth() - getPaddingRight() - width
                    : (getWidth() - width) / 2;
            paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, x, top + (itemHeight + paint.getTextSize()) / 2 - paint.descent() / 2, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragY = event.getY() - downY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int rows = Math.round(dragY / itemHeight());
                if (rows == 0) {
                    // a tap on a row above or below the middle turns the wheel to it
                    rows = -Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                dragY = 0;
                int target = cyclic ? position(currentItem - rows)
                        : Math.max(0, Math.min(count() - 1, currentItem - rows));
                if (target >= 0) {
                    currentItem = target;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(currentItem);
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
