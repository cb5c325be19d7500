/*
 * Turns touch gestures into view transforms: a one-finger drag moves the pivot point, and a
 * two-finger spread or pinch changes a uniform scale kept between the minimum and the maximum.
 * onTouchEvent counts pointers in point_num and remembers the touch-down position and pivot. It
 * sends one-pointer moves to setSelfPivot, and two-pointer moves through spacing to setScale. A
 * gesture still counted as a tap when a finger lifts calls the registered CustomClickLisenter
 * instead of the normal click path. onInterceptTouchEvent asks the parent not to intercept, so
 * containers above do not take the gesture.
 */
package com.eltario.baseabilitysdk.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 可缩放移动控件
 */

public class ZoomView extends RelativeLayout {
    //缩放的最大值
    public static final float SCALE_MAX = 8.0f;
    //缩放的最小值
    private static final float SCALE_MIN = 1.0f;
    private boolean isCanTouch = true;// 默认可以触摸
    /**
     * Number of pointers in the current gesture: set to 1 on the first down, raised and lowered by
     * pointer down and up, and reset to 0 on the final up. Only the values 1 and 2 drive movement.
     */
    private int point_num = 0;
    /**
     * Finger distance at the last two-pointer event; each move replaces it, so every zoom step is
     * measured from the previous move.
     */
    private double oldDist = 0;
    private double moveDist = 0;
    private double moveX = 0;
    private double moveY = 0;
    private double downX = 0;
    private double downY = 0;
    /**
     * Pivot captured at touch-down; drag offsets are added to this value, not to the current
     * pivot.
     */
    private float downPivotX = 0;
    private float downPivotY = 0;
    private double moveRawX = 0;
    private double moveRawY = 0;
    private boolean isJustClick = false;//手势没有移动,刚才是点击事件
    /**
     * True only for an event that lifted a finger, because every call to onTouchEvent clears it
     * first.
     */
    private boolean isUp = false;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A clickable view's default onTouchEvent returns true, so the view keeps getting the move
        // and up events after ACTION_DOWN.
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Sent on every intercept call so that an ancestor does not take over drags or pinches; it
        // assumes the view is attached to a parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //父容器中，如果不能触摸时，不拦截触摸事件
        if (!isCanTouch) {
            return false;
        }
        isUp = false;
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //这是第一个点
                point_num = 1;
                downX = event.getX();
                downY = event.getY();
                // This pivot is the base that setSelfPivot adds drag offsets to during the
                // gesture.
                downPivotX = getPivotX();
                downPivotY = getPivotY();
                isJustClick = true;
                Log.i("ACTIONFOR:", "ACTION_DOWN");
                break;
            //当前屏幕上有多个手指
            case MotionEvent.ACTION_POINTER_DOWN:
                //计算出最开始两个手指间的直线距离
                oldDist = spacing(event);
                point_num += 1;
                Log.i("ACTIONFOR:", "ACTION_POINTER_DOWN");
                break;


            case MotionEvent.ACTION_MOVE:


                if (point_num == 1) {//当前为单点触摸
                    // Offsets are start minus current, so dragging right by 30 px gives lessX =
                    // -30 and moves the pivot 30 px to the left.
                    float lessX = (float) (downX - event.getX());
                    float lessY = (float) (downY - event.getY());
                    //更新移动过程中的各个坐标值
                    moveX = event.getX();
                    moveY = event.getY();
                    moveRawX = event.getRawX();
                    moveRawY = event.getRawY();

                    setSelfPivot(lessX, lessY);
                    Log.i("ACTIONFOR:", "ACTION_MOVE" + "moveRawX:" + moveRawX + "moveRawY" + moveRawY);
                } else if (point_num == 2) {//当前为双点触摸
                    moveDist = spacing(event);//移动中双指间的间距
                    // Positive when the fingers spread apart, negative when they pinch together.
                    double moveDis = moveDist - oldDist;
                    oldDist = moveDist;
                    // The change is measured from the distance at the previous move,
                    // scaled by the width. Example: width 1000 px, scale 1.5, fingers 200 px
                    // further apart gives 1.7.
                    float scale = (float) (getScaleX() + (moveDis / getWidth()));
                    //让控件的缩放倍数在设定好的范围内
                    if (scale > SCALE_MIN && scale < SCALE_MAX) {
                        setScale(scale);
                    } else if (scale < SCALE_MIN) {
                        setScale(SCALE_MIN);
                    }
                    // Any two-finger move cancels the tap until a later one-finger move sets the
                    // flag again.
                    isJustClick = false;
                }
                Log.i("ACTIONFOR:", "ACTION_MOVE");
                break;


