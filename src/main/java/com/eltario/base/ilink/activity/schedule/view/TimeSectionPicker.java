/*
 * Draws one day as 96 quarter-hour rows (97 labels, 0:00 to 24:00) with hour lines and labels, the
 * existing schedules as white cards placed in side-by-side columns where they overlap, a green
 * booking block the user can drag or stretch, and, for today, a red line at the current time.
 * onTouch sorts each press into one of four cases: a stretch handle, an existing schedule, the
 * booking block, or empty space. It snaps drags to whole rows and reports results through
 * OnItemSelectListener as time strings built from barTimeChars and selectDate. setData lays
 * schedules out through getScheduleCells, and setIsToday starts scrollToCurTime, which animates
 * the enclosing TimeSectionScroller. Hit-testing uses mMapClickRect, which onDraw fills, so the
 * geometry set in onSizeChanged and at least one drawn frame must come before touches are
 * meaningful.
 */
package com.eltario.base.ilink.activity.schedule.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.view.ViewConfigurationCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.annotation.RequiresApi;

import com.haibin.calendarview.month.CalendarUtil;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
import com.eltario.base.ilink.activity.schedule.share.ScheduleShareConstant;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.eltario.baseabilitysdk.view.view.TimeSectionScroller;
import com.eltario.ilink.avchatkit.common.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The view registers itself as its own OnTouchListener. All geometry is in view coordinates, where
 * row i of the day lies at y = rectTopPadding + space * i.
 */
public class TimeSectionPicker extends View implements View.OnTouchListener {
    /**
     * bookCount 0 makes drawBookRect skip drawing. setBookRect(-1, 0) collapses bookRect to zero
     * height one row above the first line, so contains() on it is false and a later press falls
     * through to schedules or empty space.
     */
    public void clearNewBookArea() {
        bookStart = -1;
        bookCount = 0;
        hasBookRect = false;
        showTitle = false;
        setBookRect(bookStart, bookCount);
        postInvalidate();
    }

    /**
     * 清空日历
     */
    public void clear() {
        // Empties both schedule maps and the hit map, and sets isFirst so onDraw reinitialises its
        // rectangles on the next frame. clearNewBookArea then resets the booking block and posts
        // the redraw.
        mMapClickRect.clear();
        isClickSchedule = false;
        isFirst = true;
        directionUp = false;
        scheduleRectMap.clear();
        scheduleBeanMap.clear();
        clearNewBookArea();
    }

    //滚动到当前时间，非今天时终止动画
    public void scrollToCurTime() {
        if (isToday) {
            // isAnimatorLock stays set until animatorListener sees the end or a cancel, so
            // repeated calls during a scroll do not restart it. parent is only assigned in
            // onSizeChanged, so before the first layout the call does nothing.
            if (isAnimatorLock || parent == null) {
                return;
            }
            isAnimatorLock = true;
            //计算时间基准
            Date date = new Date();
            int[] YMD = getYMD(date);
            int hour = YMD[3];
            int min = YMD[4];
            parent.getLocationOnScreen(parentLocation);
            // One minute is one dp, and the target puts the current time at the middle of the
            // parent. Example: at 14:30, rectY is dp2px(870); with a 1000 px tall parent the
            // target is rectTopPadding + rectY - 500, and totalScrollY is its distance from the
            // parent's present scroll.
            int rectY = dp2px(getContext(), hour * 60 + min);
            hasToScrollY = (int) (rectTopPadding + rectY - parent.getHeight() / 2);
            hasScrollY = parent.getScrollY();
            totalScrollY = hasToScrollY - hasScrollY;
            // With no distance to cover, no animation runs and the listener will not fire, so the
            // lock has to be released here.
            if (Math.abs(totalScrollY) > 0) {
                scrollAnimator.setDuration(getScrollDuration());
                //开启滑动动画
                scrollAnimator.start();
            } else {
                isAnimatorLock = false;
            }
        } else {
            // On any other day a running scroll is stopped; onAnimationCancel then clears the
            // lock.
            scrollAnimator.cancel();
        }
    }

    //动画持续时间
    //滚动一整天的距离约400ms，另加100ms
    private long getScrollDuration() {
        // Duration grows with distance: the full-day height (1440 dp converted to px) costs 400
        // ms, plus a fixed 100 ms. Example: scrolling half the day's height gives 100 + 200 = 300
        // ms. Integer division drops fractions.
        long allDuration = SizeUtils.dp2px(getContext(), 1440);
        long percent = Math.abs(totalScrollY) * 400 / allDuration;
        return 100 + percent;
    }

    private static final String TAG = "TimeSectionPicker";

    /**
     * Derived in onSizeChanged. Row 0's line sits at this y, and every row, schedule card and the
     * time line are offset by it.
     */
    private float rectTopPadding;//第一条矩形上边距
    private float timeTextTopPadding;//时间文字上边距
    private boolean isToday = true;

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * onTouch calls this on every ACTION_UP without a null check, so it must be set before the
     * first touch ends.
     */
    private OnItemSelectListener onItemSelectListener;// 选择时间段或预约会议监听

    //新建预约矩形的标识
    private static final String KEY_RECT_NEW = "KEY_RECT_NEW";
    private static final String KEY_RECT_MORE = "KEY_RECT_MORE";
    private Paint mPaint;
    private int cellSpacePaddingLeft;

    /**
     * Only computeScroll reads this scroller; that method moves this view's own content while the
     * scroller reports progress.
     */
    private Scroller mScroller;// 用于完成滚动操作的实例
    private int mTouchSlop;// 判定为拖动的最小移动像素数

    private float downRawY;
    private int totalScrollY;
    private float firstDownY;
    /**
     * downEventY is reset at the end of each ACTION_MOVE, so each move yields a per-event delta.
     * sumIncEventY (drag) and dyExtendSum (stretch) add these deltas up until they reach a whole
     * row.
     */
    private float downEventX, downEventY, sumIncEventY = 0.0f;
    private float dyExtendSum = 0.0f;
    private long downTime = 0L;
    private Paint paintLine;
    private Paint curRectPaint;
    private Point p1, p2;

    private final int lineColor = Color.parseColor("#D8D9D9");
    private final int lightTitleColor = Color.parseColor("#196EFF");
    private final int titleColor = Color.parseColor("#A5A8AD");
    private final int textColor = Color.parseColor("#FFFFFF");
    private final int bookColor = Color.parseColor("#26C26C");
    private final int bookStrokeColor = Color.parseColor("#26C26C");
    private final int usedColor = Color.parseColor("#ffffff");
    private final int usedTextColor = Color.parseColor("#18191A");
    private final int usedStrokeColor = Color.parseColor("#cdcdcd");

