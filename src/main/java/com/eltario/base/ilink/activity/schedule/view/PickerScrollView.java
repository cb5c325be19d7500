package com.eltario.base.ilink.activity.schedule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eltario.base.ilink.activity.schedule.model.SelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮：选中项居中加深，上下各显示两项；上下拖动一行高换一项，停下后回调选中项
 */
public class PickerScrollView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<SelectBean.DatasBean> data = new ArrayList<>();
    private int selected;
    private float downY;
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(SelectBean.DatasBean datasBean);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<SelectBean.DatasBean> data) {
        this.data = data == null ? new ArrayList<SelectBean.DatasBean>() : data;
        invalidate();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return getHeight() / 5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && rowHeight() > 0) {
            int steps = (int) ((downY - event.getY()) / rowHeight());
            if (steps != 0 && !data.isEmpty()) {
                selected = Math.max(0, Math.min(data.size() - 1, selected + steps));
                downY = event.getY();
                invalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null && selected < data.size()) {
            listener.onSelect(data.get(selected));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        for (int i = Math.max(0, selected - 2); i <= Math.min(data.size() - 1, selected + 2); i++) {
            paint.setColor(i == selected ? 0xff18191a : 0xffa5a8ad);
            paint.setTextSize(row * (i == selected ? 0.5f : 0.4f));
            canvas.drawText(data.get(i).getCategoryName(), getWidth() / 2f, getHeight() / 2f + (i - selected) * row + row * 0.15f, paint);
        }
    }
}