            //最后一个手指抬起
            case MotionEvent.ACTION_UP:
                // The final lift ends the gesture: counters and the down position reset, and isUp
                // lets the tap check below run.
                point_num = 0;
                downX = 0;
                downY = 0;
                isUp = true;
                Log.i("ACTIONFOR:", "ACTION_UP");
                break;
            //当前屏幕上有多个手指
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers also sets isUp, so a tap can fire here too if no
                // move has cleared isJustClick.
                point_num -= 1;
                isUp = true;
                Log.i("ACTIONFOR:", "ACTION_POINTER_UP");
                break;
        }
        Log.i("ACTIONFOR:", "onTouchEventisJustClick" + isJustClick + "--isUp:" + isUp);
        // isJustClick is set on ACTION_DOWN and updated during moves. Returning false
        // skips the default click handling when the custom click fires.
        if (isJustClick && isUp) {
            if (customClickLisenter != null) {
                customClickLisenter.onClick();
            }
            return false;
        } else {
            return super.onTouchEvent(event);
        }

    }

    /**
     * Adds the drag offset to the touch-down pivot, updates the tap flag from the offset size,
     * then limits the result by the view's size before applying it.
     */
    private void setSelfPivot(float lessX, float lessY) {
        float setPivotX = downPivotX + lessX;
        float setPivotY = downPivotY + lessY;

        // Both axes must stay under 5 px to count as a click, so a 40 px sideways drag with 2 px
        // of vertical drift does not count.
        if (Math.abs(lessX) < 5 && Math.abs(lessY) < 5) {
            isJustClick = true;
        } else {
            isJustClick = false;
        }
        Log.e("devLog", "setPivotX:" + setPivotX + "lessX" + lessX + "  setPivotY:" + setPivotY + "lessY" + lessY + "  getWidth:" + getWidth() + "  getHeight:" + getHeight());
        // Branches on the signs of both coordinates: when both are negative, or one is negative
        // and the other positive, the negative one becomes 0, and a value past the width or height
        // is cut to that size. Example: width 800, down pivot 400 and lessX 500 give 900, which is
        // cut to 800.
        if (setPivotX < 0 && setPivotY < 0) {
            setPivotX = 0;
            setPivotY = 0;
        } else if (setPivotX > 0 && setPivotY < 0) {
            if (setPivotX > getWidth()) {
                setPivotX = getWidth();
            }
            setPivotY = 0;
        } else if (setPivotX < 0 && setPivotY > 0) {
            if (setPivotY > getHeight()) {
                setPivotY = getHeight();
            }
            setPivotX = 0;
        } else {
            if (setPivotX > getWidth()) {
                setPivotX = getWidth();
            }
            if (setPivotY > getHeight()) {
                setPivotY = getHeight();
            }
        }

        setPivot(setPivotX, setPivotY);
    }

    //计算两个触摸点之间的间距
    private double spacing(MotionEvent event) {
        // Measures only when exactly two pointers are down, and returns 0 for any other count.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            //两点间的间距就是以此为直角边的直角三角形的斜边长度
            return Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    /**
     * 设置控件轴心点
     *
     * @param horizontalPos 轴心点横坐标点
     * @param verticalPos   轴心点纵坐标点
     */
    public void setPivot(float horizontalPos, float verticalPos) {
        this.setPivotX(horizontalPos);
        this.setPivotY(verticalPos);
    }

    /**
     * 设置控件缩放比例
     */
    public void setScale(float scale) {
        //设置x轴的缩放
        this.setScaleX(scale);
        //设置y轴的缩放
        this.setScaleY(scale);
    }

    /**
     * Resets to the minimum scale with the pivot at the centre, using integer halves of the
     * current size, so call it after layout, when width and height are known.
     */
    public void setInitScale() {
        //设置x轴的缩放
        this.setScaleX(SCALE_MIN);
        //设置y轴的缩放
        this.setScaleY(SCALE_MIN);
        setPivot(this.getWidth() / 2, this.getHeight() / 2);
    }

    /**
     * Receives the taps found in onTouchEvent; when it is null, a tap still returns false and
     * skips the default click handling.
     */
    private CustomClickLisenter customClickLisenter;

    public CustomClickLisenter getCustomClickLisenter() {
        return customClickLisenter;
    }

    public void setCustomClickLisenter(CustomClickLisenter customClickLisenter) {
        this.customClickLisenter = customClickLisenter;
    }

    public interface CustomClickLisenter {
        public void onClick();
    }

}