    /**
     * These initializers can call getContext() because field initializers run after View's
     * constructor has stored the context.
     */
    private final int textSize = dp2px(getContext(), 10);
    private final float round = 10f; //圆角半径
    private final float extendPointR = dp2px(getContext(), 4f);//下方可拉伸点的半径
    /**
     * Height of one 15-minute row, 15 dp. Since 15 minutes take 15 dp, one minute is one dp, the
     * same scale getVerticalDpByDateTime and scrollToCurTime use.
     */
    private final int space = dp2px(getContext(), 15);
    private final int lineLeftOffset = dp2px(getContext(), 60);//左侧时间向左偏移量
    private final int dp60 = dp2px(getContext(), 60);//空白处可创建矩形区域，左内边距偏移量
    /**
     * While true, the next onDraw resets bookRect and the placeholder rectangles, then clears the
     * flag. clear() sets it again.
     */
    private boolean isFirst = true;//用于初始化矩形坐标
    private boolean isClickSchedule = false;//是否选中会议
    private RectF bookRect;//可拉伸创建的矩形
    private RectF usedRect;//被占用的矩形
    private RectF currentRect;//当前时间
    private RectF usedLeftBorderRect;//已预定矩形的左侧色值

    private RectF extendDownPointRect;//空白可拉伸矩形的下方点击区域
    private RectF extendUpPointRect;//空白可拉伸矩形的上方点击区域
    private int paddingLeft, paddingTop;//左边偏移量、上方偏移量
    private int hasScrollY;//已滚动的距离，用于计算是否到达指定滚动距离
    private int hasToScrollY;//需要滚动到的位置
    /**
     * Fixed on ACTION_DOWN and read by every later MOVE and UP of the same gesture, so a press
     * that starts on a handle keeps stretching even when the finger leaves it.
     */
    private int touchType;// 点击类型，标记点击的是拉伸点，还是矩形区域，还是滚动空白

    public static final int TYPE_MOVE = 1;// 只移动矩形
    public static final int TYPE_EXTEND = 2;// 只拉伸矩形
    public static final int TYPE_CLICK = 3;// 只点击
    public static final int TYPE_OUTSIDE = 4;// 矩形创建之后，触发此事件，清空已预约矩形
    public boolean hasBookRect;

    private int bookCount = 0;//可拉伸创建的矩形高占格数
    private static final int DEFAULT_BOOK_COUNT = 4;//可拉伸创建的矩形高占格数
    private final int lineNumber;
    /**
     * -1 together with bookCount 0 means there is no block. Otherwise bookStart is the label index
     * of the block's top edge and bookStart + bookCount the index of its bottom edge, both within
     * 0..96.
     */
    private int bookStart = -1;//预约矩形开始占格数（此数不为占格数，而是左侧下标）
    private int width; //矩形宽度
    private int maxCellWidth;
    private float bottom;//底边边界
    private boolean directionUp = false;//  预约矩形的拉伸方向
    private boolean isAnimatorLock;
    private String selectDate;

    /**
     * Keys come from getScheduleCellId. onDraw requires a bean in scheduleBeanMap for every key
     * here.
     */
    private Map<String, RectF> scheduleRectMap = new HashMap<>();//已被占用的矩形标记
    private String moveRawDirection = "";//移动的方向
    /**
     * Filled by getLocationOnScreen. Index 1 is the parent's screen y, used by the auto-scroll
     * zone check in onTouch.
     */
    final int[] parentLocation = new int[2];

    private Vibrator vibrator;

    public TimeSectionPicker(Context context) {
        this(context, null);
    }

    public TimeSectionPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSectionPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bookRect = new RectF();
        usedRect = new RectF();
        currentRect = new RectF();
        usedLeftBorderRect = new RectF();
        p1 = new Point();
        p2 = new Point();
        // 97 entries: 96 quarter-hour rows plus the closing 24:00 boundary.
        lineNumber = TimeSectionPicker.barTimeChars.length;
        paintLine = new Paint();
        curRectPaint = new Paint();

