// Stand-in for WaveSideBar (com.gjiazhe.wavesidebar), not served: a column of index letters along
// one side of the view; touching or sliding over a letter tells OnSelectIndexItemListener.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public static final int POSITION_RIGHT = 0;
    public static final int POSITION_LEFT = 1;

    private String[] indexItems = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private int position = POSITION_RIGHT;
    private int selected = -1;
    private OnSelectIndexItemListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Styled attributes in attrs are not read here, so XML settings such as position, text colour
     * or size take no effect, whereas the library's WaveSideBar reads them.
     */
    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexItems(String... indexItems) {
        this.indexItems = indexItems;
        selected = -1;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return paint.getTextSize() * 1.5f;
    }

    private float top() {
        return (getHeight() - rowHeight() * indexItems.length) / 2;
    }

    /**
     * Letters are drawn in a flat column; the library bends the letters near the finger outward in
     * its wave effect.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float column = paint.getTextSize() * 1.5f;
        float x = position == POSITION_LEFT ? getPaddingLeft() + column / 2 : getWidth() - getPaddingRight() - column / 2;
        for (int i = 0; i < indexItems.length; i++) {
            paint.setColor(i == selected ? Color.rgb(0x21, 0x96, 0xF3) : Color.GRAY);
            canvas.drawText(indexItems[i], x, top() + rowHeight() * (i + 1) - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float column = paint.getTextSize() * 1.5f;
        boolean onBar = position == POSITION_LEFT ? event.getX() <= getPaddingLeft() + column
                : event.getX() >= getWidth() - getPaddingRight() - column;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !onBar) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - top()) / rowHeight());
                if (index >= 0 && index < indexItems.length && index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onSelectIndexItem(indexItems[index]);
                    }
                }
                break;
            default:
                selected = -1;
                break;
        }
        invalidate();
        return true;
    }
}
