// Stand-in for CalendarView 3.x (com.haibin.calendarview), not served: holds a CalendarView above
// the content; expand() shows the whole month, shrink() only the selected week. Dragging up
// shrinks it, and dragging down while the content is scrolled to its top expands it.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private CalendarView calendarView;
    private boolean scrollTop = true;
    private float downY;
    private final int touchSlop;

    /**
     * Attributes in attrs are not read, so XML settings such as the default status take no effect
     * and the layout starts expanded.
     */
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        calendarView = find(this);
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean isExpand() {
        return calendarView == null || calendarView.isMonthView();
    }

    /**
     * Switches at once in this stub; the library's CalendarLayout animates the month sliding open
     * or shut.
     */
    public void expand() {
        if (calendarView != null) {
            calendarView.setMonthView(true);
        }
    }

    public void shrink() {
        if (calendarView != null) {
            calendarView.setMonthView(false);
        }
    }

    /** Whether the content below the calendar is scrolled to its top. */
    public void setScrollTop(boolean scrollTop) {
        this.scrollTop = scrollTop;
    }

    public void setIsScrollTop(boolean isScrollTop) {
        this.scrollTop = isScrollTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy < -touchSlop && isExpand()) {
                    shrink();
                    return true;
                }
                if (dy > touchSlop && scrollTop && !isExpand()) {
                    expand();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
