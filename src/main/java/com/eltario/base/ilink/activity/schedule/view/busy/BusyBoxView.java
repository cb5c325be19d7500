/*
 * Draws a day grid at dp1 per minute that scrolls both ways, with one column per row of busy spans
 * and a selected time block over it. The user can place the block by tapping, drag it whole, or
 * stretch it by its top and bottom handles. A touch-down is sorted into a region by getDownSpace,
 * and each move then either scrolls the view or edits scheduleMinutes, snapping to 15-minute marks
 * through getNearestMiddleMinute and updateMoveSum. Every such edit is followed by
 * setScheduleMinutes, which reports the range and the indexes from
 * BusyViewHelper.getConflictIndexes to the listener and redraws. While the block is dragged past
 * the visible top or bottom, a Timer scrolls the view in steps.
 */
package com.eltario.base.ilink.activity.schedule.view.busy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BusyBoxView extends View {
    private static final String TAG = "BusyBoxView";

    private float timeTextDistance;/*分割线区域上，具体时间的文字基线*/
    private float busyTextDistance;/*所选日程时段区域下，显示日程忙的描述区域的文字基线*/

    private float busyBoxesWidth;/*闲忙盒区域的总宽度*/
    private float downX, downY;/*记录 down 动作发生的坐标*/
    private float moveX, moveY;/*记录 move 动作发生的坐标*/

    private final int SPACE_EXTEND_UP = 1;/*开始扩展（时间上卷）*/
    private final int SPACE_EXTEND_DOWN = -1;/*结束扩展（时间下拉）*/
    private final int SPACE_TIME = 2;/*时间区域*/
    private final int SPACE_FREE = 3;/*闲忙盒区域（选中日程之外）*/
    private final int SPACE_NEW = 4;/*选中日程区域内*/
    /**
     * Returned by getDownSpace when a touch right of the time column lands exactly on the block's
     * start or end line.
     */
    private final int SPACE_NONE = 0;

    private int downSpace = SPACE_NONE;/*记录 down 动作区域类型*/

    /**
     * Indexes into contacts, refreshed only when a listener is set; onDraw looks up the first one
     * in contacts, so contacts must hold an entry at each index in this list.
     */
    private List<Integer> contactIndexes = new ArrayList<>();
    private List<Contact> contacts = new ArrayList<>();
    private BusyBoxListener busyBoxListener;

    private final List<String> integralTimeStrArr = new ArrayList<>();
    /**
     * Start and end minute since midnight, kept within 0..1440 by the touch code; onTimeChange
     * receives this same array, so later edits show through any reference the listener keeps.
     */
    private final int[] scheduleMinutes = {0, 60};/*选中的日程的分钟数据*/

    private List<List<int[]>> boxes = new ArrayList<>();/*一行行闲忙盒的数据*/

    private final Paint defTimePaint = new Paint();/*表示时间区域的文字的画笔*/
    private final Paint selectedTimePaint = new Paint();/*表示时间区域的选中状态*/
    private final Paint busyTextPaint = new Paint();/*表示忙闲状态中的忙的文字*/
    private final Paint descTextPaint = new Paint();/*日程详情的文字*/
    private final Paint busyBoxPaint = new Paint();/*闲忙盒的画笔*/
    private final Paint selectedBoxPaint = new Paint();/*选择状态画笔*/
    private final Paint linePaint = new Paint();
    private final Paint extendCircleFillPaint = new Paint();
    private final Paint extendCircleStrokePaint = new Paint();
    private final Paint whiteRectPaint = new Paint();

    private final float dp0_5 = BusyViewHelper.dp2Px(0.5f);//0.5
    private final float dp1 = BusyViewHelper.dp2Px(1);//1
    private final float dp2 = BusyViewHelper.dp2Px(2);//2
    private final float dp4 = BusyViewHelper.dp2Px(4);//4
    private final float dp7_5 = BusyViewHelper.dp2Px(7.5f);//7.5
    private final float dp8 = BusyViewHelper.dp2Px(8);//8
    private final float dp12 = BusyViewHelper.dp2Px(12);//12
    private final float dp15 = BusyViewHelper.dp2Px(15);//15
    private final float dp24 = BusyViewHelper.dp2Px(24);//24
    private final float dp30 = BusyViewHelper.dp2Px(30);//30
    private final float dp36 = BusyViewHelper.dp2Px(36);//36
    private final float dp60 = BusyViewHelper.dp2Px(60);//60
    /**
     * At dp1 per minute this is the pixel height of a whole day.
     */
    private final float dp1440 = BusyViewHelper.dp2Px(1440);//某1440分钟的分割线的高度

    private float busyBoxWidth = BusyViewHelper.minBusyBoxWidth;/*每个日程行的宽度，初始为最小宽度，测量时按屏幕宽度重新计算*/
    private final float timeTextMargin = dp15;
    private final float viewVerticalPadding = BusyViewHelper.dp2Px(10);/*整个view顶部留出的区域:避免闲忙盒与界面顶部太紧凑*/
    /**
     * Equals 60 minutes at dp1 each, so the hour lines sit exactly on the minute positions used
     * for the boxes and the block.
     */
    private final float perHourDistance = dp60; /*每小时所代表的像素*/
    private final float perHalfHourDistance = dp30; /*每半小时所代表的像素*/

    private float mMeasureWidth = 0;
    private float mMeasureHeight = 0;

    /**
     * Content size minus view size; when the view is as large as its content this is zero or
     * negative, and the scroll guards in onTouchEvent refuse every step on that axis.
     */
    private float maxScrollWidth = 0;
    private float maxScrollHeight = 0;

    private long downTimeMilli = 0;/*记录 down 的时间, 判断是否为点击*/

    private Timer newScheduleScrollTimer;
    private TimerTask newScheduleScrollTimerTask;

    /**
     * Vertical drag in pixels not yet turned into a 15-minute shift of the block; cleared on each
     * down and by updateMoveSum once a shift is taken.
     */
    private float moveSum = 0;

    /**
     * Half the block length, used by getNearestMiddleMinute as the margin that keeps a block
     * centred on its result inside 0..1440; handle drags grow or shrink it and a tap resets it to
     * 30.
     */
    private int halfScheduleMinute = 30;/*中间时间-分钟数据*/

    private int extendScrollDirection = 0;/*扩展拖拽子区域时，需要在超出顶部和底部的时候，及时的上下滚动，确定是上滚动还是下滚动*/
    private final int extendScrollUp = -1;
    private final int extendScrollDown = 1;

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public interface BusyBoxListener {
        void onTimeChange(int[] scheduleMinutes);

        void onBusyPersonsChange(List<Integer> contactIndexes);
    }

    /**
     * Stores the range without clamping, so callers keep both ends within 0..1440. The touch code
     * and the timer call it with the current values after editing the array in place, just to
     * notify and redraw.
     */
    public void setScheduleMinutes(int startMinute, int endMinute) {
        scheduleMinutes[0] = startMinute;
        scheduleMinutes[1] = endMinute;
        if (null != busyBoxListener) {
            busyBoxListener.onTimeChange(scheduleMinutes);
            contactIndexes = BusyViewHelper.getConflictIndexes(boxes, scheduleMinutes[0], scheduleMinutes[1]);
            busyBoxListener.onBusyPersonsChange(contactIndexes);
        }
        postInvalidate();
    }

    public void setBoxes(List<List<int[]>> boxes) {
        // Each row holds one person's busy spans as {startMinute, endMinute} pairs, drawn at dp1
        // per minute. The row count sets the content width, so the view is measured again.
        this.boxes = boxes;
        requestLayout();
        // Without a listener, contactIndexes keeps its earlier contents, which onDraw still
        // resolves against contacts.
        if (null != busyBoxListener) {
            contactIndexes = BusyViewHelper.getConflictIndexes(boxes, scheduleMinutes[0], scheduleMinutes[1]);
            busyBoxListener.onBusyPersonsChange(contactIndexes);
        }
        postInvalidate();
    }

    /**
     * A new Timer and TimerTask are built for each start because a cancelled java.util.Timer or
     * TimerTask cannot be scheduled again.
     */
    private void newTimer() {
        newScheduleScrollTimer = new Timer();
        newScheduleScrollTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks on the Timer's own thread every 300 ms and keeps running at the scroll
                // limits, doing nothing there until cancelTimer. Each tick posts its step to the UI
                // thread, which owns the scroll, moveSum and scheduleMinutes; a step scrolls dp7_5.
                // When the whole block is being dragged, the same pixels feed moveSum so the block
                // follows the scroll and the listener hears of it. Edge drags only scroll, and the
                // edge catches up on the next move event.
                post(() -> {
                    if (extendScrollDirection == extendScrollDown && getScrollY() + (int) dp7_5 <= maxScrollHeight) {
                        scrollBy(0, (int) dp7_5);
                        if (downSpace == SPACE_NEW) {
                            moveSum += dp7_5;
                            // dp7_5 is half of dp15, so with moveSum starting at zero the block
                            // shifts about every second tick: the first tick leaves 7.5dp, the
                            // second reaches 15dp and updateMoveSum moves the block 15 minutes and
                            // clears the sum.
                            updateMoveSum();
                            setScheduleMinutes(scheduleMinutes[0], scheduleMinutes[1]);
                        }
                    } else if (extendScrollDirection == extendScrollUp && getScrollY() - (int) dp7_5 >= 0) {
                        scrollBy(0, -(int) dp7_5);
                        if (downSpace == SPACE_NEW) {
                            moveSum -= dp7_5;
                            updateMoveSum();
                            setScheduleMinutes(scheduleMinutes[0], scheduleMinutes[1]);
                        }
                    }
                });
            }
        };
    }

    /**
     * The zero delay makes the first scroll step immediate, then one follows every 300 ms; each
     * call starts another Timer thread, so callers run cancelTimer first, as onTouchEvent does.
     */
    private void startTimer() {
        newTimer();
        newScheduleScrollTimer.schedule(newScheduleScrollTimerTask, 0, 300);
    }

    /**
     * Can be called with no timer running, since the null checks skip the cancel calls; clearing
     * the fields lets startTimer build fresh ones.
     */
    private void cancelTimer() {
        if (null != newScheduleScrollTimerTask) {
            newScheduleScrollTimerTask.cancel();
        }
        if (null != newScheduleScrollTimer) {
            newScheduleScrollTimer.cancel();
        }
        newScheduleScrollTimerTask = null;
        newScheduleScrollTimer = null;
    }

    public void setBusyBoxListener(BusyBoxListener busyBoxListener) {
        this.busyBoxListener = busyBoxListener;
    }

    public BusyBoxView(Context context) {
        super(context);
        init();
    }

    public BusyBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusyBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BusyBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * initPaint must run before initDimension, because the font metrics read there depend on the
     * text sizes set in initPaint.
     */
    private void init() {
        initPaint();
        initTimeArr();
        initDimension();
    }

    private void initTimeArr() {
        // Builds 25 labels, 00:00 through 24:00, one for each hour line including the bottom edge
        // of the day.
        for (int i = 0; i <= 24; i++) {
            String timeStr = getTimeText(i * 60);
            integralTimeStrArr.add(timeStr);
        }
    }

    private void initPaint() {
        defTimePaint.setColor(0x59000000);
        defTimePaint.setTextSize(BusyViewHelper.sp2Px(10));
        selectedTimePaint.setColor(0xFF196EFF);
        selectedTimePaint.setTextSize(BusyViewHelper.sp2Px(10));
        busyTextPaint.setColor(0x73000000);
        busyTextPaint.setTextSize(BusyViewHelper.sp2Px(12));
        descTextPaint.setColor(0xFFFFFFFF);
        descTextPaint.setTextSize(BusyViewHelper.sp2Px(12));
        busyBoxPaint.setColor(0xFFF1F3F4);
        busyBoxPaint.setStyle(Paint.Style.FILL);
        selectedBoxPaint.setColor(0xFF1CAB5C);
        selectedBoxPaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(0xFFEBECED);
        linePaint.setStrokeWidth(dp0_5);
        extendCircleFillPaint.setColor(0xFFFFFFFF);
        extendCircleFillPaint.setStyle(Paint.Style.FILL);
        extendCircleStrokePaint.setColor(0xFF26C26C);
        extendCircleStrokePaint.setStyle(Paint.Style.STROKE);
        extendCircleStrokePaint.setStrokeWidth(dp0_5);
        whiteRectPaint.setColor(Color.WHITE);
        whiteRectPaint.setStyle(Paint.Style.FILL);
    }

    private void initDimension() {
        Paint.FontMetrics fontMetrics = defTimePaint.getFontMetrics();
        // Offset from a y coordinate to a baseline that centres the text box on that y: with top
        // -12 and bottom 3 it is 15/2 - 3 = 4.5, so the box spans y-7.5 to y+7.5.
        timeTextDistance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        fontMetrics = descTextPaint.getFontMetrics();
        busyTextDistance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getMeasureWidth, called below, also recomputes busyBoxWidth and busyBoxesWidth, so
        // onDraw's columns follow the row count only after a measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content size, fitted to the specs: a view held smaller than its content scrolls.
        setMeasuredDimension(resolveSize((int) getMeasureWidth(), widthMeasureSpec), resolveSize((int) getMeasureHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These limits bound every scroll step in onTouchEvent and in the timer.
        maxScrollWidth = mMeasureWidth - w;
        maxScrollHeight = mMeasureHeight - h;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new row count changes the content width while the view may keep its size, and then
        // onSizeChanged is not called.
        maxScrollWidth = mMeasureWidth - getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制时间分割线和闲忙盒
        final int arrSize = integralTimeStrArr.size();
        // One line per hour label, 25 in all, drawn across the busy columns only.
        for (int i = 0; i < arrSize; i++) {
            canvas.drawLine(BusyViewHelper.timeAllWidth, viewVerticalPadding + perHourDistance * i,
                    BusyViewHelper.timeAllWidth + busyBoxesWidth, viewVerticalPadding + perHourDistance * i, linePaint);
        }
        // boxes.size() + 1 vertical lines bound every column on both sides.
        for (int i = 0; i < boxes.size() + 1; i++) {
            canvas.drawLine(BusyViewHelper.timeAllWidth + busyBoxWidth * i, viewVerticalPadding,
                    BusyViewHelper.timeAllWidth + busyBoxWidth * i, viewVerticalPadding + dp1440, linePaint);
        }
        for (int i = 0; i < boxes.size(); i++) {
            List<int[]> row = boxes.get(i);
            for (int j = 0; j < row.size(); j++) {
                // Each span fills its row's column from its start minute to its end minute; {540,
                // 600}, for example, covers 09:00 to 10:00.
                canvas.drawRect(BusyViewHelper.timeAllWidth + busyBoxWidth * i, viewVerticalPadding + row.get(j)[0] * dp1,
                        BusyViewHelper.timeAllWidth + busyBoxWidth * (i + 1), viewVerticalPadding + row.get(j)[1] * dp1, busyBoxPaint);
            }
        }
        // 在上面绘制闲忙盒的时候，左侧部分的时间部分其实也应该绘制了，但是由于界面的滚动会导致画面发生异常错乱;
        // 所以选择最后绘制一个左侧的白色区域，再绘制时间相关内容
        canvas.drawRect(getScrollX(), 0, getScrollX() + BusyViewHelper.timeAllWidth, getMeasureHeight(), whiteRectPaint);
        // 绘制时间文本
        final int arrSize1 = integralTimeStrArr.size();
        // Drawn after the white cover with getScrollX added, so the labels stay put horizontally
        // while still scrolling vertically with the grid.
        for (int i = 0; i < arrSize1; i++) {
            canvas.drawText(integralTimeStrArr.get(i), timeTextMargin + getScrollX(), viewVerticalPadding + timeTextDistance + perHourDistance * i, defTimePaint);
        }

        // 描选中小时数的段时间
        canvas.drawText(getTimeText(scheduleMinutes[0]), timeTextMargin + getScrollX(),
                viewVerticalPadding + timeTextDistance + dp1 * scheduleMinutes[0], selectedTimePaint);
        canvas.drawText(getTimeText(scheduleMinutes[1]), timeTextMargin + getScrollX(),
                viewVerticalPadding + timeTextDistance + dp1 * scheduleMinutes[1], selectedTimePaint);

        canvas.drawLine(BusyViewHelper.timeAllWidth + getScrollX(), viewVerticalPadding,
                BusyViewHelper.timeAllWidth + getScrollX(), viewVerticalPadding + dp1440, linePaint);
        // The block's left edge is pinned to the visible edge of the time column, while its right
        // edge stays at the end of the last column in content coordinates.
        canvas.drawRoundRect(BusyViewHelper.timeAllWidth + getScrollX(), viewVerticalPadding + dp1 * scheduleMinutes[0],
                BusyViewHelper.timeAllWidth + busyBoxesWidth, viewVerticalPadding + dp1 * scheduleMinutes[1],
                dp2, dp2, selectedBoxPaint);
        // 忙闲状态部分的文字展示逻辑
        String busyStr = getTimeText(scheduleMinutes[0]) + " - " + getTimeText(scheduleMinutes[1]) + " ";
        // A range of 540 to 600 with indexes [2, 5] gives "09:00 - 10:00 ", then the name of
        // contacts.get(2), then "等2人有日程冲突".
        if (contactIndexes.size() == 0) {
            busyStr += "所有人均空闲";
        } else {
            busyStr += contacts.get(contactIndexes.get(0)).getName() + "等" + contactIndexes.size() + "人有日程冲突";
        }
        canvas.drawText(busyStr, BusyViewHelper.timeAllWidth + getScrollX() + dp8,
                viewVerticalPadding + dp1 * scheduleMinutes[0] + dp8 + busyTextDistance * 2, descTextPaint);

        // 绘制扩展拖拽图标
        canvas.drawCircle(BusyViewHelper.timeAllWidth + dp24 + getScrollX(), viewVerticalPadding + dp1 * scheduleMinutes[0], dp4, extendCircleFillPaint);
        canvas.drawCircle(BusyViewHelper.getScreenWidthPx() - dp24 + getScrollX(), viewVerticalPadding + dp1 * scheduleMinutes[1], dp4, extendCircleFillPaint);
        canvas.drawCircle(BusyViewHelper.timeAllWidth + dp24 + getScrollX(), viewVerticalPadding + dp1 * scheduleMinutes[0], dp4, extendCircleStrokePaint);
        canvas.drawCircle(BusyViewHelper.getScreenWidthPx() - dp24 + getScrollX(), viewVerticalPadding + dp1 * scheduleMinutes[1], dp4, extendCircleStrokePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveX and moveY start at the down point so the first move's delta is measured
                // from it, and moveSum is cleared so no drag carries over between gestures.
                downTimeMilli = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                moveX = downX;
                moveY = downY;
                downSpace = getDownSpace(downX, downY);
                moveSum = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float lastMoveX = moveX;
                float lastMoveY = moveY;
                moveX = event.getX();
                moveY = event.getY();
                // 闲忙盒区域或时间区域：整体滑动
                if (downSpace == SPACE_FREE || downSpace == SPACE_TIME) {
                    // Last minus current position: a finger moving up from y 500 to 480 scrolls by
                    // +20, carrying the content up with it. A step that would leave 0..max on an
                    // axis is dropped whole rather than clamped.
                    int scrollXDistance = (int) (lastMoveX - moveX);
                    int scrollYDistance = (int) (lastMoveY - moveY);
                    if (getScrollX() + scrollXDistance >= 0 && getScrollX() + scrollXDistance <= maxScrollWidth) {
                        scrollBy(scrollXDistance, 0);
                    }
                    if (getScrollY() + scrollYDistance >= 0 && getScrollY() + scrollYDistance <= maxScrollHeight) {
                        scrollBy(0, scrollYDistance);
                    }
                } else {
                    // Gives the content minute under the finger. Setting halfScheduleMinute to 0
                    // for the call makes getNearestMiddleMinute only snap to a 15-minute mark
                    // within 0..1440, with no block margin: minute 547 gives 540, and 553 gives
                    // 555.
                    int curSelectTime = (int) ((moveY - viewVerticalPadding + getScrollY()) / dp1);
                    final int tempHalfScheduleMinute = halfScheduleMinute;
                    halfScheduleMinute = 0;
                    curSelectTime = getNearestMiddleMinute(curSelectTime);
                    halfScheduleMinute = tempHalfScheduleMinute;
                    switch (downSpace) {
                        case SPACE_EXTEND_UP:
                            if (curSelectTime <= scheduleMinutes[1] - 15) {
                                // 上下之间至少保持15分钟的间隔
                                halfScheduleMinute += (scheduleMinutes[0] - curSelectTime) / 2;
                                scheduleMinutes[0] = curSelectTime;
                            }
                            break;
                        case SPACE_EXTEND_DOWN:
                            if (curSelectTime >= scheduleMinutes[0] + 15) {
                                // 上下之间至少保持15分钟的间隔
                                halfScheduleMinute += (curSelectTime - scheduleMinutes[1]) / 2;
                                scheduleMinutes[1] = curSelectTime;
                            }
                            break;
                        case SPACE_NEW:
                            // 整个选中日程跟随手指移动
                            moveSum += moveY - lastMoveY;
                            updateMoveSum();
                            break;
                        case SPACE_TIME:
                        case SPACE_NONE:
                        default:
                            break;
                    }
                    // 在滑动过程中实时重刷新数据并更新UI界面
                    setScheduleMinutes(scheduleMinutes[0], scheduleMinutes[1]);
                    // 重置计时器，然后在下面的条件中，重新启动定时器
                    cancelTimer();
                    // 根据上下区间，确定是否继续循环滚动
                    if (scheduleMinutes[0] * dp1 < getScrollY()) {
                        if (downSpace == SPACE_NEW || downSpace == SPACE_EXTEND_UP) {
                            extendScrollDirection = extendScrollUp;
                            startTimer();
                            return true;
                        }
                    }
                    // Same test for the end against the visible bottom, getScrollY() +
                    // getHeight().
                    if (scheduleMinutes[1] * dp1 > getScrollY() + getHeight()) {
                        if (downSpace == SPACE_NEW || downSpace == SPACE_EXTEND_DOWN) {
                            extendScrollDirection = extendScrollDown;
                            startTimer();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP: {
                cancelTimer();
                long timeDistance = System.currentTimeMillis() - downTimeMilli;
                float curTouchX = event.getX();
                float curTouchY = event.getY();
                // A tap is at most dp7_5 of travel on each axis within 200 ms, wherever it began,
                // including on the block or the time column. It places a 60-minute block around
                // the nearest 15-minute mark: minute 547 gives 510-570, minute 10 gives 0-60, and
                // minute 1430 gives 1380-1440.
                if (isCreateNewBox(downX, downY, curTouchX, curTouchY) && timeDistance < 200) {
                    // down与up的形变距离在一定范围内且时间也不长的时候，才能添加一个新的日程
                    halfScheduleMinute = 30;/*中间时间-分钟数据*/
                    int touchYMinute = (int) ((downY - viewVerticalPadding + getScrollY()) / dp1);
                    int approachMiddleTime = getNearestMiddleMinute(touchYMinute);
                    setScheduleMinutes(approachMiddleTime - halfScheduleMinute, approachMiddleTime + halfScheduleMinute);
                }
                break;
            }
            // Any other action, including the cancel sent when a parent takes the gesture, stops
            // auto-scroll.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            default:
                cancelTimer();
                break;
        }
        // Consuming every event, down included, keeps the rest of the gesture coming to this view.
        return true;
    }

    private float getMeasureWidth() {
        // The width left after the time column and margin is shared among the rows, floored at
        // minBusyBoxWidth. For instance, 900 px over 3 rows gives 300 px columns that fill the
        // screen, while many rows each get the minimum and the content grows wider than the
        // screen, so it scrolls sideways.
        busyBoxWidth = Math.max((BusyViewHelper.getScreenWidthPx() - BusyViewHelper.timeAllWidth - BusyViewHelper.boxesHorizontalMargin) / boxes.size(), BusyViewHelper.minBusyBoxWidth);
        busyBoxesWidth = busyBoxWidth * (float)boxes.size();
        mMeasureWidth = BusyViewHelper.timeAllWidth + BusyViewHelper.boxesHorizontalMargin + busyBoxesWidth;
        return mMeasureWidth;
    }

    private float getMeasureHeight() {
        // Padding above and below the full 1440-minute day.
        mMeasureHeight = viewVerticalPadding * 2 + dp1440;
        return mMeasureHeight;
    }

    /**
     * 判断是否创建新的日程
     *
     * @param curTouchX 初始按下点的X坐标
     * @param curTouchY 初始按下点的Y坐标
     * @param downX     当前手指移动的X坐标
     * @param downY     当前手指移动的Y坐标
     * @return true：创建新日程   false：拖拽当前日程
     */
    private boolean isCreateNewBox(float curTouchX, float curTouchY, float downX, float downY) {
        // Each axis is checked on its own, so the tap area is a square reaching dp7_5 either side
        // of the down point.
        return Math.abs(curTouchY - downY) <= dp7_5 && Math.abs(curTouchX - downX) <= dp7_5;
    }

    private int getDownSpace(float downX, float downY) {
        // x stays in view coordinates because the handles and the block's left edge are drawn
        // pinned with getScrollX, while y gets getScrollY added because the grid scrolls
        // vertically.
        final float newDownY = downY + getScrollY();
        // Handle zones are tested first because they overlap the block's edges; each is dp24 wide
        // and reaches dp12 above and below its line, so a touch just outside the block near a
        // handle still counts as that handle.
        if (downX > BusyViewHelper.timeAllWidth + dp12 && downX < BusyViewHelper.timeAllWidth + dp36
                && newDownY > viewVerticalPadding + dp1 * scheduleMinutes[0] - dp12
                && newDownY < viewVerticalPadding + dp1 * scheduleMinutes[0] + dp12) {
            return SPACE_EXTEND_UP;
        }
        // The bottom handle zone is measured from the screen width, matching where onDraw puts
        // that handle.
        if (downX > BusyViewHelper.getScreenWidthPx() - dp36 && downX < BusyViewHelper.getScreenWidthPx() - dp12
                && newDownY > viewVerticalPadding + dp1 * scheduleMinutes[1] - dp12
                && newDownY < viewVerticalPadding + dp1 * scheduleMinutes[1] + dp12) {
            return SPACE_EXTEND_DOWN;
        }
        if (newDownY > viewVerticalPadding + dp1 * scheduleMinutes[0] && newDownY < viewVerticalPadding + dp1 * scheduleMinutes[1]
                && downX > BusyViewHelper.timeAllWidth) {
            return SPACE_NEW;
        }
        // A touch exactly on the start or end line fails both strict tests and, right of the time
        // column, falls through to SPACE_NONE.
        if ((newDownY < viewVerticalPadding + dp1 * scheduleMinutes[0] || newDownY > viewVerticalPadding + dp1 * scheduleMinutes[1])
                && downX > BusyViewHelper.timeAllWidth) {
            return SPACE_FREE;
        }
        if (downX <= BusyViewHelper.timeAllWidth) {
            return SPACE_TIME;
        }
        return SPACE_NONE;
    }

    /**
     * 日志调试
     */
    private void eventDebug(MotionEvent event) {
        // Logs coordinates for cancel, outside, mask, pointer, hover and button actions; down and
        // move log nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                // 当父控件拦截事件的时候，子控件就会收到cancel
                Log.d(TAG, "onTouchEvent: ACTION_CANCEL" + event.getX() + " + " + event.getY());
                break;
            case MotionEvent.ACTION_OUTSIDE:
                // 触摸事件超出边界的时候收到
                Log.d(TAG, "onTouchEvent: ACTION_OUTSIDE" + event.getX() + " + " + event.getY());
                break;
            case MotionEvent.ACTION_MASK:
                Log.d(TAG, "onTouchEvent: ACTION_MASK" + event.getX() + " + " + event.getY());
                break;
            case MotionEvent.ACTION_POINTER_INDEX_MASK:
                Log.d(TAG, "onTouchEvent: ACTION_POINTER_INDEX_MASK" + event.getX() + " + " + event.getY());
                break;
            default:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        Log.d(TAG, "onTouchEvent: ACTION_POINTER_DOWN" + event.getX() + " + " + event.getY());
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        Log.d(TAG, "onTouchEvent: ACTION_POINTER_UP" + event.getX() + " + " + event.getY());
                        break;
                    case MotionEvent.ACTION_POINTER_INDEX_SHIFT:
                        Log.d(TAG, "onTouchEvent: ACTION_POINTER_INDEX_SHIFT" + event.getX() + " + " + event.getY());
                        break;
                    case MotionEvent.ACTION_HOVER_MOVE:
                        Log.d(TAG, "onTouchEvent: ACTION_HOVER_MOVE" + event.getX() + " + " + event.getY());
                        break;
                    case MotionEvent.ACTION_HOVER_ENTER:
                        Log.d(TAG, "onTouchEvent: ACTION_HOVER_ENTER" + event.getX() + " + " + event.getY());
                        break;
                    case MotionEvent.ACTION_HOVER_EXIT:
                        Log.d(TAG, "onTouchEvent: ACTION_HOVER_EXIT" + event.getX() + " + " + event.getY());
                        break;
                    case MotionEvent.ACTION_BUTTON_PRESS:
                        Log.d(TAG, "onTouchEvent: ACTION_BUTTON_PRESS" + event.getX() + " + " + event.getY());
                        break;
                    case MotionEvent.ACTION_BUTTON_RELEASE:
                        Log.d(TAG, "onTouchEvent: ACTION_BUTTON_RELEASE" + event.getX() + " + " + event.getY());
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Zero-pads hours and minutes: 545 gives "09:05" and 1440 gives "24:00".
     */
    private String getTimeText(int minute) {
        return new StringBuilder()
                .append(minute / 60 < 10 ? "0" + minute / 60 : minute / 60).append(":")
                .append(minute % 60 < 10 ? "0" + minute % 60 : minute % 60).toString();
    }

    /**
     * 获取最接近15分钟的中间数据
     *
     * @param curSelectTime 当前用户划过的选取时间
     * @return 最接近的15分中间时间数据
     */
    private int getNearestMiddleMinute(int curSelectTime) {
        // The clamps keep a block of halfScheduleMinute either side of the result inside 0..1440;
        // their results need not lie on a 15-minute mark.
        if (curSelectTime - halfScheduleMinute <= 0) {
            return halfScheduleMinute;
        }
        if (curSelectTime + halfScheduleMinute >= 1440) {
            return 1440 - halfScheduleMinute;
        }
        if (curSelectTime % 15 == 0) {
            return curSelectTime;
        }
        // Steps outward one minute at a time until one side reaches a multiple of 15. A remainder
        // r gives distances r and 15 - r, which are never equal, so there is no tie and the loop
        // ends within 7 steps.
        int count = 1;
        while ((curSelectTime - count) % 15 != 0 && (curSelectTime + count) % 15 != 0) {
            ++count;
        }
        if ((curSelectTime - count) % 15 == 0) {
            return curSelectTime - count;
        }
        return curSelectTime + count;
    }

    private void updateMoveSum() {
        // Each dp15 of drag, matching 15 minutes at dp1 per minute, shifts the block one 15-minute
        // step; gap truncates toward zero, so 40dp gives 2 steps and -20dp gives -1.
        if (Math.abs(moveSum) >= dp15) {
            int gap = (int) (moveSum / dp15);
            // A shift that would push either end outside 0..1440 is refused whole, yet moveSum is
            // still cleared, so that drag distance is discarded.
            if (scheduleMinutes[0] + gap * 15 >= 0 && scheduleMinutes[1] + gap * 15 <= 1440) {
                scheduleMinutes[0] += gap * 15;
                scheduleMinutes[1] += gap * 15;
            }
            moveSum = 0;
        }
    }
}