        // Touches are handled in this class's own onTouch.
        setOnTouchListener(this);
        init(context);
    }

    /**
     * Rebuilt during onDraw. Schedules go in by cell id and the booking block under KEY_RECT_NEW.
     * The values are the same RectF objects held in scheduleRectMap and bookRect, so onTouch
     * hit-tests against what was last drawn.
     */
    private HashMap<String, RectF> mMapClickRect = new HashMap<>();

    private void init(Context context) {
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dp2px(getContext(), 12));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // FontMetrics.top is negative, so this is the distance above the baseline minus the
        // descent. drawUsedRect steps down twice this value to reach its second line.
        secondTextTop = -fontMetrics.bottom - fontMetrics.top;

        lowTextPaint.setAntiAlias(true);
        lowTextPaint.setColor(0x55000000);
        lowTextPaint.setTextSize(textSize);
        fontMetrics = lowTextPaint.getFontMetrics();
        thirdTextTop = -fontMetrics.bottom - fontMetrics.top;
        // locationBitmap has already been decoded by its field initializer, which runs before this
        // constructor body. Here its width and height are both halved.
        locationBitmap = bitMapScale(locationBitmap, 0.5f);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextSize(textSize);

        mScroller = new Scroller(context);//mScroller用于完成滚动操作
        //为了适应物理像素较高的屏幕，此处定义为处理touch事件的View的知识的基类ViewConfiguration
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));

        paintLine.setColor(lineColor);
        paintLine.setAntiAlias(true);//抗锯齿
        paintLine.setStyle(Paint.Style.STROKE); /*空心*/
        paintLine.setStrokeWidth(0.5f);/*宽度*/

        curRectPaint.setStyle(Paint.Style.FILL);
        curRectPaint.setColor(Color.parseColor("#FF3B30"));
        curRectPaint.setTextSize(textSize);/*字体大小*/
        curRectPaint.setTextAlign(Paint.Align.LEFT);/*文本偏移*/
        curRectPaint.setFakeBoldText(true);/*黑体*/

        scrollAnimator.addListener(animatorListener);
        // The animated fraction runs from 0 to 1, so the parent moves linearly from hasScrollY to
        // hasScrollY + totalScrollY. scrollToCurTime fixes both values before calling start.
        scrollAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            parent.scrollTo(0, hasScrollY + (int) (fraction * totalScrollY));
        });

    }

    /**
     * Only the fraction from 0 to 1 is animated. scrollToCurTime sets the duration anew for each
     * scroll.
     */
    private final ValueAnimator scrollAnimator = ValueAnimator.ofFloat(0, 1);
    private TimeSectionScroller parent;

    //动画监听接口
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            isAnimatorLock = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            isAnimatorLock = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    //获取选择的时间段
    private String getTimeString(int bookStart, int bookCount) {
        // Example: bookStart 36 and bookCount 4 append the start at index 36 and the end at index
        // 40, giving "<selectDate> 9:00~<selectDate> 10:00". In the cleared state (-1, 0) no index
        // matches and the result is empty.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < barTimeChars.length; i++) {
            if (bookStart == i) {
                stringBuilder.append(getTime(barTimeChars[i]));
                stringBuilder.append("~");
            }
            if (bookStart + bookCount == i) {
                stringBuilder.append(getTime(barTimeChars[i]));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Entry i is i * 15 minutes after midnight. The 上午 labels run through the noon hour (上午12:45
     * at index 51); 下午1:00 at index 52 is 13:00, and 下午12:00 at index 96 closes the day.
     */
    private static final String[] barTimeChars = {"上午0:00", "上午0:15", "上午0:30", "上午0:45", "上午1:00", "上午1:15", "上午1:30", "上午1:45", "上午2:00", "上午2:15", "上午2:30", "上午2:45",
            "上午3:00", "上午3:15", "上午3:30", "上午3:45", "上午4:00", "上午4:15", "上午4:30", "上午4:45", "上午5:00", "上午5:15", "上午5:30", "上午5:45",
            "上午6:00", "上午6:15", "上午6:30", "上午6:45", "上午7:00", "上午7:15", "上午7:30", "上午7:45", "上午8:00", "上午8:15", "上午8:30", "上午8:45",
            "上午9:00", "上午9:15", "上午9:30", "上午9:45", "上午10:00", "上午10:15", "上午10:30", "上午10:45", "上午11:00", "上午11:15", "上午11:30", "上午11:45", "上午12:00", "上午12:15", "上午12:30", "上午12:45",
            "下午1:00", "下午1:15", "下午1:30", "下午1:45", "下午2:00", "下午2:15", "下午2:30", "下午2:45",
            "下午3:00", "下午3:15", "下午3:30", "下午3:45", "下午4:00", "下午4:15", "下午4:30", "下午4:45",
            "下午5:00", "下午5:15", "下午5:30", "下午5:45", "下午6:00", "下午6:15", "下午6:30", "下午6:45",
            "下午7:00", "下午7:15", "下午7:30", "下午7:45", "下午8:00", "下午8:15", "下午8:30", "下午8:45",
            "下午9:00", "下午9:15", "下午9:30", "下午9:45", "下午10:00", "下午10:15", "下午10:30", "下午10:45",
            "下午11:00", "下午11:15", "下午11:30", "下午11:45", "下午12:00"};

    /*返回 选中日期 + 空格 + 时:分 格式的字符串*/
    private String getTime(String str) {
        // Example: "上午9:15" gives "9:15", "下午2:30" gives "14:30", and "下午12:00" gives "24:00". A
        // string with neither prefix leaves the time empty, and selectDate plus a space is always
        // prepended.
        String time = "";
        if (str.contains("上午")) {
            time = str.substring(2);
        } else if (str.contains("下午")) {
            String strTime = str.substring(2);
            String[] arr = strTime.split(":");
            String hour = String.valueOf(Integer.parseInt(arr[0]) + 12);
            String min = arr[1];
            time = hour + ":" + min;
        }
        return selectDate + " " + time;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // When the size is not exact, the width falls back to 800 px and the height to 97 rows
        // plus two spare rows.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = 800;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = space * (barTimeChars.length + 2);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // bottom is the y limit of the last row, used in onTouch to clamp the booking block. width
        // is used as the right x coordinate of lines and rectangles.
        bottom = paddingTop + space * barTimeChars.length;
        width = w - paddingLeft - paddingRight;
        // Room for schedule columns to the right of the 60 dp label gutter. getScheduleCells
        // divides it among overlapping cells.
        maxCellWidth = w - paddingRight - paddingLeft - dp60;
        cellSpacePaddingLeft = paddingLeft + dp60;
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // targetMPercentTop is half the text height minus the descent, the distance from a text
        // line's centre to its baseline. Labels get 4 of these below paddingTop and lines get 3,
        // so each label's baseline sits one such step under its line and the text is centred on
        // the line.
        float targetMPercentTop = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        timeTextTopPadding = paddingTop + 4 * targetMPercentTop;
        rectTopPadding = paddingTop + 3 * targetMPercentTop;
        // Reassigned on every size change. The parent must be a TimeSectionScroller, and
        // scrollToCurTime scrolls it.
        parent = (TimeSectionScroller) getParent();
    }

    boolean isFirstDrawCurrentRect =true;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // bookStart -1 and bookCount 0 give a zero-height booking rect above the view. The used
        // and current rects are zero-height placeholders that later draws set again.
        if (isFirst) {
            //默认选中预定矩形
            bookRect.set(paddingLeft + dp2px(getContext(), 60), space * bookStart, width, space * (bookStart + bookCount));
            //初始化dayCell区域预占用情况
            usedRect.set(paddingLeft + dp2px(getContext(), 60), 62, width, 62);
            //初始化当前时间矩形
            currentRect.set(paddingLeft + dp2px(getContext(), 60), 5, width, 5);
            //初始化已预定矩形的左侧色条
            usedLeftBorderRect.set(paddingLeft + dp2px(getContext(), 60), 62, paddingLeft + dp2px(getContext(), 63), 62);
            isFirst = false;
        }
        // 绘制横向间隔线条
        mPaint.setColor(lineColor);
        // Only every fourth row gets a line: 25 lines from 0:00 to 24:00, starting after the 60 dp
        // gutter.
        for (int i = 0; i < lineNumber; i++) {//条数
            if (i % 4 == 0) {//一个整点
                p1.set(paddingLeft + lineLeftOffset, (int) (space * i + rectTopPadding));//这里补offsetX
                p2.set(width, (int) (space * i + rectTopPadding));
                canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paintLine);
            }
        }
        //绘制刻度
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < lineNumber; i++) {//条数
            // The labels at the block's top and bottom edges are highlighted. Labels that are not
            // on the hour are drawn only for those two edges, and only while showTitle is set.
            if (i == bookStart || i == bookStart + bookCount) {
                mPaint.setColor(lightTitleColor);
            } else {
                mPaint.setColor(titleColor);
            }
            // The hour label that getHourLatelyToday reports is skipped so it does not overlap the
            // red label drawCurrentRect draws.
            if (i % 4 == 0 && (getHourLatelyToday() != i / 4)) {//整点刻度，临近当前时间的整点不绘制
                canvas.drawText(barTimeChars[i], paddingLeft, space * i + timeTextTopPadding, mPaint);
            } else if ((i == bookStart || i == bookStart + bookCount) && showTitle) {
                canvas.drawText(barTimeChars[i], paddingLeft, space * i + timeTextTopPadding, mPaint);
            }
        }
        //绘制已预约的矩形
        RectF rectF;
        // Each card is drawn before its coloured strip so the strip lies on top, then the card's
        // rect is registered for hit-testing.
        for (Map.Entry<String, RectF> mapentry : scheduleRectMap.entrySet()) {
            rectF = mapentry.getValue();
            ScheduleBean bean = Objects.requireNonNull(scheduleBeanMap.get(mapentry.getKey()));
            drawUsedRect(rectF, canvas, mPaint, bean);
            drawUsedLeftBorderRect(rectF, canvas, bean);
            mMapClickRect.put(mapentry.getKey(), rectF);
        }
        //绘制新建预约的矩形
        drawBookRect(canvas, mPaint);

        if (isToday) {
            drawCurrentRect(canvas);//绘制当前时间线
        }
    }

    /**
     * Example: at 9:55 it returns 10, at 10:05 it returns 10, and at 10:30 it returns -1. At 23:55
     * it returns 24, which matches the 下午12:00 label at index 96.
     */
    private int getHourLatelyToday() {
        if (!isToday) {
            return -1;
        }
        Date date = new Date();
        int[] YMD = getYMD(date);
        int hour = YMD[3];
        int min = YMD[4];
        if (min >= 50) {
            return hour + 1;
        } else if (min <= 10) {
            return hour;
        } else {
            return -1;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float dy1 = 0;
        float dy2 = 0;
        // Keeps a scrolling parent from taking over the gesture. A TYPE_CLICK move gives the
        // gesture back so the day can be scrolled.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downEventY = event.getY();
                downEventX = event.getX();
                downRawY = event.getRawY();
                isClickSchedule = false;
                moveRawDirection = "";
                firstDownY = event.getY();
                downTime = System.currentTimeMillis();
                // The press is classified in this order: the lower handle, the upper handle, an
                // existing schedule, the booking block, then empty space. So a handle wins over a
                // schedule card under it.
                if (extendDownPointRect != null && extendDownPointRect.contains(downEventX, downEventY)) {
                    touchType = TYPE_EXTEND;
                    directionUp = false;
                } else if (extendUpPointRect != null && extendUpPointRect.contains(downEventX, downEventY)) {
                    touchType = TYPE_EXTEND;
                    directionUp = true;
                } else {//判断是否点中已有日程
                    boolean isHitSchedule = false;
                    // A schedule hit is a TYPE_CLICK with isClickSchedule set, even while a
                    // booking block exists. The UP branch only reports it when no block exists.
                    for (String key : mMapClickRect.keySet()) {
                        if (!key.equals(KEY_RECT_NEW) && !key.equals(KEY_RECT_MORE)) {
                            if (mMapClickRect.get(key).contains(downEventX, downEventY)) {
                                touchType = TYPE_CLICK;
                                isClickSchedule = true;
                                isHitSchedule = true;
                                break;
                            }
                        }
                    }
                    if (!isHitSchedule) {
                        if (bookRect.contains(downEventX, downEventY)) {
                            touchType = TYPE_MOVE;
                            // The block is stretched back to the full span, from the gutter to
                            // width, before the drag starts.
                            bookRect.set(paddingLeft + dp2px(getContext(), 60), bookRect.top, width, bookRect.bottom);
                            showTitle = true;
                        } else {
                            if (!hasBookRect) {
                                touchType = TYPE_CLICK;
                            } else {
                                touchType = TYPE_OUTSIDE;
                            }
                        }
                    }
                }
                // Returning true for DOWN is what keeps MOVE and UP coming to this listener. Every
                // other action returns false.
                return true;
            case MotionEvent.ACTION_MOVE:
                float moveEventY = event.getY();
                // The direction compares raw y with the previous event. Only the auto-scroll zone
                // check below uses it.
                if (event.getRawY() > downRawY) {
                    moveRawDirection = "DOWN";
                } else {
                    moveRawDirection = "UP";
                }
                ViewParent mParent = getParent();
                switch (touchType) {
                    case TYPE_EXTEND://计算下拉伸的格数
                        // Example with space 45 px: accumulated deltas of 20 and 30 make 50, so
                        // dy2 is one row (45). The edge moves 45 px, the sum resets to 0 and the 5
                        // px remainder is dropped. Sums under one row change nothing.
                        dy2 = moveEventY - downEventY;
                        dyExtendSum += dy2;
                        dy2 = (int) (dyExtendSum / space) * space;
                        if (Math.abs((int) (dyExtendSum / space)) >= 1) {
                            dyExtendSum = 0;
                            vibrator.vibrate(1);
                            // If stretching up would collapse the block, the old top row is
                            // restored below.
                            int originTop = bookStart;
                            if (!directionUp) {
                                bookRect.set(bookRect.left, bookRect.top, bookRect.right, bookRect.bottom + dy2);
                            } else {//方向向上
                                bookRect.set(bookRect.left, bookRect.top + dy2, bookRect.right, bookRect.bottom);
                                bookStart = (int) (bookRect.top / space);
                            }
                            // The count is recomputed from the bottom edge in both directions,
                            // then clamped to at least one row, to end at row 96, and to start at
                            // row 0.
                            bookCount = (int) (bookRect.bottom / space) - bookStart;
                            if (bookCount < 1) {
                                bookCount = 1;
                                if (directionUp) {
                                    bookStart = originTop;
                                }
                                setBookRect(bookStart, bookCount);
                            }
                            if (bookRect.bottom > bottom) {
                                bookCount = barTimeChars.length - 1 - bookStart;
                                setBookRect(bookStart, bookCount);
                            }
                            if (bookRect.top < rectTopPadding) {
                                bookStart = 0;
                                setBookRect(bookStart, bookCount);
                            }
                        }
                        break;
                    case TYPE_MOVE:
                        // Drag snapping works like stretching: both edges shift by whole rows once
                        // the accumulated delta reaches a row, and then bookStart follows the new
                        // top.
                        dy1 = moveEventY - downEventY;
                        sumIncEventY += dy1;
                        dy1 = (int) (sumIncEventY / space) * space;
                        if (Math.abs((int) (sumIncEventY / space)) >= 1) {
                            sumIncEventY = 0;
                            vibrator.vibrate(1);
                            showTitle = true;
                            bookRect.set(bookRect.left, bookRect.top + dy1, bookRect.right, bookRect.bottom + dy1);
                            bookStart = (int) (bookRect.top / space);
                            // Clamps keep the block inside the day. Example: a four-row block
                            // dragged past the end gets bookStart 96 - 1 - 4 = 91.
                            if (bookRect.top < rectTopPadding) {
                                bookStart = 0;
                                setBookRect(bookStart, bookCount);
                            }
                            if (bookRect.bottom > bottom) {
                                bookStart = barTimeChars.length - 1 - bookCount;
                                setBookRect(bookStart, bookCount);
                            }
                        }
                        break;
                    case TYPE_CLICK:
                        mParent.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                // Rebasing here turns the next MOVE's getY difference into a per-event delta.
                downEventY = event.getY();
                downRawY = event.getRawY();

                invalidate();//要求View树的执行invalidate（），重绘视图
                if (mParent instanceof ScrollView) {
                    ((TimeSectionScroller) mParent).getLocationOnScreen(parentLocation);
                    // Auto-scroll zones: within four rows of the parent's top while moving up, or
                    // within eight rows of the display's bottom while moving down. In either zone
                    // the parent scrolls by the same snapped delta the block just moved, so the
                    // block stays under the finger.
                    if ((event.getRawY() < parentLocation[1] + space * 4 && TextUtils.equals(moveRawDirection, "UP")) ||
                            (event.getRawY() > ScreenUtil.getDisplayHeight() - (space * 4 * 2) && TextUtils.equals(moveRawDirection, "DOWN"))) {
                        ScrollView parent = (ScrollView) mParent;
                        if (touchType == TYPE_MOVE) {
                            parent.scrollBy(0, (int) dy1);
                        } else if (touchType == TYPE_EXTEND) {
                            parent.scrollBy(0, (int) dy2);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                long currentTime = System.currentTimeMillis();
                switch (touchType) {
                    // A press outside an existing block removes the block on release, however long
                    // the press was.
                    case TYPE_OUTSIDE:
                        if (hasBookRect) {
                            clearNewBookArea();
                            showTitle = false;
                        }
                        break;
                    case TYPE_CLICK:
                        if (!isClickSchedule) {
                            if (currentTime - downTime < 100) {
                                // A quick tap centres a new one-hour block on the tapped row.
                                // Example: space 45, rectTopPadding 20, y 1640 gives row (1620 /
                                // 45) = 36, so bookStart is 34 and the block covers 8:30 to 9:30.
                                // bookStart is capped at 92 so the four rows end no later than row
                                // 96. A slower press leaves bookStart unchanged.
                                bookStart = (int) ((downEventY - rectTopPadding) / space - 2);
                                if (bookStart > barTimeChars.length - 5) {
                                    bookStart = barTimeChars.length - 5;
                                } else if (bookStart < 0) {
                                    bookStart = 0;
                                }
                                // A new block is always four rows (one hour).
                                bookCount = DEFAULT_BOOK_COUNT;
                            }
                        }
                        break;
                    case TYPE_MOVE:
                        // Releasing a drag with its top above the first row resets it to a
                        // one-hour block at 0:00.
                        if (bookRect.top < rectTopPadding && hasBookRect) {
                            bookStart = 0;
                            bookCount = DEFAULT_BOOK_COUNT;
                        }
                        break;
                    case TYPE_EXTEND:
                        // The row under the bottom edge, capped at 96, minus bookStart becomes the
                        // final row count.
                        int newBookCount = (int) ((bookRect.bottom - rectTopPadding) / space);
                        if (bookRect.bottom > bottom) {
                            newBookCount = barTimeChars.length - 1;
                        }
                        bookCount = newBookCount - bookStart;
                        break;
                    default:
                        break;
                }
                // Only presses shorter than 100 ms count as taps here. firstDownY is used because
                // downEventY moved with each MOVE.
                if (currentTime - downTime < 100) {
                    // A tap on a schedule while no booking block exists reports type 0 with the
                    // cell id for each registered rect containing the point.
                    if (touchType != TYPE_EXTEND && touchType == TYPE_CLICK && isClickSchedule && !hasBookRect) {
                        for (String key : mMapClickRect.keySet()) {
                            // 判断是否点击区域在ClickRect内，然后判断是哪个点击区域
                            if (mMapClickRect.get(key).contains(event.getX(), firstDownY)) {
                                if (!key.equals(KEY_RECT_NEW)) {
                                    onItemSelectListener.onItemSelect(0, key);
                                }
                            }
                        }
                    } else {
                        // A tap inside the current block reports type -1 with its time range.
                        // Elsewhere a tap toggles: an existing block is cleared, or, when there is
                        // none, the block computed above is shown with a short vibration.
                        if (touchType == TYPE_MOVE || touchType == TYPE_CLICK) {
                            RectF rect = mMapClickRect.get(KEY_RECT_NEW);
                            if (rect != null && rect.contains(event.getX(), firstDownY)) {
                                onItemSelectListener.onItemSelect(-1, getTimeString(bookStart, bookCount));
                            } else {
                                if (hasBookRect) {
                                    clearNewBookArea();
                                } else {
                                    hasBookRect = true;
                                    showTitle = true;
                                    vibrator.vibrate(1);
                                    setBookRect(bookStart, bookCount);
                                }
                            }
                        }
                    }
                }
                // Every release ends by reporting type 3 with the current range, which is empty
                // when no block is set.
                onItemSelectListener.onItemSelect(TYPE_CLICK, getTimeString(bookStart, bookCount));
                postInvalidate();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        // While mScroller is still running, the view scrolls to its current y and posts another
        // frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Converts row indexes to pixels, keeping left and right. Example: top 36, count 4, space 45,
     * rectTopPadding 20 give y 1640 to 1820.
     */
    private void setBookRect(int top, int tempCount) {
        bookRect.set(bookRect.left, rectTopPadding + space * top, bookRect.right, rectTopPadding + space * (top + tempCount));
    }

    /**
     * Builds up to three text lines (title, address, source) and draws them over a white rounded
     * card. Which lines appear depends on the card's height. Everything is drawn inside
     * save/restore because the lines are placed by translating the canvas step by step.
     */
    private void drawUsedRect(RectF rectF, Canvas canvas, Paint mPaint, ScheduleBean bean) {
        textPaint.setColor(usedTextColor);
        String[] strings = new String[3];
        // A busy-only share shows just the title. Otherwise cancelled, unanswered, refused,
        // accepted and ended items get a bracketed prefix. The shared textPaint is set to
        // semi-transparent black for cancelled, refused and ended items, and for unanswered ones
        // whose end is already past.
        if (bean.getShare_role() == ScheduleShareConstant.PERMS_VIEW_BUSY) {
            strings[0] = bean.getSchedule_title();
        } else {
            if (bean.getSchedule_status() == ScheduleHelper.STATUS_SCHEDULE_CANCEL) {
                strings[0] = "[已取消] " + bean.getSchedule_title();
                textPaint.setColor(0x55000000);
            } else {
                switch (bean.getPerson_status()) {
                    case ScheduleHelper.STATUS_SCHEDULE_NOT_RESPONSE:
                        strings[0] = "[未响应] " + bean.getSchedule_title();
                        if (isBeforeNow(bean.getEnd_time())) {
                            textPaint.setColor(0x55000000);
                        }
                        break;
                    case ScheduleHelper.STATUS_SCHEDULE_REFUSE:
                        strings[0] = "[已拒绝] " + bean.getSchedule_title();
                        textPaint.setColor(0x55000000);
                        break;
                    case ScheduleHelper.STATUS_SCHEDULE_ACCEPT:
                        strings[0] = "[已接受] " + bean.getSchedule_title();
                        break;
                    case ScheduleHelper.STATUS_SCHEDULE_END:
                        strings[0] = "[已结束] " + bean.getSchedule_title();
                        textPaint.setColor(0x55000000);
                        break;
                    default:
                        strings[0] = bean.getSchedule_title();
                        break;
                }
            }
        }
        // The address line stays empty when the address is null, only spaces, or hidden by a
        // busy-only share. The source line prefers the phone-calendar text when no source name
        // exists.
        if (bean.getAddress() == null || bean.getAddress().replace(" ", "").equals("") || bean.getShare_role() == ScheduleShareConstant.PERMS_VIEW_BUSY) {
            strings[1] = "";
        } else {
            strings[1] = bean.getAddress();
        }
        if (bean.getSource_person_name() == null) {
            strings[2] = "来自手机日历";
        } else if (bean.isMy_schedule()) {
            strings[2] = "我的日历";
        } else {
            strings[2] = "来自" + bean.getSource_person_name();
        }

        // The card is drawn as an outline in the stroke colour, then filled in white over the same
        // rounded rect.
        mPaint.setStyle(Paint.Style.STROKE); /*空心*/
        mPaint.setColor(usedStrokeColor);  /*画笔颜色*/
        canvas.drawRoundRect(rectF, round, round, mPaint);

        mPaint.setStyle(Paint.Style.FILL); /*实心*/
        mPaint.setColor(usedColor);  /*画笔颜色*/
        canvas.drawRoundRect(rectF, round, round, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);/*文本偏移*/
        mPaint.setColor(usedTextColor);  /*画笔颜色*/
        locationBitmapWidth = locationBitmap.getWidth();
        locationBitmapHeight = locationBitmap.getHeight();
        // Text gets the card width minus a 7 dp inset, and the address gets a further icon's width
        // less. Over-long strings are cut with an ellipsis at the end.
        float maxTextWidth = rectF.right - rectF.left - dp2px(getContext(), 7);
        for (int i = 0; i < strings.length; i++) {
            if (i == 0) {
                mPaint.setTextSize(dp2px(getContext(), 12));
            } else {
                mPaint.setTextSize(textSize);
            }
            float textWidth = mPaint.measureText(strings[i]);
            if (i == 1) {
                if (maxTextWidth - locationBitmapWidth < textWidth) {
                    // 文本截取
                    strings[i] = TextUtils.ellipsize(strings[i], new TextPaint(mPaint), maxTextWidth - locationBitmapWidth, TextUtils.TruncateAt.END).toString();
                }
            } else {
                if (maxTextWidth < textWidth) {
                    // 文本截取
                    strings[i] = TextUtils.ellipsize(strings[i], new TextPaint(mPaint), maxTextWidth, TextUtils.TruncateAt.END).toString();
                }
            }
        }
        float align = dp2px(getContext(), 7);
        int newWidth = Math.round(rectF.right - rectF.left - dp2px(getContext(), 7));
        newWidth = Math.max(newWidth, 0);
        // textPaint is shared by every card, so strike-through is set or cleared on each call.
        // Only cancelled items that are not busy-only get it.
        if (bean.getSchedule_status() == ScheduleHelper.STATUS_SCHEDULE_CANCEL && bean.getShare_role() != ScheduleShareConstant.PERMS_VIEW_BUSY) {
            textPaint.setFlags(textPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textPaint.setFlags(textPaint.getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        canvas.save();
        // The title wraps inside newWidth, starting 7 dp right and 4 dp below the card's top-left
        // corner.
        StaticLayout layout = new StaticLayout(strings[0], textPaint, newWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        canvas.translate(rectF.left + align, rectF.top + dp2px(getContext(), 4));
        layout.draw(canvas);

        Paint.FontMetrics fontMetrics = lowTextPaint.getFontMetrics();
        thirdTextTop = -fontMetrics.bottom - fontMetrics.top;
        // Row thresholds: the address needs at least 2.5 rows. Example: a 45-minute item is 3
        // rows, so it shows the title and address but not the source; a 60-minute item with an
        // address reaches 4 rows and shows all three lines.
        if (rectF.bottom - rectF.top >= (float) space * 2.5 && !strings[1].equals("")) {
            layout = new StaticLayout(strings[1], lowTextPaint, newWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.translate(0.0F, secondTextTop * 2);//2叫new调整量
            canvas.drawBitmap(locationBitmap, 0, 5, mPaint);
            canvas.translate(locationBitmapWidth + 2, 0.0F);//2叫new调整量
            layout.draw(canvas);
            canvas.translate(-locationBitmapWidth - 2, 0.0F);//2叫new调整量
        } else {
            // Without an address line, the source line steps down by the second-line spacing
            // instead.
            thirdTextTop = secondTextTop;
        }
        // The source line needs 2.5 rows when there is no address, or 4 rows when the address is
        // shown.
        if (rectF.bottom - rectF.top >= (float) space * 2.5 && strings[1].equals("") || rectF.bottom - rectF.top >= (float) space * 4 && !strings[1].equals("")) {
            layout = new StaticLayout(strings[2], lowTextPaint, newWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.translate(0.0F, thirdTextTop * 2);//2叫new调整量
            layout.draw(canvas);
        }
        canvas.restore();
    }

    TextPaint textPaint = new TextPaint();
    TextPaint lowTextPaint = new TextPaint();

    float secondTextTop;
    float locationBitmapWidth, locationBitmapHeight;
    float thirdTextTop;
    Bitmap locationBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_schedule__dizhi);

    /**
     * Draws a 3 dp strip on the card's left edge. Where the item's color index is not the default,
     * the colour comes from circleColorSenderSet.
     */
    private void drawUsedLeftBorderRect(RectF rectF, Canvas canvas, ScheduleBean bean) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(2472046);
        if (bean.getColor_index() != ScheduleShareConstant.defaultColorIndex) {
            paint.setColor(ScheduleShareConstant.circleColorSenderSet[bean.getColor_index()]);
        }
        // Accepted items, and unanswered ones not yet ended, get full opacity. All others get 40%
        // (alpha 102).
        if (bean.getPerson_status() == ScheduleHelper.STATUS_SCHEDULE_ACCEPT || (bean.getPerson_status() == ScheduleHelper.STATUS_SCHEDULE_NOT_RESPONSE && !isBeforeNow(bean.getEnd_time()))) {
            paint.setAlpha(255);
        } else {
            paint.setAlpha((int) (255 * 0.4));
        }
        // rectF is the same object stored in scheduleRectMap and mMapClickRect, so it is narrowed
        // only for drawing and its right edge restored afterwards. Leaving it narrowed would
        // shrink the card and its tap area.
        float right = rectF.right;
        rectF.set(rectF.left, rectF.top, rectF.left + dp2px(getContext(), 3), rectF.bottom);
        canvas.drawRoundRect(rectF, round, round, paint);
        rectF.set(rectF.left, rectF.top, right, rectF.bottom);
    }

    /**
     * 绘制预约矩形，支持矩形拉伸
     *
     * @param canvas
     * @param mPaint
     */
    public void drawBookRect(Canvas canvas, Paint mPaint) {
        // bookCount 0 means no block, so nothing is drawn or registered.
        if (bookCount == 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE); /*空心*/
        mPaint.setColor(bookStrokeColor);  /*画笔颜色*/
        canvas.drawRoundRect(bookRect, round, round, mPaint);

        mPaint.setStyle(Paint.Style.FILL); /*实心*/
        mPaint.setColor(bookColor);  /*画笔颜色*/
        canvas.drawRoundRect(bookRect, round, round, mPaint);

        // Registers the block for the tap test in onTouch, which reports type -1 when the block
        // itself is tapped.
        mMapClickRect.put(KEY_RECT_NEW, bookRect);

        mPaint.setTextAlign(Paint.Align.CENTER);/*文本偏移*/
        mPaint.setTextSize(dp2px(getContext(), 15));/*字体大小*/
        mPaint.setColor(textColor);  /*画笔颜色*/
        canvas.drawText(getContext().getString(R.string.create_tips1),
                bookRect.left + dp2px(getContext(), 70),
                bookRect.top + dp2px(getContext(), 20), mPaint);
        mPaint.setTextSize(textSize);/*字体大小*/

        mPaint.setColor(Color.WHITE);  /*画笔颜色*/
        canvas.drawCircle(bookRect.right - dp2px(getContext(), 30),
                bookRect.bottom, extendPointR, mPaint);
        canvas.drawCircle(bookRect.left + dp2px(getContext(), 30),
                bookRect.top, extendPointR, mPaint);

        mPaint.setColor(bookStrokeColor);  /*画笔颜色*/
        mPaint.setStyle(Paint.Style.STROKE); /*空心*/
        canvas.drawCircle(bookRect.right - dp2px(getContext(), 30),
                bookRect.bottom, extendPointR, mPaint);
        canvas.drawCircle(bookRect.left + dp2px(getContext(), 30),
                bookRect.top, extendPointR, mPaint);

        // Handles sit 30 dp in from the right at the bottom edge and 30 dp in from the left at the
        // top edge. Their touch areas are squares reaching twice the dot radius on each side of
        // the centre, larger than the drawn dot.
        extendDownPointRect = new RectF(
                bookRect.right - dp2px(getContext(), 30) - 2 * extendPointR,
                bookRect.bottom - 2 * extendPointR,
                bookRect.right - dp2px(getContext(), 30) + 2 * extendPointR,
                bookRect.bottom + 2 * extendPointR);
        extendUpPointRect = new RectF(
                bookRect.left + dp2px(getContext(), 30) - 2 * extendPointR,
                bookRect.top - 2 * extendPointR,
                bookRect.left + dp2px(getContext(), 30) + 2 * extendPointR,
                bookRect.top + 2 * extendPointR);
    }

    private void drawCurrentRect(Canvas canvas) {
        Date date = new Date();
        int[] YMD = getYMD(date);
        int hour = YMD[3];
        int min = YMD[4];
        //当前时间所在的格数，分钟按15分钟一格四舍五入
        float pass = hour * 4 + Math.round(min * 100 / 15f / 100.0);

        // Example: at 14:38, pass is 14 * 4 + round(38 / 15) = 56 + 3 = 59, so the 2 dp red bar
        // sits on row 59 (14:45). It starts 65 dp in, with its dot at the 60 dp gutter edge.
        currentRect.set(paddingLeft + dp2px(getContext(), 65), space * pass + rectTopPadding, width, space * pass + rectTopPadding + dp2px(getContext(), 2));
        canvas.drawRect(currentRect, curRectPaint);
        canvas.drawCircle(paddingLeft + dp2px(getContext(), 60), space * pass + rectTopPadding, dp2px(getContext(), 3), curRectPaint);//绘制原点
        // Example: hour 0 gives "上午0", 12 gives "下午12" and 15 gives "下午3". Minutes under 10 get a
        // leading zero.
        String fix = hour < 12 ? "上午" + hour : "下午" + (hour > 12 ? hour % 12 : hour);
        canvas.drawText(fix + ":" + (min < 10 ? "0" + min : String.valueOf(min)), paddingLeft, space * pass + timeTextTopPadding, curRectPaint);
        if (isFirstDrawCurrentRect){
            isFirstDrawCurrentRect=false;
        }

    }

    /**
     * The type values used are 0 with a schedule's cell id, -1 with the block's range, and 3 with
     * the range reported on every release.
     */
    public interface OnItemSelectListener {
        /**
         * 对picker中选中结果的监听
         *
         * @param type 0：占用区域  -1：预约区域  3：抬起时当前选中的时间段
         */
        void onItemSelect(int type, String timeString);
    }

    /**
     * Starts true, but clearNewBookArea turns it off. A press or drag on the block, or a new
     * block, turns it on again.
     */
    private boolean showTitle = true;//显示顶部文字

    //已占用区域坐标
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setData(List<ScheduleBean> list) {
        // Rects and beans come from the same list under the same cell ids, which is what the bean
        // lookup in onDraw relies on.
        scheduleRectMap = getScheduleCells(list);
        for (ScheduleBean bean : list) {
            scheduleBeanMap.put(getScheduleCellId(bean), bean);
        }
        postInvalidate();
    }

    /**
     * Keyed by getScheduleCellId, parallel to scheduleRectMap.
     */
    private final Map<String, ScheduleBean> scheduleBeanMap = new HashMap<>();

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setIsToday(boolean isToday) {
        // Setting today scrolls to the current time once laid out; any other day cancels a running
        // scroll.
        this.isToday = isToday;
        scrollToCurTime();
    }

    /**
     * A single Calendar is reused by every getYMD call, so each call overwrites the previous time.
     */
    private final Calendar calendar = Calendar.getInstance();

    /**
     * 获取时间的 年月日时分秒  索引0～5
     *
     * @param date
     * @return
     */
    public int[] getYMD(Date date) {
        // The month is stored 1-based and the hour as 0 to 23.
        calendar.setTime(date);
        int[] nums = new int[6];
        nums[0] = calendar.get(Calendar.YEAR);
        nums[1] = calendar.get(Calendar.MONTH) + 1;
        nums[2] = calendar.get(Calendar.DAY_OF_MONTH);
        nums[3] = calendar.get(Calendar.HOUR_OF_DAY);
        nums[4] = calendar.get(Calendar.MINUTE);
        nums[5] = calendar.get(Calendar.SECOND);

        return nums;
    }

    public int dp2px(Context context, float dpValue) {
        return SizeUtils.dp2px(context, dpValue);
    }

    //判断 时间 是否在当前时间之前
    private boolean isBeforeNow(String time) {
        // Compares the decoded fields in order and returns true at the first field where time is
        // smaller. The loop stops at the first differing field, and an equal time gives false.
        int[] nums1 = CalendarUtil.decodeDateTime(time);
        int[] nums2 = CalendarUtil.getCurTime();
        for (int i = 0; i < nums2.length; i++) {
            //这里证明 time 已经小于 当前时间了
            if (nums1[i] < nums2[i]) {
                return true;
            }
            if (nums1[i] != nums2[i]) {
                break;
            }
        }
        return false;
    }

    private Bitmap bitMapScale(Bitmap bitmap, float scale) {
        // Scale 0.5 halves both dimensions; the true argument makes the copy filtered.
        Matrix matrix2 = new Matrix();
        matrix2.postScale(scale, scale); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2, true);
    }

    private Map<String, RectF> getScheduleCells(List<ScheduleBean> scheduleBeans) {
        // Works on a copy because the rounds below remove beans from the list.
        List<ScheduleBean> scheduleBeanCopyList = new ArrayList<>(scheduleBeans);

        Map<String, RectF> resultMap = new HashMap<>();
        DayScheduleTree newScheduleTree = new DayScheduleTree();
        //按时长从长到短排序，时长相同则按开始时间从早到晚
        Collections.sort(scheduleBeanCopyList, (o1, o2) -> {
            // Longer items come first, and items of equal length are ordered by start. So each
            // round below is led by the longest remaining item.
            if (getVerticalDpByDateTime(o2.getEnd_time()) - getVerticalDpByDateTime(o2.getStart_time()) == getVerticalDpByDateTime(o1.getEnd_time()) - getVerticalDpByDateTime(o1.getStart_time())) {
                return getVerticalDpByDateTime(o1.getStart_time()) - getVerticalDpByDateTime(o2.getStart_time());
            }
            return getVerticalDpByDateTime(o2.getEnd_time()) - getVerticalDpByDateTime(o2.getStart_time()) - (getVerticalDpByDateTime(o1.getEnd_time()) - getVerticalDpByDateTime(o1.getStart_time()));
        });

        // Each round inserts the first remaining item, then every later item that overlaps none of
        // those inserted this round. So a round is a set of non-overlapping cells, and overlapping
        // items wait for later rounds.
        while (scheduleBeanCopyList.size() != 0) {
            ScheduleBean originScheduleBean = scheduleBeanCopyList.get(0);
            DayScheduleTree.DayCell newDayCell = new DayScheduleTree.DayCell(getScheduleCellId(originScheduleBean));
            newDayCell.top = getVerticalDpByDateTime(originScheduleBean.getStart_time());
            newDayCell.bottom = getVerticalDpByDateTime(originScheduleBean.getEnd_time());
            newScheduleTree.insert(newDayCell);
            scheduleBeanCopyList.remove(originScheduleBean);

            Iterator<ScheduleBean> iterator = scheduleBeanCopyList.iterator();
            List<DayScheduleTree.DayCell> newCells = new ArrayList<>();
            newCells.add(newDayCell);
            while (iterator.hasNext()) {
                ScheduleBean tempScheduleBean = iterator.next();
                DayScheduleTree.DayCell otherCell = new DayScheduleTree.DayCell(getScheduleCellId(tempScheduleBean));
                otherCell.top = getVerticalDpByDateTime(tempScheduleBean.getStart_time());
                otherCell.bottom = getVerticalDpByDateTime(tempScheduleBean.getEnd_time());
                //与本轮已插入的DayCell都不重叠则插入并移出列表，有重叠则留待下一轮
                boolean isFound = false;//是否找到一个与之重叠的原有DayCell
                for (DayScheduleTree.DayCell cell : newCells) {
                    if (DayScheduleTree.isIntersect(cell.top, cell.bottom, otherCell.top, otherCell.bottom)) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    iterator.remove();
                    newScheduleTree.insert(otherCell);
                    newCells.add(otherCell);
                }
            }
        }
        //重排后计算最新的maxLevel
        newScheduleTree.adjust();
        // Columns are maxCellWidth / (maxLevel + 1) wide. Example: maxLevel 1 and maxCellWidth 600
        // give 300 px columns; a level 0 cell with upLevel 1 spans 0 to 300 after the gutter, and
        // a level 1 cell with upLevel -1 spans 300 to 600.
        for (DayScheduleTree.DayCell cell : newScheduleTree.cellMap.values()) {
            RectF rectF = new RectF();
            float left = cellSpacePaddingLeft + cell.level * maxCellWidth / (cell.maxLevel + 1);
            float top = SizeUtils.dp2px(getContext(), cell.top) + rectTopPadding;
            float right;
            // upLevel -1 stretches the card to the right edge of the schedule area. Otherwise the
            // card ends where column upLevel begins.
            if (cell.upLevel == -1) {
                right = cellSpacePaddingLeft + maxCellWidth;
            } else {
                right = cellSpacePaddingLeft + cell.upLevel * maxCellWidth / (cell.maxLevel + 1);
            }
            float bottom = SizeUtils.dp2px(getContext(), cell.bottom) + rectTopPadding;
            rectF.set(left, top, right, bottom);
            resultMap.put(cell.id, rectF);
        }
        return resultMap;
    }

    /**
     * Returns minutes since midnight, drawn at one dp per minute; e.g. 13:45 gives 825. A time on
     * a day before selectDate is pinned to 0, and one on a later day to 1440, the end of the day.
     */
    private int getVerticalDpByDateTime(String dateTime) {
        int[] nums = CalendarUtil.decodeDateTime(dateTime);
        String selectDateStr = selectDate == null ? "2021-11-11" : selectDate;
        int[] nums2 = CalendarUtil.decodeDate(selectDateStr);
        //早于选中日期的时间按当天开始处理，晚于的按当天结束处理
        if (nums[0] != nums2[0] ||
                nums[1] != nums2[1] ||
                nums[2] != nums2[2]
        ) {
            // earlier compares year, then month, then day. It decides whether an item crossing
            // midnight is clipped to the start (0:00) or the end of the selected day.
            boolean earlier = nums[0] < nums2[0] || nums[0] == nums2[0]
                    && (nums[1] < nums2[1] || nums[1] == nums2[1] && nums[2] < nums2[2]);
            nums[3] = earlier ? 0 : 23;
            nums[4] = earlier ? 0 : 60;
        }
        return nums[3] * 60 + nums[4];
    }

    /**
     * The id doubles as the key in scheduleRectMap, scheduleBeanMap and mMapClickRect, and as the
     * string reported with type 0.
     */
    private String getScheduleCellId(ScheduleBean scheduleBean) {
        //以日程id和来源人编码作为唯一标识
        return scheduleBean.getP_id() + "," + scheduleBean.getSource_person_code();
    }
}
