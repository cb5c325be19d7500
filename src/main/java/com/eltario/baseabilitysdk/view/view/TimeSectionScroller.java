/*
 * Extends ScrollView so that any gesture whose first touch lands within 150 pixels of the left
 * edge is claimed by the scroller itself instead of reaching its child views. Every other touch
 * gets ScrollView's normal interception and dispatch, and the down, move and up events are logged
 * along the way.
 */
package com.eltario.baseabilitysdk.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TimeSectionScroller extends ScrollView {

    private final String TAG = "TimeSectionScroller";
    float mTempX = 0;
    float mDownX = 0; // 按下时的X的坐标
    float mDownY = 0; // 按下时的Y的坐标
    float mTouchSlop = 30; // 用户滑动时最小移动了多少才会被认为是开始滑动
    boolean isSilding = false; // 标记用户是不是正在横向移动

    int totalMoveY = 0;

    public TimeSectionScroller(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public TimeSectionScroller(Context context) {
        super(context);
    }

    public TimeSectionScroller(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // getAction keeps the pointer-index bits, so secondary-pointer events match no case and
        // fall to the default handling.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 左侧150像素以内按下时直接拦截事件
                if (ev.getX() < 150) {
                    // Returning true on the down event sends the rest of this gesture to this
                    // view's onTouchEvent, so children never receive it.
                    return true;
                }
                Log.i("ilink","ACTION_DOWN");
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Log.i("ilink","ACTION_MOVE");
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.i("ilink","ACTION_UP");
            }
            default:
                break;
        }
        // 其余情况交给ScrollView默认处理
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only delegates to ScrollView's dispatch.
        return super.dispatchTouchEvent(ev);
    }

}
